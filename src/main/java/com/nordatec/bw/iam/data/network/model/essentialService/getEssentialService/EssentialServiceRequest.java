/*
 * Gson-mapped envelope that pairs an action code with an EssentialRequestBody;
 * BotswanaService.getEssentialServices posts it to the findAll path along with an Authorization
 * header value.
 */
package com.nordatec.bw.iam.data.network.model.essentialService.getEssentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EssentialServiceRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * Sent under the JSON key requestBody.
     */
    @SerializedName("requestBody")
    @Expose
    private EssentialRequestBody requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public EssentialRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(EssentialRequestBody requestBody) {
        this.requestBody = requestBody;
    }
}
