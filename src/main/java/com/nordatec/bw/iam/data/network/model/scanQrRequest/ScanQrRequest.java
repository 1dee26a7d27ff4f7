/*
 * Reports one QR scan: the scanned content as a string, the scanning user as a nested User object,
 * the device's OS name, version and model, extra scan info, a profile type and an identity number.
 * Gson writes the nested User as a JSON object under "scannedBy", using that class's own keys.
 */
package com.nordatec.bw.iam.data.network.model.scanQrRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanQrRequest {

    /**
     * The scanned content is sent as given, and nothing here decodes or checks it.
     */
    @SerializedName("encodedContent")
    @Expose
    private String encodedContent;
    @SerializedName("scannedBy")
    @Expose
    private User scannedBy;
    @SerializedName("osName")
    @Expose
    private String osName;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("scanInfo")
    @Expose
    private String scanInfo;
    @SerializedName("profileType")
    @Expose
    private String profileType;
    @SerializedName("identityNumber")
    @Expose
    private String identityNumber;

    public void setEncodedContent(String encodedContent) {
        this.encodedContent = encodedContent;
    }

    /**
     * The User is stored by reference, so changing it before serialization changes what is sent.
     */
    public void setScannedBy(User scannedBy) {
        this.scannedBy = scannedBy;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setScanInfo(String scanInfo) {
        this.scanInfo = scanInfo;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
