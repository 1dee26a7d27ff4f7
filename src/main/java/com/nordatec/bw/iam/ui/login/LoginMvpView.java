/*
 * Callbacks a login presenter uses to report results, track OTP attempts and trigger navigation.
 */
package com.nordatec.bw.iam.ui.login;

import com.nordatec.bw.iam.base.MvpView;

public interface LoginMvpView extends MvpView {

    void onSuccessLogin(String val);

    void showOtpFragment();

    void startSyncService();

    void setOtpAttempt();

    void openMainActivity();
}
