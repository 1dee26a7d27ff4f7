/*
 * Holds a from date and a to date, both plain strings passed through unparsed. Its keys are
 * "fromDate" and "todate", the second with a lower-case d.
 */
package com.nordatec.bw.iam.data.network.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daterange {

    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("todate")
    @Expose
    private String todate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }
}
