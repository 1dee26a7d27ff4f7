/*
 * Gson-mapped envelope that creatEvent, getEvent and editEvent in BotswanaService send as their
 * body.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventRequestParams {

    @SerializedName("actionCode")
    @Expose
    private String actionCode;
    /**
     * The Java field is event, but Gson writes and reads it under the key requestBody.
     */
    @SerializedName("requestBody")
    @Expose
    private Event event;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
