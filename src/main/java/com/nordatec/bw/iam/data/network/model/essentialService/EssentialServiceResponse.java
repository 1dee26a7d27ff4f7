/*
 * Its "data" value is typed Object, so Gson hands back generic maps, lists, strings, booleans or
 * Double numbers, which callers must cast.
 */
package com.nordatec.bw.iam.data.network.model.essentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EssentialServiceResponse {

    @SerializedName("data")
    @Expose
    private Object data;

    public Object getData() {
        return data;
    }
}
