/*
 * Holds one primary identity number for UserFilterRequest; without @SerializedName, Gson takes its
 * JSON key from its field naming policy.
 */
package com.nordatec.bw.iam.data.network.model.Register;

public class UserFilter {
    private String primaryIdentityNumber;
    public String getPrimaryIdentityNumber() {
        return primaryIdentityNumber;
    }

    public void setPrimaryIdentityNumber(String primaryIdentityNumber) {
        this.primaryIdentityNumber = primaryIdentityNumber;
    }

}
