/*
 * Holds the content list of a company search; each entry is a company profile with a mobile
 * number.
 */
package com.nordatec.bw.iam.data.network.model.company;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("content")
    @Expose
    private List<RequestBody> content;

    public List<RequestBody> getContent() {
        return content;
    }
}
