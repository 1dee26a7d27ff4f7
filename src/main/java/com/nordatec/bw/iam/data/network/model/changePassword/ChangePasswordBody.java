/*
 * Builds the JSON body of a password change: the mobile number, the new password, an otp and a
 * transactionId, along with domain and userType. It has setters only, so it is written out to JSON
 * and never read back.
 */
package com.nordatec.bw.iam.data.network.model.changePassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("domain")
    @Expose
    private String domain;
    /**
     * userType is a String here, while the registration profile holds it as an Integer, so a value
     * taken from there must be turned into text first.
     */
    @SerializedName("userType")
    @Expose
    private String userType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
