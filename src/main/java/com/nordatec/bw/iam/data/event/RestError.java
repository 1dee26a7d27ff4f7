package com.nordatec.bw.iam.data.event;

import com.nordatec.bw.iam.data.network.model.base.ApiError;

/**
 * A failed request: its category and the error the screens show.
 */
public class RestError {

    private RestErrorType restErrorType = RestErrorType.NONE;
    private ApiError error;

    public void setRestErrorType(RestErrorType restErrorType) {
        this.restErrorType = restErrorType;
    }

    public ApiError getError() {
        return error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
