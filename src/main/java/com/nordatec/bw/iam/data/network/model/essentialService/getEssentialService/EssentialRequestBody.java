/*
 * Holds the query for listing essential services by user, domain and zone, with paging. Gson
 * serializes it after the caller has set what it needs.
 */
package com.nordatec.bw.iam.data.network.model.essentialService.getEssentialService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EssentialRequestBody {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("zone")
    @Expose
    private String zone;
    /**
     * Page and size are boxed Integers, so either can be left null and, under Gson's default
     * settings, omitted from the JSON.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
