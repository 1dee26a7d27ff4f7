/*
 * Gson deserializer that builds an ApiError from an error response object by copying optional keys
 * onto it one at a time. A key that is absent leaves its field at whatever a new ApiError holds.
 */
package com.nordatec.bw.iam.data.network.deserializer.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.nordatec.bw.iam.data.network.JsonUtil;
import com.nordatec.bw.iam.data.network.model.base.ApiError;

import java.lang.reflect.Type;

public class ApiErrorDs implements JsonDeserializer<ApiError> {
    @Override
    public ApiError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ApiError error = new ApiError();

        // getAsJsonObject throws IllegalStateException when the body is an array or a primitive,
        // so only object-shaped errors get past this line.
        JsonObject msg = json.getAsJsonObject();

        if (JsonUtil.hasProperty(msg, "timestamp"))
            error.setTimeStamp(msg.get("timestamp").getAsString());

        // getAsString also accepts JSON numbers, so a numeric status of 404 is stored as the
        // string "404".
        if (JsonUtil.hasProperty(msg, "status"))
            error.setStatus(msg.get("status").getAsString());

        if (JsonUtil.hasProperty(msg, "code"))
            error.setCode(msg.get("code").getAsString());

        if (JsonUtil.hasProperty(msg, "message"))
            error.setMessage(msg.get("message").getAsString());

        // OAuth-style error fields override the generic ones
        if (JsonUtil.hasProperty(msg, "error"))
            error.setStatus(msg.get("error").getAsString());

        // Example: {"status":"400","message":"x","error":"invalid_grant"} ends with status
        // invalid_grant and message x, because only status has an OAuth-style replacement in that
        // input.
        if (JsonUtil.hasProperty(msg, "error_description"))
            error.setMessage(msg.get("error_description").getAsString());


        return error;
    }
}
