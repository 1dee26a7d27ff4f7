/*
 * Carries the domain, mobile number, entered code and transaction code for checking a one-time
 * code. It is write-only and serialized by Gson.
 */
package com.nordatec.bw.iam.data.network.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpValidateBody {

    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * Uses the same transactionCode key that OtpResponse.Data reads, so a caller can pass that
     * value straight through.
     */
    @SerializedName("transactionCode")
    @Expose
    private String transactionCode;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }
}
