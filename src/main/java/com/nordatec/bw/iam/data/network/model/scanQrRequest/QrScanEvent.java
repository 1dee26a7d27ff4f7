/*
 * Carries an identity number, profile type, registration number, domain, email, sort key, download
 * format and paging for a request tied to QR scans. All fields are set through setters and sent by
 * Gson, and none can be read back from this class.
 */
package com.nordatec.bw.iam.data.network.model.scanQrRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrScanEvent {

    @SerializedName("primaryIdentityNumber")
    @Expose
    private String primaryIdentityNumber;
    @SerializedName("profileType")
    @Expose
    private String profileType;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("domain")
    @Expose
    private String domain;
    /**
     * Email is an ordinary string, with no format check here.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("sortBy")
    @Expose
    private String sortBy;
    /**
     * The format is passed as free text, and accepted values are not checked here.
     */
    @SerializedName("downloadFormat")
    @Expose
    private String downloadFormat;
    /**
     * Page and size are boxed, so leaving them unset sends nothing rather than 0 under Gson's
     * default null handling.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    public void setPrimaryIdentityNumber(String primaryIdentityNumber) {
        this.primaryIdentityNumber = primaryIdentityNumber;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setDownloadFormat(String downloadFormat) {
        this.downloadFormat = downloadFormat;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
