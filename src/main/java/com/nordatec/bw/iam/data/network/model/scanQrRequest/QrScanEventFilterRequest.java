/*
 * Envelope for the scan-history statement endpoint and its download endpoint, carrying a
 * QrScanEvent filter.
 */
package com.nordatec.bw.iam.data.network.model.scanQrRequest;

public class QrScanEventFilterRequest {


    /**
     * Defaults to the history action; BackgroundNotificationService swaps in
     * ACTION_DOWNLOAD_CUSTOM for downloads.
     */
    private String actionCode = "ACTION_SCANHISTORY_CUSTOM";
    private QrScanEvent requestBody;

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public QrScanEvent getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(QrScanEvent requestBody) {
        this.requestBody = requestBody;
    }

}
