/*
 * Adds a bearer Authorization header to every request that passes through it and leaves the rest
 * of the request as it was built.
 */
package com.nordatec.bw.iam.data.interceptor;

import com.nordatec.bw.iam.core.BotswanaIamApp;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Image requests carry the stored login token.
 */
public class PicassoRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A new AppDataManager on each request reads the current token, so a changed token applies
        // at once. This needs the application context that BotswanaIamApp.onCreate sets.
        String token = new AppDataManager(BotswanaIamApp.getContext()).getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build());
    }
}
