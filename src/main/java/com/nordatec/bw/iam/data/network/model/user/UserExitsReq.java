package com.nordatec.bw.iam.data.network.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExitsReq {
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * Sent under the key requestBody, whatever the field is called. Renaming userExitRequestBody
     * or its accessors leaves the JSON for isExits unchanged.
     */
    @SerializedName("requestBody")
    @Expose
    private UserExitRequestBody userExitRequestBody;

    /**
     * Gets action code.
     *
     * @return the action code
     */
    public String getActionCode() {
        return actionCode;
    }

    /**
     * Sets action code.
     *
     * @param actionCode the action code
     */
    public void setActionCode(final String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Gets request body.
     *
     * @return the request body
     */
    public UserExitRequestBody getUserExitRequestBody() {
        return userExitRequestBody;
    }

    /**
     * Sets request body.
     *
     * @param userExitRequestBody the user exit request body
     */
    public void setUserExitRequestBody(final UserExitRequestBody userExitRequestBody) {
        this.userExitRequestBody = userExitRequestBody;
    }
}
