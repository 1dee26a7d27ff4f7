/*
 * Gson model of a response whose "data" key holds a list of Datum entries. getData returns the
 * list as parsed, which is null when the key is absent.
 */
package com.nordatec.bw.iam.data.network.model.village;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VillageResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
