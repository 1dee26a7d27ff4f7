package com.nordatec.bw.iam.data.network.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Otp request.
 */
public class OtpRequest {
    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * Serialized as requestBody. The name otpRequestBody never appears in the JSON, so renaming
     * the accessors does not change the payload.
     */
    @SerializedName("requestBody")
    @Expose
    private OtpRequestBody otpRequestBody;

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
     * Gets otp request body.
     *
     * @return the otp request body
     */
    public OtpRequestBody getOtpRequestBody() {
        return otpRequestBody;
    }

    /**
     * Sets otp request body.
     *
     * @param otpRequestBody the otp request body
     */
    public void setOtpRequestBody(final OtpRequestBody otpRequestBody) {
        this.otpRequestBody = otpRequestBody;
    }
}
