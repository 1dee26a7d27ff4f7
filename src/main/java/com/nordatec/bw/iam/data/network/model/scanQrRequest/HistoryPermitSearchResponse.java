package com.nordatec.bw.iam.data.network.model.scanQrRequest;

import com.nordatec.bw.iam.data.network.model.permit.UserPermitSearchResponse;

/**
 * A page of scan history: the same shape as a page of permits found.
 */
public class HistoryPermitSearchResponse extends UserPermitSearchResponse {
}
