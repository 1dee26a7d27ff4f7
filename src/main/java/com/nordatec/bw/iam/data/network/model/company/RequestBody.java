/*
 * Extends the company profile with a mobile number that can only be set, so it is serialized but
 * never read back in this class.
 */
package com.nordatec.bw.iam.data.network.model.company;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.essentialService.CompanyProfile;

public class RequestBody extends CompanyProfile {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
