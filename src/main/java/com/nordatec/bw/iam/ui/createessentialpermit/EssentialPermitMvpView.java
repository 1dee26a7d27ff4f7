/*
 * Callbacks the permit screen implements, so its presenter can deliver a created permit, an
 * update's RegisterResponse, or a toast message.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;

public interface EssentialPermitMvpView extends MvpView {
    void onCreatePermitResponse(CreatePermitResponse createPermitResponse);
    void onUpdateResponse(RegisterResponse registerResponse);
    void onToast(String msg);
}
