/*
 * Callbacks the new-permit presenter makes on its screen: toasts, the create-permit result, a
 * register update, and REST errors for the screen to handle.
 */
package com.nordatec.bw.iam.ui.createPermit;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;

public interface CreateNewPermitMvpView extends MvpView {
    public void onToast(String msg);

    void onUpdateResponse(RegisterResponse update);

    void onCreatePermitResponse(CreatePermitResponse createPermitReposnse);

    public void errorHandling(RestError restError);
}
