/*
 * Reads a company search reply whose data key holds the list of matching companies.
 */
package com.nordatec.bw.iam.data.network.model.company;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyFindResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
