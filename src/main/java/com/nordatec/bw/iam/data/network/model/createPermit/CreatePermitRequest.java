/*
 * Gson request model that sends an actionCode with the createPermit package's RequestBody as
 * requestBody.
 */
package com.nordatec.bw.iam.data.network.model.createPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks tools to suppress warnings for the whole class; it has no effect on how Gson maps the
 * fields.
 */
@SuppressWarnings("ALL")
public class CreatePermitRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private RequestBody requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

}
