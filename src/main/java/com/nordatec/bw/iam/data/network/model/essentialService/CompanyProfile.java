/*
 * Gson and Java-serializable model of a company record, with one field per JSON key and a plain
 * getter and setter for each. Keys typed Object receive whatever JSON shape arrives, so callers
 * must check the runtime type before using them. The nested contactPerson and owner are Person
 * objects. The other fields are strings, nullable Boolean flags and nullable Integer counts, with
 * no validation or conversion beyond what Gson does.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.member.Person;

import java.io.Serializable;

/**
 * Java serialization of this object succeeds only if contactPerson, owner and every non-null
 * Object field also hold serializable values. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing a field makes previously written instances
 * unreadable.
 */
@SuppressWarnings("ALL")
public class CompanyProfile implements Serializable {


    /**
     * Because this field is typed Object, Gson fills it according to the JSON value: null stays
     * null, a string becomes a String, a number a Double, an object a LinkedTreeMap and an array
     * an ArrayList.
     */
    @SerializedName("address")
    @Expose
    private Object address;
    /**
     * address1 is a String, so a JSON object or array here makes Gson throw JsonSyntaxException,
     * unlike the Object-typed address and address2.
     */
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private Object address2;
    /**
     * Boxed Boolean: an absent key leaves null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    @SerializedName("approved")
    @Expose
    private Boolean approved;
    @SerializedName("approvedBy")
    @Expose
    private Object approvedBy;
    /**
     * Timestamps such as approvedOn, createdOn and expiryDate are kept as the raw strings sent,
     * with no parsing or format check.
     */
    @SerializedName("approvedOn")
    @Expose
    private String approvedOn;
    /**
     * Nested object mapped through Person's own fields; a JSON null leaves this reference null.
     */
    @SerializedName("contactPerson")
    @Expose
    private Person contactPerson;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("displayCredentials")
    @Expose
    private Boolean displayCredentials;
    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("domain")
    @Expose
    private String domain;
    /**
     * Gson reads a whole number such as 12 or 12.0 into this Integer, but a fraction such as 12.5
     * makes it throw JsonSyntaxException.
     */
    @SerializedName("employeeCount")
    @Expose
    private Integer employeeCount;
    /**
     * Object-typed list field: a JSON array such as [] arrives as an empty ArrayList, and object
     * elements arrive as LinkedTreeMap instances rather than a model class.
     */
    @SerializedName("employees")
    @Expose
    private Object employees;
    @SerializedName("essentialEmployeeCount")
    @Expose
    private Integer essentialEmployeeCount;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("informalServices")
    @Expose
    private Boolean informalServices;
    @SerializedName("mcc")
    @Expose
    private String mcc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("owner")
    @Expose
    private Person owner;
    @SerializedName("password")
    @Expose
    private Object password;
    /**
     * A numeric pincode such as 560001 lands here as the Double 560001.0, so turning it back into
     * text has to deal with the decimal part.
     */
    @SerializedName("pincode")
    @Expose
    private Object pincode;
    @SerializedName("postalZoneName")
    @Expose
    private Object postalZoneName;
    /**
     * previousQrCodeId and previousQrCodeUrl are Object while qrCodeId and qrCodeUrl are String,
     * so the previous pair needs a type check before use as text.
     */
    @SerializedName("previousQrCodeId")
    @Expose
    private Object previousQrCodeId;
    @SerializedName("previousQrCodeUrl")
    @Expose
    private Object previousQrCodeUrl;
    @SerializedName("primaryMobile")
    @Expose
    private Object primaryMobile;
    @SerializedName("primaryPhone")
    @Expose
    private Object primaryPhone;
    @SerializedName("qrCodeId")
    @Expose
    private String qrCodeId;
    @SerializedName("qrCodeUrl")
    @Expose
    private String qrCodeUrl;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("remark")
    @Expose
    private Object remark;
    @SerializedName("segmentName")
    @Expose
    private String segmentName;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    @SerializedName("stateName")
    @Expose
    private Object stateName;
    @SerializedName("subDistrictName")
    @Expose
    private Object subDistrictName;
    @SerializedName("systemUserId")
    @Expose
    private String systemUserId;
    @SerializedName("townName")
    @Expose
    private String townName;
    /**
     * updatedOn is Object even though createdOn is String, so the two timestamps must be read
     * differently.
     */
    @SerializedName("updatedOn")
    @Expose
    private Object updatedOn;
    @SerializedName("username")
    @Expose
    private Object username;

