/*
 * Gson payload holding a page number and a domain string, both nullable and written under their
 * own names.
 */
package com.nordatec.bw.iam.data.network.model.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBody {

    /**
     * Integer rather than int, so an unset page stays null and Gson leaves the key out of its
     * output.
     */
    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("domain")
    @Expose
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
