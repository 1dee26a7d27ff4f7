/*
 * Presenter contract for the password-change screen; beyond MvpPresenter it adds one call that
 * submits a ChangePasswordRequest.
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.changePassword.ChangePasswordRequest;

public interface ChangePasswordMvpPresenter<V extends ChangePasswordMvpView> extends MvpPresenter<V> {
    void changePassword(ChangePasswordRequest passwordChangeRequest);
}
