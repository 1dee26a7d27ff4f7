/*
 * Builds the body for creating an event: the contact person's names, phone, email and identity
 * number, the event type and title, when it starts and how long it lasts, where it is, how many
 * people attend, and an optional date range. Callers only write to it through setters and Gson
 * writes it out, so nothing in the class checks that values are present or consistent. Its date
 * and time is a java.util.Date, while GetEvent keeps the same key as a String, so the two shapes
 * are not interchangeable.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Event {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("mobileCountryCode")
    @Expose
    private String mobileCountryCode;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("identificNumber")
    @Expose
    private String identificNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    @SerializedName("eventTitle")
    @Expose
    private String eventTitle;
    /**
     * Gson writes a Date with its configured date format, or with a default locale-dependent
     * pattern when none is set. The text sent therefore depends on how the Gson instance is built.
     */
    @SerializedName("eventDateTime")
    @Expose
    private Date eventDateTime;
    /**
     * The duration is split into boxed, nullable hours and minutes. For ninety minutes a caller
     * could send 1 and 30, and nothing here rejects 0 and 90.
     */
    @SerializedName("eventdurationHours")
    @Expose
    private Integer eventdurationHours;
    @SerializedName("eventdurationMinutes")
    @Expose
    private Integer eventdurationMinutes;
    @SerializedName("eventLocationAddress")
    @Expose
    private String eventLocationAddress;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("personCount")
    @Expose
    private Integer personCount;
    @SerializedName("daterange")
    @Expose
    private Daterange daterange;

    public void setId(String id) {
        this.id = id;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setIdentificNumber(String identificNumber) {
        this.identificNumber = identificNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventDateTime(Date eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public void setEventdurationHours(Integer eventdurationHours) {
        this.eventdurationHours = eventdurationHours;
    }

    public void setEventdurationMinutes(Integer eventdurationMinutes) {
        this.eventdurationMinutes = eventdurationMinutes;
    }

    public void setEventLocationAddress(String eventLocationAddress) {
        this.eventLocationAddress = eventLocationAddress;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPersonCount(Integer personCount) {
        this.personCount = personCount;
    }

    public void setDaterange(Daterange daterange) {
        this.daterange = daterange;
    }
}
