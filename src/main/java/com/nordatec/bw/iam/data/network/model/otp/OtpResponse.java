/*
 * Reads the transaction code returned for a code request, nested under "data". Callers need both
 * the outer and the inner object to be non-null before reading it.
 */
package com.nordatec.bw.iam.data.network.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;

        public String getTransactionCode() {
            return transactionCode;
        }
    }
}
