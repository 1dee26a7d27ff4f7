/*
 * Reads a page of permits from "data", plus a message string. HistoryPermitSearchResponse extends
 * this class, so a change here also changes how scan history is read.
 */
package com.nordatec.bw.iam.data.network.model.permit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.base.Page;

public class UserPermitSearchResponse {

    @SerializedName("data")
    @Expose
    private Page<UserPermit> data;
    @SerializedName("message")
    @Expose
    private String message;

    public Page<UserPermit> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
