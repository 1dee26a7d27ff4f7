/*
 * Gson request model that sends an actionCode with the city package's RequestBody, which carries a
 * page number and a domain.
 */
package com.nordatec.bw.iam.data.network.model.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * The unqualified RequestBody resolves to the class in this same package, not to another class
     * of that name elsewhere.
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
