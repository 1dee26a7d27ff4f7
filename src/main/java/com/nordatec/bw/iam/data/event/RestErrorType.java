package com.nordatec.bw.iam.data.event;

/**
 * Category of a failed request; RestErrorConsumer sets one per throwable.
 */
public enum RestErrorType {
    NONE,//for default use
    NETWORK_NOT_AVAILABLE,
    INTERNET_NOT_AVAILABLE,
    REST_API_ERROR,
    UNKNOWN,//error undefined
}
