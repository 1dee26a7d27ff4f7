/*
 * Reads one permit detail from "data" as the viewPermitDetail Data type, which carries the expiry
 * timestamp.
 */
package com.nordatec.bw.iam.data.network.model.viewPermitDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewPermitDetailResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
