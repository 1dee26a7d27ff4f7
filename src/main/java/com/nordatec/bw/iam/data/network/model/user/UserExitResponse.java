/*
 * Reads a single Boolean under "data", which is null, not false, when the key is missing.
 */
package com.nordatec.bw.iam.data.network.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExitResponse {

    @SerializedName("data")
    @Expose
    private Boolean data;

    public Boolean getData() {
        return data;
    }
}
