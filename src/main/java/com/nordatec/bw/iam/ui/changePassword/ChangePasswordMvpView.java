/*
 * Callbacks the password-change presenter drives: show a message, and deliver the request's
 * result.
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.MvpView;

public interface ChangePasswordMvpView extends MvpView {
    void onToast(String toast);

    void onChangePasswordResponse(Object response);
}
