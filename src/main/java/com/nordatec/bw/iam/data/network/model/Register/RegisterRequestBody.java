package com.nordatec.bw.iam.data.network.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.member.Person;

import java.util.List;

public class RegisterRequestBody {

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
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("userType")
    @Expose
    private Integer userType;
    @SerializedName("familyMembers")
    @Expose
    private List<Person> familyMembers;
    @SerializedName("generateQrCode")
    @Expose
    private Boolean generateQrCode;
    @SerializedName("informalServices")
    @Expose
    private Boolean informalServices;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPrimaryIdentityNumber(String primaryIdentityNumber) {
        this.primaryIdentityNumber = primaryIdentityNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setPostalZoneName(String postalZoneName) {
        this.postalZoneName = postalZoneName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setFamilyMembers(List<Person> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public void setGenerateQrCode(Boolean generateQrCode) {
        this.generateQrCode = generateQrCode;
    }

    public void setInformalServices(Boolean informalServices) {
        this.informalServices = informalServices;
    }
}
