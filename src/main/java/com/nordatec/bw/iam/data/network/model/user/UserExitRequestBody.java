/*
 * Carries a domain, a mobile number and a numeric user type for a user exit call, filled by
 * setters and serialized by Gson.
 */
package com.nordatec.bw.iam.data.network.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserExitRequestBody {

    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * An Integer here, while the essentialService RequestBody sends userType as a String.
     */
    @SerializedName("userType")
    @Expose
    private Integer userType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
