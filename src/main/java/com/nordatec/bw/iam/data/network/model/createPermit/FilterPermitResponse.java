/*
 * Holds a decoded response whose "data" key carries one page of permit records, each read as the
 * createPermit Data type.
 */
package com.nordatec.bw.iam.data.network.model.createPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.base.Page;

public class FilterPermitResponse {

    @SerializedName("data")
    @Expose
    private Page<Data> data;

    public Page<Data> getData() {
        return data;
    }
}
