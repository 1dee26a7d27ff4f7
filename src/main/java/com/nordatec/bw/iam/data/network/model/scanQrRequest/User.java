/*
 * Identifies the scanning user by id, account name, last name and username, and is sent nested
 * inside ScanQrRequest. It has setters only.
 */
package com.nordatec.bw.iam.data.network.model.scanQrRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The key is "username" in lower case, unlike the "userName" key that LoginAuthResponse reads,
     * so the two keys differ even when one value is copied into the other.
     */
    @SerializedName("username")
    @Expose
    private String username;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
