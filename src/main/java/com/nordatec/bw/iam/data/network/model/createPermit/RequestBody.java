/*
 * Collects the filter and paging values for a permit call. Callers fill it through setters only
 * and Gson turns it into JSON, so nothing here reads the values back. Fields left unset stay null
 * and, under Gson's default settings, are left out of the JSON rather than sent as null.
 */
package com.nordatec.bw.iam.data.network.model.createPermit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBody {

    @SerializedName("applicationId")
    @Expose
    private String applicationId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userIdentity")
    @Expose
    private String userIdentity;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("arrivalZone")
    @Expose
    private String arrivalZone;
    @SerializedName("departureZone")
    @Expose
    private String departureZone;
    /**
     * The sort key is passed through as given, and no value is checked here.
     */
    @SerializedName("sortBy")
    @Expose
    private String sortBy;
    /**
     * Boxed so that an unset page stays null and can be left out of the JSON, where a primitive
     * int would always send 0.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setArrivalZone(String arrivalZone) {
        this.arrivalZone = arrivalZone;
    }

    public void setDepartureZone(String departureZone) {
        this.departureZone = departureZone;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
