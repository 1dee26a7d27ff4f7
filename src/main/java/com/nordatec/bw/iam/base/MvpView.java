/*
 * Lists the calls a presenter makes on its screen: loading indicators, errors by resource or by
 * text, logout on token expiry, connectivity, keyboard and analytics.
 */
package com.nordatec.bw.iam.base;

import androidx.annotation.StringRes;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What every screen offers its presenter.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    void openActivityOnTokenExpire();

    void onError(@StringRes int resId);

    void onError(String message);

    boolean isNetworkConnected();

    void hideKeyboard();

    FirebaseAnalytics getFireBaseAnalytics();
}
