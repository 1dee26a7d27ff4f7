/*
 * Declares the callbacks a registration screen must provide, so that a presenter can return
 * results, show messages and move the user on after a request completes.
 */
package com.nordatec.bw.iam.ui.register;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;

public interface RegisterMvpView extends MvpView {

    /**
     * Receives the Boolean data field of the user check response, passed on unchanged.
     */
    void onUserExit(Boolean response);

    void onOtpRequest(OtpResponse response);

    void onRegisterResponse(RegisterResponse response);

    void onCityResponse(CityResponse response);

    void onUpdateResponse(RegisterResponse response);

    void onSuccessLogin(String message);

    void openMainActivity();

    void showOtpFragment();

    void setOtpAttempt();

    void onToast(String message);

    /**
     * Called by the presenter as soon as a view is attached.
     */
    void startSyncService();
}
