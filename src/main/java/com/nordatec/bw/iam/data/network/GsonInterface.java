/*
 * Holds one lazily created Gson for the network layer, built with custom deserializers for
 * ApiResult and ApiError, with null fields written out and with dates in the pattern
 * year-month-day 'T' hour:minute:second and no zone. Callers use getInstance().getGson(). The lazy
 * check has no locking, so two threads racing on first use can each build an instance.
 */
package com.nordatec.bw.iam.data.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nordatec.bw.iam.data.network.deserializer.base.ApiErrorDs;
import com.nordatec.bw.iam.data.network.deserializer.base.ApiResultDs;
import com.nordatec.bw.iam.data.network.model.base.ApiError;
import com.nordatec.bw.iam.data.network.model.base.ApiResult;

/**
 * This is {@link GsonInterface}
 */
public class GsonInterface {

    private static GsonInterface instance;

    private final Gson gson;

    /**
     * Get {@link GsonInterface} instance
     */
    public static GsonInterface getInstance() {
        if (instance == null) {
            instance = new GsonInterface();
        }
        return instance;
    }

    /**
     * Private constructor
     */
    private GsonInterface() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Adapters must be registered before create(), because a built Gson ignores later builder
        // changes.
        registerTypes(gsonBuilder);
        gson = gsonBuilder.serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    /**
     * Get gson
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * Register types
     */
    public void registerTypes(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(ApiResult.class, new ApiResultDs());
        gsonBuilder.registerTypeAdapter(ApiError.class, new ApiErrorDs());
    }
}
