/*
 * Adds an expiry timestamp to the createPermit Data fields. Gson fills the inherited fields and
 * this one from the same JSON object, and the timestamp is null when its key is missing.
 */
package com.nordatec.bw.iam.data.network.model.viewPermitDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A permit, with the time its validity ends.
 */
public class Data extends com.nordatec.bw.iam.data.network.model.createPermit.Data {

    @SerializedName("expiryTimestamp")
    @Expose
    private Long expiryTimestamp;

    public Long getExpiryTimestamp() {
        return expiryTimestamp;
    }
}
