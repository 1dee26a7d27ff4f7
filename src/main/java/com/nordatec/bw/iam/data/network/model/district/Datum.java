/*
 * Holds one district entry, an id and a name, which Gson fills from JSON and which is only read
 * afterwards.
 */
package com.nordatec.bw.iam.data.network.model.district;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
