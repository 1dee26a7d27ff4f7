/*
 * Reports whether the device has an active network that is connected or still connecting, read
 * from ConnectivityManager.
 */
package com.nordatec.bw.iam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
        // This utility class is not publicly instantiable
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is still
        // connecting counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
