/*
 * Gson request model that sends an actionCode string with a ChangePasswordBody object as
 * requestBody.
 */
package com.nordatec.bw.iam.data.network.model.changePassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * The body is held by reference, so changing it after setRequestBody changes what a later
     * serialization writes.
     */
    @SerializedName("requestBody")
    @Expose
    private ChangePasswordBody requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public ChangePasswordBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(ChangePasswordBody requestBody) {
        this.requestBody = requestBody;
    }
}
