package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person's registration: the profile's fields, with whether a QR code is to be made and
 * whether the person offers informal services.
 */
public class RegisterRequestBody extends Data {

    @SerializedName("generateQrCode")
    @Expose
    private Boolean generateQrCode;
    @SerializedName("informalServices")
    @Expose
    private Boolean informalServices;

    public void setGenerateQrCode(Boolean generateQrCode) {
        this.generateQrCode = generateQrCode;
    }

    public void setInformalServices(Boolean informalServices) {
        this.informalServices = informalServices;
    }
}
