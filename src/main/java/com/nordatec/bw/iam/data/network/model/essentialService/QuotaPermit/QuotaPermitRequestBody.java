/*
 * Carries the user, identity, departure zone and QR code id for a quota permit call. It is
 * write-only: setters fill it and Gson serializes it.
 */
package com.nordatec.bw.iam.data.network.model.essentialService.QuotaPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotaPermitRequestBody {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Serialized under "identity", not "userIdentity" as in the createPermit RequestBody, so the
     * two classes are not interchangeable.
     */
    @SerializedName("identity")
    @Expose
    private String identity;
    @SerializedName("departureZone")
    @Expose
    private String departureZone;
    @SerializedName("qrCodeId")
    @Expose
    private String qrCodeId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setDepartureZone(String departureZone) {
        this.departureZone = departureZone;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }
}
