/*
 * Wraps the list of district entries found under the "data" key. The list is null when that key is
 * absent.
 */
package com.nordatec.bw.iam.data.network.model.district;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
