/*
 * Reads a response whose "data" key holds a single Content object, decoded field by field into
 * that type.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EssentialServiceSingalResponse {

    @SerializedName("data")
    @Expose
    private Content data;

    public Content getData() {
        return data;
    }
}
