/*
 * Holds a permit: its id and QR code, the departure and arrival zones, the reason, the validity
 * window, and the holder's name, mobile and identity. Every field is text with a getter only, so
 * values come from Gson parsing and stay null for keys the JSON lacks.
 */
package com.nordatec.bw.iam.data.network.model.createPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the registration profile it is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("qrCodeUrl")
    @Expose
    private String qrCodeUrl;
    @SerializedName("qrCodeId")
    @Expose
    private String qrCodeId;
    @SerializedName("arrivalZone")
    @Expose
    private String arrivalZone;
    @SerializedName("departureZone")
    @Expose
    private String departureZone;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * startFrom and expiresOn stay as the text received; any date parsing or comparison is left to
     * whoever reads them.
     */
    @SerializedName("startFrom")
    @Expose
    private String startFrom;
    @SerializedName("expiresOn")
    @Expose
    private String expiresOn;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("identity")
    @Expose
    private String identity;

    public String getId() {
        return id;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getArrivalZone() {
        return arrivalZone;
    }

    public String getDepartureZone() {
        return departureZone;
    }

    public String getReason() {
        return reason;
    }

    public String getStartFrom() {
        return startFrom;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }
}
