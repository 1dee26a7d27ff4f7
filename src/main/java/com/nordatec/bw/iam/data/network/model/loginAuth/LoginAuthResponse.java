/*
 * Holds the result of a login: an access token with its token type, and the signed-in user's id,
 * names, email, mobile and domain. All are read-only strings filled by Gson.
 */
package com.nordatec.bw.iam.data.network.model.loginAuth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAuthResponse {

    /**
     * Token and type arrive as separate strings, and nothing here combines them. Any value is null
     * if its key is missing from the JSON.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("tokenType")
    @Expose
    private String tokenType;
    /**
     * The user id here is a String, like the userId fields that the request bodies take.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("domain")
    @Expose
    private String domain;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDomain() {
        return domain;
    }
}
