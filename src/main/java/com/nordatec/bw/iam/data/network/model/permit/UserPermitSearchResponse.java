package com.nordatec.bw.iam.data.network.model.permit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPermitSearchResponse {

    @SerializedName("data")
    @Expose
    private Page data;
    @SerializedName("message")
    @Expose
    private String message;

    public Page getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Page {

        @SerializedName("content")
        @Expose
        private List<UserPermit> content;

        public List<UserPermit> getContent() {
            return content;
        }
    }
}
