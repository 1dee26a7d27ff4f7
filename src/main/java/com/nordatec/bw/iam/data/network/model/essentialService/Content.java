/*
 * Gson model of one application record, with a getter and setter per field. It links a
 * CompanyProfile and holds four nullable Integer capacity counts, three independent Boolean status
 * flags, date values and the Object-typed userProfile and remark. Each value is stored as
 * received, with no cross-checking.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, unlike CompanyProfile, so Java serialization of a Content instance throws
 * NotSerializableException.
 */
@SuppressWarnings("ALL")
public class Content {

    @SerializedName("applicationType")
    @Expose
    private String applicationType;
    /**
     * appliedCapacity, approvedCapacity, consumedCapacity and totalCapacity are separate Integers;
     * nothing here checks, for example, that a consumed 3 stays within an approved 5.
     */
    @SerializedName("appliedCapacity")
    @Expose
    private Integer appliedCapacity;
    /**
     * appliedOn and appliedOnDate are Strings while approvedOn and approvedOnDate are Object, so
     * the approved pair may arrive as a String, a Double or a map, depending on the JSON.
     */
    @SerializedName("appliedOn")
    @Expose
    private String appliedOn;
    @SerializedName("appliedOnDate")
    @Expose
    private String appliedOnDate;
    /**
     * approved, cancelled and rejected are set independently, so the code permits any mix of them,
     * and each is null when its key is missing.
     */
    @SerializedName("approved")
    @Expose
    private Boolean approved;
    @SerializedName("approvedCapacity")
    @Expose
    private Integer approvedCapacity;
    @SerializedName("approvedOn")
    @Expose
    private Object approvedOn;
    @SerializedName("approvedOnDate")
    @Expose
    private Object approvedOnDate;
    @SerializedName("cancelled")
    @Expose
    private Boolean cancelled;
    /**
     * Nested CompanyProfile parsed through that class's own field mapping; it is null when the key
     * is absent or JSON null.
     */
    @SerializedName("companyProfile")
    @Expose
    private CompanyProfile companyProfile;
    @SerializedName("consumedCapacity")
    @Expose
    private Integer consumedCapacity;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("rejected")
    @Expose
    private Boolean rejected;
    @SerializedName("remark")
    @Expose
    private Object remark;
    @SerializedName("totalCapacity")
    @Expose
    private Integer totalCapacity;
    @SerializedName("town")
    @Expose
    private String town;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Object-typed: a JSON object here becomes a LinkedTreeMap, not a model class.
     */
    @SerializedName("userProfile")
    @Expose
    private Object userProfile;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("zone")
    @Expose
    private String zone;

    /**
     * Getters return stored references unchanged and setters overwrite them, accepting null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns the same CompanyProfile instance held here, so changes made through it show in this
     * record.
     */
    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(CompanyProfile companyProfile) {
        this.companyProfile = companyProfile;
    }

    public Object getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(Object userProfile) {
        this.userProfile = userProfile;
    }

    public Integer getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Integer totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    /**
     * Returns null when appliedCapacity was absent; unboxing into int then throws
     * NullPointerException.
     */
    public Integer getAppliedCapacity() {
        return appliedCapacity;
    }

    public void setAppliedCapacity(Integer appliedCapacity) {
        this.appliedCapacity = appliedCapacity;
    }

    public Integer getApprovedCapacity() {
        return approvedCapacity;
    }

    public void setApprovedCapacity(Integer approvedCapacity) {
        this.approvedCapacity = approvedCapacity;
    }

    public Integer getConsumedCapacity() {
        return consumedCapacity;
    }

    public void setConsumedCapacity(Integer consumedCapacity) {
        this.consumedCapacity = consumedCapacity;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Boolean getRejected() {
        return rejected;
    }

    public void setRejected(Boolean rejected) {
        this.rejected = rejected;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getAppliedOnDate() {
        return appliedOnDate;
    }

    public void setAppliedOnDate(String appliedOnDate) {
        this.appliedOnDate = appliedOnDate;
    }

    public Object getApprovedOnDate() {
        return approvedOnDate;
    }

    public void setApprovedOnDate(Object approvedOnDate) {
        this.approvedOnDate = approvedOnDate;
    }

    public String getAppliedOn() {
        return appliedOn;
    }

    public void setAppliedOn(String appliedOn) {
        this.appliedOn = appliedOn;
    }

    /**
     * Returns Object; a cast to String fails when the JSON held a number or an object.
     */
    public Object getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(Object approvedOn) {
        this.approvedOn = approvedOn;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Overwrites the domain with no check, null included.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }
}
