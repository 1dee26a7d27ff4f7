/*
 * Gathers the values for an essential service application: domain, user, the two capacities, user
 * type, application type, zone and town. Every field is a String with a setter only, so callers
 * can set them in any order before Gson writes the object out.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBody {

    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Both capacities are sent as text, so a caller holding numbers must convert them. The JSON
     * then carries strings such as "10" rather than numbers.
     */
    @SerializedName("appliedCapacity")
    @Expose
    private String appliedCapacity;
    @SerializedName("totalCapacity")
    @Expose
    private String totalCapacity;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("applicationType")
    @Expose
    private String applicationType;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("town")
    @Expose
    private String town;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppliedCapacity(String appliedCapacity) {
        this.appliedCapacity = appliedCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
