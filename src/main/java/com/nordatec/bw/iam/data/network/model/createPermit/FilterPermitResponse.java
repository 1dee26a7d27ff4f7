package com.nordatec.bw.iam.data.network.model.createPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterPermitResponse {

    @SerializedName("data")
    @Expose
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {

        @SerializedName("content")
        @Expose
        private List<Data> content;

        public List<Data> getContent() {
            return content;
        }
    }
}
