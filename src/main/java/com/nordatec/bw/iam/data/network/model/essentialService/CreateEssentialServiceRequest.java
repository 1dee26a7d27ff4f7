/*
 * Gson request model that sends an actionCode with the essentialService package's RequestBody as
 * requestBody.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class CreateEssentialServiceRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * Setting a new body replaces the reference held here; the body object itself is not copied.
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
