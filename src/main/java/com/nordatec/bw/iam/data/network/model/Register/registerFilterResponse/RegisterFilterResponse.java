package com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordatec.bw.iam.data.network.model.Register.Data;

import java.util.List;

public class RegisterFilterResponse {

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
