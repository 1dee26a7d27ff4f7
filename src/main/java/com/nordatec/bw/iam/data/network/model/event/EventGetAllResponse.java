package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventGetAllResponse {

    @SerializedName("data")
    @Expose
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {

        @SerializedName("content")
        @Expose
        private List<GetEvent> content;

        public List<GetEvent> getContent() {
            return content;
        }
    }
}
