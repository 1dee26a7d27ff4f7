/*
 * Reads the outcome of a code check from "data": a validity flag, the transaction code and a text
 * response.
 */
package com.nordatec.bw.iam.data.network.model.otpValidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpValidateResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A boxed Boolean, so it is null when the key is missing. Testing it with if (getValid())
         * then throws NullPointerException, whereas Boolean.TRUE.equals(getValid()) tolerates
         * null.
         */
        @SerializedName("valid")
        @Expose
        private Boolean valid;
        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;
        @SerializedName("validationRespose")
        @Expose
        private String validationRespose;

        public Boolean getValid() {
            return valid;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getValidationRespose() {
            return validationRespose;
        }
    }
}
