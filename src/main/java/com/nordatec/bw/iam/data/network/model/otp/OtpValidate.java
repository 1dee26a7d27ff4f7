package com.nordatec.bw.iam.data.network.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Otp validate.
 */
public class OtpValidate {
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    @SerializedName("requestBody")
    @Expose
    private OtpValidateBody requestBody;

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
    public OtpValidateBody getRequestBody() {
        return requestBody;
    }

    /**
     * Sets request body.
     *
     * @param requestBody the request body
     */
    public void setRequestBody(final OtpValidateBody requestBody) {
        this.requestBody = requestBody;
    }
}
