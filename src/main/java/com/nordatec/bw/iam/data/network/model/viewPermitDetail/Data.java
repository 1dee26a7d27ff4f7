package com.nordatec.bw.iam.data.network.model.viewPermitDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("arrivalZone")
    @Expose
    private String arrivalZone;
    @SerializedName("departureZone")
    @Expose
    private String departureZone;
    @SerializedName("reason")
    @Expose
    private String reason;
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
    @SerializedName("expiryTimestamp")
    @Expose
    private Long expiryTimestamp;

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

    public Long getExpiryTimestamp() {
        return expiryTimestamp;
    }
}
