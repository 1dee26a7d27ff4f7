/*
 * Gson request model that pairs an action code string with a RegisterRequestBody payload under the
 * keys actionCode and requestBody.
 */
package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * When left null, Gson omits this key on serialization unless serializeNulls is enabled.
     */
    @SerializedName("requestBody")
    @Expose
    private RegisterRequestBody requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public RegisterRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RegisterRequestBody requestBody) {
        this.requestBody = requestBody;
    }

}
