/*
 * Refuses outgoing OkHttp requests when the device reports no network connection, and otherwise
 * forwards a copy carrying JSON content-type, app id, platform and app version code headers. The
 * refusal is a throw before the chain proceeds, so no later interceptor or server sees the call.
 */
package com.nordatec.bw.iam.data.interceptor;

import com.nordatec.bw.iam.core.BotswanaIamApp;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.network.networkexception.NetworkNotAvailableException;
import com.nordatec.bw.iam.utils.MyUtil;
import com.nordatec.bw.iam.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This is {@link RequestInterceptor} class
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (!NetworkUtils.isNetworkConnected(BotswanaIamApp.getContext())) {
            throw new NetworkNotAvailableException();
        }

        Request.Builder builder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("APP_ID", "BSAFE")
                .addHeader("clientPlatform", "Android")
                .addHeader("clientVersion", "" +
                        MyUtil.getAppVersionCode(BotswanaIamApp.getContext()));

        // The instance is not kept, and the forwarded headers come only from the builder above.
        new AppDataManager(BotswanaIamApp.getContext());

        return chain.proceed(builder.build());
    }
}
