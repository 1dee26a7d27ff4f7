/*
 * Reads one page of events from the "data" key. Gson builds each element as a GetEvent from the
 * field's generic type.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.base.Page;

public class EventGetAllResponse {

    @SerializedName("data")
    @Expose
    private Page<GetEvent> data;

    public Page<GetEvent> getData() {
        return data;
    }
}
