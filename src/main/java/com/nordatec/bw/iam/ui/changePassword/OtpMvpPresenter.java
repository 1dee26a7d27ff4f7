/*
 * Presenter calls for the OTP screen: check that a mobile number exists for a user type, request
 * an OTP, and validate the OTP entered.
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.otp.OtpValidateBody;

public interface OtpMvpPresenter<V extends OtpMvpView> extends MvpPresenter<V> {
    void getOtpRequest(String phoneNumber);

    void isUserExit(String mobile, int userType);

    void getOtpValidate(OtpValidateBody otpValidateBody);
}
