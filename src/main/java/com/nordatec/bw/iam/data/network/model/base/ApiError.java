/*
 * Holds the parts of a failed request's error body as separate texts, plus the whole body as a
 * JSON object.
 */
package com.nordatec.bw.iam.data.network.model.base;

import org.json.JSONObject;

/**
 * The error body of a failed request, as ApiErrorDs reads it. Its texts start empty, not null.
 */
public class ApiError {

    private String timeStamp = "";
    private String status = "";
    private String code = "";
    private String message = "";
    private String detail = "";
    /**
     * Stays null until setResponseBody is called.
     */
    private JSONObject responseBody;

    /**
     * timeStamp, like responseBody, can be written but not read back in this class.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The setters store whatever they are given, so passing null replaces the empty default with
     * null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public void setResponseBody(JSONObject responseBody) {
        this.responseBody = responseBody;
    }
}
