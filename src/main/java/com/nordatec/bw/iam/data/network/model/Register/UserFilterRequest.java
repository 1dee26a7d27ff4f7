/*
 * Gson request model that wraps a UserFilter under requestBody next to an actionCode string, so
 * the identity number sits one level down.
 */
package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFilterRequest {

    /**
     * By default Gson drops a null action code from its output rather than writing null.
     */
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private UserFilter requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public UserFilter getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(UserFilter requestBody) {
        this.requestBody = requestBody;
    }

}
