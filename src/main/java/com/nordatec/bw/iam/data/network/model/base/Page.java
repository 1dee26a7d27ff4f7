package com.nordatec.bw.iam.data.network.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the records that a find or filter call answers.
 */
public class Page<T> {

    @SerializedName("content")
    @Expose
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
