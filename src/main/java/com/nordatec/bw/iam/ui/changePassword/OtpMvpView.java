/*
 * View contract for the OTP screen: the presenter calls startSyncService, onUserExit,
 * onOtpRequest, onOtpValidateResponse and onToast, plus the MvpView loading methods; it also
 * declares showOtpFragment and openMainActivity.
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.otpValidate.OtpValidateResponse;

public interface OtpMvpView extends MvpView {
    void showOtpFragment();

    void onOtpRequest(OtpResponse otpResponse);

    void onOtpValidateResponse(OtpValidateResponse otpResponse);

    void onUserExit(Boolean userExit);

    void onToast(String msg);

    void startSyncService();

    void openMainActivity();

}
