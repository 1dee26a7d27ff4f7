/*
 * Reads the created event from the response's "event" key, not from "data" as the other responses
 * here do.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCreateResponse {

    @SerializedName("event")
    @Expose
    private GetEvent event;

    public GetEvent getEvent() {
        return event;
    }
}
