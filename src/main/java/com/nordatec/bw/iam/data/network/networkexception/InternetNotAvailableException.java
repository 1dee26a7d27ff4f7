package com.nordatec.bw.iam.data.network.networkexception;

import java.io.IOException;

/**
 * The type Internet not available exception.
 */
public class InternetNotAvailableException extends IOException {

    /**
     * Instantiates a new Internet not available exception.
     */
    public InternetNotAvailableException() {
    }
}
