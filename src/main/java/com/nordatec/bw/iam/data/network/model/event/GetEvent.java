/*
 * Holds an event as read back from JSON, with read-only getters over Gson-filled fields. It is
 * Serializable, so a whole event can travel inside another object, such as UserPermit's event
 * profile. All its fields are strings, boxed numbers or a boolean, so it serializes without help.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized copies unreadable.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetEvent implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("eventTitle")
    @Expose
    private String eventTitle;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("eventLocationAddress")
    @Expose
    private String eventLocationAddress;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    /**
     * Start and end times stay as the raw JSON strings, and nothing here parses them.
     */
    @SerializedName("eventDateTime")
    @Expose
    private String eventDateTime;
    @SerializedName("eventEndTime")
    @Expose
    private String eventEndTime;
    @SerializedName("qrcodeUrl")
    @Expose
    private String qrcodeUrl;
    @SerializedName("qrcodeId")
    @Expose
    private String qrcodeId;
    @SerializedName("timeZoneId")
    @Expose
    private String timeZoneId;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Boxed numbers come back null when their key is missing, so unboxing one into an int throws
     * NullPointerException.
     */
    @SerializedName("personCount")
    @Expose
    private Integer personCount;
    @SerializedName("eventdurationHours")
    @Expose
    private Integer eventdurationHours;
    @SerializedName("eventdurationMinutes")
    @Expose
    private Integer eventdurationMinutes;
    @SerializedName("timeStamp")
    @Expose
    private Long timeStamp;
    /**
     * A primitive, so a missing "suspend" key reads as false rather than null, and absent cannot
     * be told apart from false.
     */
    @SerializedName("suspend")
    @Expose
    private boolean suspend;

    public String getId() {
        return id;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getCity() {
        return city;
    }

    public String getEventLocationAddress() {
        return eventLocationAddress;
    }

    public String getZone() {
        return zone;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventDateTime() {
        return eventDateTime;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getPersonCount() {
        return personCount;
    }

    public Integer getEventdurationHours() {
        return eventdurationHours;
    }

    public Integer getEventdurationMinutes() {
        return eventdurationMinutes;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuspend() {
        return suspend;
    }
}
