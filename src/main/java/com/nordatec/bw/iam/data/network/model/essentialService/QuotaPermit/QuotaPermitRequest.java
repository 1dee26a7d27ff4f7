/*
 * Gson-mapped request envelope that pairs an action code with a quota-permit body.
 * BotswanaService.issueConsumeQuotaPermit posts it, so the JSON keys actionCode and requestBody
 * define its wire shape.
 */
package com.nordatec.bw.iam.data.network.model.essentialService.QuotaPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotaPermitRequest {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private QuotaPermitRequestBody requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public QuotaPermitRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(QuotaPermitRequestBody requestBody) {
        this.requestBody = requestBody;
    }
}
