/*
 * Gson model of one element of a data list: maps the JSON "name" key to a read-only field.
 */
package com.nordatec.bw.iam.data.network.model.village;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
