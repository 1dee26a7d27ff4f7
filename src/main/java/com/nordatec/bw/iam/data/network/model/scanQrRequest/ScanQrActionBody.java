/*
 * Gson-mapped envelope for BotswanaService.scanQrRequest, which posts it with an Authorization
 * header value to the QR decode path and gets back a UserPermit.
 */
package com.nordatec.bw.iam.data.network.model.scanQrRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanQrActionBody {
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * The Java field and the JSON key are both requestBody.
     */
    @SerializedName("requestBody")
    @Expose
    private ScanQrRequest requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public ScanQrRequest getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(ScanQrRequest requestBody) {
        this.requestBody = requestBody;
    }
}