    /**
     * The accessors below do no conversion: each getter returns the stored reference and each
     * setter overwrites it, null included.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw Object Gson produced; a cast to String throws ClassCastException when the
     * JSON held an object, which arrives as a LinkedTreeMap.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Boolean getInformalServices() {
        return informalServices;
    }

    public void setInformalServices(Boolean informalServices) {
        this.informalServices = informalServices;
    }

    /**
     * Returns the stored Person reference, so edits made through it change this profile too.
     */
    public Person getOwner() {
        return owner;
    }

    public void setOwner(Person owner) {
        this.owner = owner;
    }

    /**
     * Returns Object; iterating it needs a cast to List, which only holds when the JSON value was
     * an array.
     */
    public Object getEmployees() {
        return employees;
    }

    public void setEmployees(Object employees) {
        this.employees = employees;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public Person getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(Person contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public Object getPrimaryPhone() {
        return primaryPhone;
    }

    public void setPrimaryPhone(Object primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public Object getPrimaryMobile() {
        return primaryMobile;
    }

    public void setPrimaryMobile(Object primaryMobile) {
        this.primaryMobile = primaryMobile;
    }

    public Object getStateName() {
        return stateName;
    }

    public void setStateName(Object stateName) {
        this.stateName = stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Object getSubDistrictName() {
        return subDistrictName;
    }

    public void setSubDistrictName(Object subDistrictName) {
        this.subDistrictName = subDistrictName;
    }

    public Object getPostalZoneName() {
        return postalZoneName;
    }

    public void setPostalZoneName(Object postalZoneName) {
        this.postalZoneName = postalZoneName;
    }

    /**
     * With a numeric JSON pincode this returns a Double, not a String or an Integer.
     */
    public Object getPincode() {
        return pincode;
    }

    public void setPincode(Object pincode) {
        this.pincode = pincode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public Object getAddress2() {
        return address2;
    }

    public void setAddress2(Object address2) {
        this.address2 = address2;
    }

    /**
     * May return null when the key was absent; unboxing into int then throws NullPointerException.
     */
    public Integer getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(Integer employeeCount) {
        this.employeeCount = employeeCount;
    }

    public Integer getEssentialEmployeeCount() {
        return essentialEmployeeCount;
    }

    public void setEssentialEmployeeCount(Integer essentialEmployeeCount) {
        this.essentialEmployeeCount = essentialEmployeeCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    /**
     * Three-state flag: true, false, or null when the server omitted approved.
     */
    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Object getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(Object approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public String getSystemUserId() {
        return systemUserId;
    }

    public void setSystemUserId(String systemUserId) {
        this.systemUserId = systemUserId;
    }

    /**
     * Null when displayCredentials was absent, so Boolean.TRUE.equals is needed rather than
     * unboxing.
     */
    public Boolean getDisplayCredentials() {
        return displayCredentials;
    }

    public void setDisplayCredentials(Boolean displayCredentials) {
        this.displayCredentials = displayCredentials;
    }

    public Object getPreviousQrCodeId() {
        return previousQrCodeId;
    }

    public void setPreviousQrCodeId(Object previousQrCodeId) {
        this.previousQrCodeId = previousQrCodeId;
    }

    public Object getPreviousQrCodeUrl() {
        return previousQrCodeUrl;
    }

    /**
     * Stores any object; Java serialization of the profile later fails if this value is not
     * serializable.
     */
    public void setPreviousQrCodeUrl(Object previousQrCodeUrl) {
        this.previousQrCodeUrl = previousQrCodeUrl;
    }
}
