/*
 * Plain holder for a QR code's access URL and encoded data, with no Gson annotations; being
 * Serializable lets instances pass through Java serialization.
 */
package com.nordatec.bw.iam.data.network.model.permit;

import java.io.Serializable;

public class QrCode implements Serializable{

    private String accessUrl;
    private String encodedData;

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getEncodedData() {
        return encodedData;
    }

    public void setEncodedData(String encodedData) {
        this.encodedData = encodedData;
    }
}
