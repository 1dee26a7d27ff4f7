/*
 * Gson request model that sends an actionCode with this company package's own RequestBody as
 * requestBody.
 */
package com.nordatec.bw.iam.data.network.model.company;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyRegistrationReq {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * The unqualified RequestBody resolves within the company package, so it is a different type
     * from the city one with the same name.
     */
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
