/*
 * Holds one permit as found by a search: identifiers, start and expiry dates, the holder's
 * identity, and the attached company, event and user profiles. Fields the JSON fills have getters.
 * Keywords, mobile, places, full name, address, permit type, mcc, reason, district and town have
 * setters only, so they are written out in JSON but never read back through this class, and
 * identificationNumber has both. Java serialization of a permit succeeds only when any non-null
 * companyProfile, eventProfile and userProfile objects are Serializable too, as GetEvent is.
 */
package com.nordatec.bw.iam.data.network.model.permit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.essentialService.CompanyProfile;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;

import java.io.Serializable;
import java.util.List;

public class UserPermit implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    /**
     * Dates and the timestamp stay as raw strings, with no parsing or time zone handling here.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("identificationNumber")
    @Expose
    private String identificationNumber;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("companyProfile")
    @Expose
    private CompanyProfile companyProfile;
    @SerializedName("eventProfile")
    @Expose
    private GetEvent eventProfile;
    /**
     * Typed by the Data class from the Register package, not by the createPermit or
     * viewPermitDetail Data classes of the same simple name; the import decides which one is used.
     */
    @SerializedName("userProfile")
    @Expose
    private Data userProfile;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up in
     * what is serialized.
     */
    @SerializedName("places")
    @Expose
    private List<String> places;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;
    @SerializedName("permitType")
    @Expose
    private String permitType;
    /**
     * Sent under the key "mcc" as given, and nothing here checks its value.
     */
    @SerializedName("mcc")
    @Expose
    private String mcc;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("townName")
    @Expose
    private String townName;

    public String getId() {
        return id;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }

    public GetEvent getEventProfile() {
        return eventProfile;
    }

    public Data getUserProfile() {
        return userProfile;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlaces(List<String> places) {
        this.places = places;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setPermitType(String permitType) {
        this.permitType = permitType;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
