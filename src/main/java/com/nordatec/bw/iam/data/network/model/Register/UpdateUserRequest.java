/*
 * Gson request model that sends an action code together with a Data payload as actionCode and
 * requestBody.
 */
package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private Data requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public Data getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(Data requestBody) {
        this.requestBody = requestBody;
    }

}
