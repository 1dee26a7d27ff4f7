/*
 * Carries one person's registration profile in both directions: Gson fills it from registration
 * and filter replies, and RegisterRequestBody extends it to send a registration. @SerializedName
 * fixes each JSON key, and @Expose matters only when the Gson in use is set to require it. Fields
 * with no setter here, such as id, the QR code values, registrationNumber and name, get their
 * values only from a parsed reply.
 */
package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.member.Person;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Being Serializable lets the profile travel in an Intent or Bundle. That works only if the Person
 * objects in familyMembers are serializable too; otherwise writing it throws
 * NotSerializableException.
 */
public class Data implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("primaryIdentityNumber")
    @Expose
    private String primaryIdentityNumber;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("mcc")
    @Expose
    private String mcc;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("townName")
    @Expose
    private String townName;
    @SerializedName("postalZoneName")
    @Expose
    private String postalZoneName;
    /**
     * domain has a setter but no getter, so in this class it is only ever sent, never read back.
     */
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("qrCodeId")
    @Expose
    private String qrCodeId;
    @SerializedName("qrCodeUrl")
    @Expose
    private String qrCodeUrl;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Integer rather than int, so an unset type can stay null. With Gson's default settings, a
     * null field is left out of the JSON that is sent.
     */
    @SerializedName("userType")
    @Expose
    private Integer userType;
    /**
     * Keys and values are free-form strings, kept as received; the field is null when the JSON has
     * no such key.
     */
    @SerializedName("demographics")
    @Expose
    private Map<String, String> demographics;
    @SerializedName("familyMembers")
    @Expose
    private List<Person> familyMembers;
    /**
     * A primitive, so it reads false when the JSON lacks the key or the object was built in code.
     */
    @SerializedName("displayCredentials")
    @Expose
    private boolean displayCredentials;

    /**
     * No setter: the id arrives only from a parsed reply.
     */
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getPrimaryIdentityNumber() {
        return primaryIdentityNumber;
    }

    public void setPrimaryIdentityNumber(String primaryIdentityNumber) {
        this.primaryIdentityNumber = primaryIdentityNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getPostalZoneName() {
        return postalZoneName;
    }

    public void setPostalZoneName(String postalZoneName) {
        this.postalZoneName = postalZoneName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Setter only; the value goes into the request body and is never read back in this class.
     */
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Map<String, String> getDemographics() {
        return demographics;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map appear in the next
     * serialization.
     */
    public void setDemographics(Map<String, String> demographics) {
        this.demographics = demographics;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<Person> getFamilyMembers() {
        return familyMembers;
    }

    /**
     * The list object passed in is kept as it is, in the same way as the demographics map.
     */
    public void setFamilyMembers(List<Person> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public boolean isDisplayCredentials() {
        return displayCredentials;
    }
}
