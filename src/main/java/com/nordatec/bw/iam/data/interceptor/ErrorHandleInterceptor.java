package com.nordatec.bw.iam.data.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Checks the response code: a failed call is logged and handed on as it is, so that Retrofit
 * turns it into the HttpException that RestErrorConsumer reads.
 */
public class ErrorHandleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            Timber.w("%s %s failed: %d", chain.request().method(), chain.request().url(), response.code());
        }
        return response;
    }
}
