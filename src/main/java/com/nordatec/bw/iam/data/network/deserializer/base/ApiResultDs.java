/*
 * Gson deserializer for ApiResult that echoes the raw JSON to standard output and then returns a
 * new ApiResult without reading any key from it.
 */
package com.nordatec.bw.iam.data.network.deserializer.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.nordatec.bw.iam.data.network.model.base.ApiResult;

import java.lang.reflect.Type;

public class ApiResultDs implements JsonDeserializer<ApiResult> {
    @Override
    public ApiResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        System.out.print("JSON:" + json.toString());
        // fails on non-object input
        JsonObject msg = json.getAsJsonObject();

        // The parsed object is not used, so every call yields a default ApiResult whatever the
        // payload holds.
        return new ApiResult();
    }
}
