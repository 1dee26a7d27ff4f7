/*
 * Presenter contract for login: callLogin submits the credential form for authentication.
 */
package com.nordatec.bw.iam.ui.login;

import com.nordatec.bw.iam.base.MvpPresenter;

import java.util.Map;

public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {

    void callLogin(Map<String, String> loginMap);
}
