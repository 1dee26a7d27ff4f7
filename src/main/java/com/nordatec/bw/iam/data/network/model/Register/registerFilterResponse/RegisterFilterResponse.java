/*
 * Reads a filter reply whose data key holds one page of registration profiles; getContent on that
 * page lists them.
 */
package com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.base.Page;
import com.nordatec.bw.iam.data.network.model.Register.Data;

public class RegisterFilterResponse {

    @SerializedName("data")
    @Expose
    private Page<Data> data;

    public Page<Data> getData() {
        return data;
    }
}
