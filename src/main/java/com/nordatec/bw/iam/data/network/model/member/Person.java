/*
 * Holds one person's names, mobile, email, identity number and designation. Every field has a
 * getter and a setter, so the class can be both read from and written to JSON. It implements
 * Serializable and has only String fields, so instances pass through Java serialization as they
 * are.
 */
package com.nordatec.bw.iam.data.network.model.member;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Person implements Serializable {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Serialized as "identityNumber", a different key from "identificNumber" in Event and
     * "identificationNumber" in UserPermit.
     */
    @SerializedName("identityNumber")
    @Expose
    private String identityNumber;
    /**
     * Designation is free text, and nothing here limits it to a set of values.
     */
    @SerializedName("designation")
    @Expose
    private String designation;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
