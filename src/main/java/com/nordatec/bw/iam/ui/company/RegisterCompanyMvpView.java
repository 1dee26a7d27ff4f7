/*
 * Callbacks a presenter uses to report outcomes: error text, login success, the registration
 * reply, the untyped update reply, and a request to start syncing.
 */
package com.nordatec.bw.iam.ui.company;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;

/**
 * View contract for the company registration screens.
 */

public interface RegisterCompanyMvpView extends MvpView {

    void onToast(String message);

    void onSuccessLogin(String message);

    void onRegisterResponse(RegisterResponse registerResponse);

    void onUpdateResponse(Object response);

    void startSyncService();
}
