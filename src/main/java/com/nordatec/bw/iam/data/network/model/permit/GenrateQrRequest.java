/*
 * Gson-mapped envelope that wraps a UserPermit with an action code; BotswanaService sends it both
 * to create a user permit and to search user permits on the find path.
 */
package com.nordatec.bw.iam.data.network.model.permit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenrateQrRequest {
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private UserPermit requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public UserPermit getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(UserPermit requestBody) {
        this.requestBody = requestBody;
    }
}
