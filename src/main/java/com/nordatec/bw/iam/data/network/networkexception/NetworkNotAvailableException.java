package com.nordatec.bw.iam.data.network.networkexception;

import java.io.IOException;

/**
 * The type Network not available exception.
 */
public class NetworkNotAvailableException extends IOException {

    /**
     * Instantiates a new Network not available exception.
     */
    public NetworkNotAvailableException() {
    }

}
