/*
 * Turns any Throwable from an RxJava stream into a RestError, with a RestErrorType and, where
 * possible, an ApiError code and message, and hands it to the subclass's error method. The static
 * mapper can also be called on its own. It first classifies the throwable by type, reading the
 * error body for HTTP failures. A shared tail then decides which ApiError fields end up in the
 * result.
 */
package com.nordatec.bw.iam.data.network;

import com.google.gson.stream.MalformedJsonException;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.event.RestErrorType;
import com.nordatec.bw.iam.data.network.model.base.ApiError;
import com.nordatec.bw.iam.data.network.networkexception.InternetNotAvailableException;
import com.nordatec.bw.iam.data.network.networkexception.NetworkNotAvailableException;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * This is {@link RestErrorConsumer}
 */
public abstract class RestErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {

        error(getRestErrorFromThrowable(throwable));
    }

    /**
     * Process network error.
     */
    public abstract void error(RestError restError);

    /**
     * Get rest error from throwable
     *
     * @param throwable throwable for get exception
     * @return rest error built from the throwable
     */
    public static RestError getRestErrorFromThrowable(Throwable throwable) {

        RestError restError = new RestError();
        ApiError apiError = new ApiError();

        // ConnectException, SocketTimeoutException, UnknownHostException and
        // MalformedJsonException are all IOExceptions, so they must be tested before the generic
        // IOException branch, which would otherwise label them NETWORK_NOT_AVAILABLE.
        if (throwable instanceof NetworkNotAvailableException) {
            restError.setRestErrorType(RestErrorType.NETWORK_NOT_AVAILABLE);
            apiError.setMessage("Network not available. Please try again.");
            apiError.setCode("410");
        } else if (throwable instanceof InternetNotAvailableException) {
            restError.setRestErrorType(RestErrorType.INTERNET_NOT_AVAILABLE);
            apiError.setMessage("Internet is not connected. Please try again.");
            apiError.setCode("430");
        } else if (throwable instanceof ConnectException) {
            restError.setRestErrorType(RestErrorType.REST_API_ERROR);
            apiError.setMessage("we cannot connect to server.Please contact admin.");
            apiError.setCode("400");
        } else if (throwable instanceof SocketTimeoutException) {
            restError.setRestErrorType(RestErrorType.REST_API_ERROR);
            apiError.setMessage("we cannot connect to server.Please contact admin.");
            apiError.setCode("400");
        } else if (throwable instanceof UnknownHostException) {
            restError.setRestErrorType(RestErrorType.NETWORK_NOT_AVAILABLE);

        } else if (throwable instanceof MalformedJsonException) {
            restError.setRestErrorType(RestErrorType.REST_API_ERROR);
        } else if (throwable instanceof IOException) {
            restError.setRestErrorType(RestErrorType.NETWORK_NOT_AVAILABLE);
        } else if (throwable instanceof HttpException) {
            restError.setRestErrorType(RestErrorType.REST_API_ERROR);

            HttpException httpEx = (HttpException) throwable;
            try {
                // A 401 body is read for an "error" field and a 500 body for a "message" field.
                // Other codes are parsed whole into ApiError by the shared Gson, which returns
                // null for an empty body.
                if (httpEx.code() == 401) {

                    JSONObject object = new JSONObject(httpEx.response().errorBody().string());
                    apiError.setCode("401");
                    apiError.setMessage(object.getString("error"));
                    apiError.setResponseBody(object);
                } else if (httpEx.code() == 500) {

                    JSONObject object = new JSONObject(httpEx.response().errorBody().string());
                    apiError.setCode("500");
                    apiError.setMessage(object.getString("message"));
                    apiError.setResponseBody(object);
                    restError.setError(apiError);

                } else {
                    apiError = GsonInterface.getInstance().getGson().fromJson(httpEx.response().errorBody().string(), ApiError.class);
                }
                restError.setError(apiError);
            } catch (Exception e) {
                e.printStackTrace();
                // A body that does not parse still gives the caller the status code and text.
                apiError.setCode(String.valueOf(httpEx.code()));
                apiError.setMessage(httpEx.message());
            }
        } else {
            // Anything else, including unchecked exceptions, is reported as NETWORK_NOT_AVAILABLE.
            restError.setRestErrorType(RestErrorType.NETWORK_NOT_AVAILABLE);
        }

        throwable.printStackTrace();
        // A non-blank detail wins, replacing the code with the status and the message with the
        // detail. Otherwise a non-blank message is kept, and otherwise the message is set from the
        // detail. The null checks cover a null Gson result. For example, a 404 whose body fails to
        // parse arrives here with code "404" and the status text, and is attached by whichever
        // branch its detail and message select.
        if (apiError != null && apiError.getDetail() != null && apiError.getDetail().toString().trim().length() > 0) {

            apiError.setCode(apiError.getStatus());
            apiError.setMessage(apiError.getDetail());

            restError.setError(apiError);
        } else if (apiError != null && apiError.getMessage() != null && apiError.getMessage().toString().trim().length() > 0) {

            apiError.setMessage(apiError.getMessage());

            restError.setError(apiError);
        } else if (apiError != null) {
            apiError.setMessage(apiError.getDetail());
            restError.setError(apiError);
        }
        return restError;
    }
}
