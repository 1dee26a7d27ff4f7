/*
 * Fills the login fragment's view fields from its inflated layout and clears them on unbind. Every
 * id must be present with a compatible view type, or the constructor throws. unbind throws if it
 * is called twice.
 */
package com.nordatec.bw.iam.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.txtLoginWithOtp = Utils.findRequiredViewAsType(source, R.id.txt_login_with_otp, "field 'txtLoginWithOtp'", AppCompatTextView.class);
    // The layout view for txtSignUp must be an AppCompatButton to match the field type, even
    // though the fragment restyles it as link text.
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'txtSignUp'", AppCompatButton.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", AppCompatButton.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUserName'", AppCompatEditText.class);
    target.edtpassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtpassword'", AppCompatEditText.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.loginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'loginType'", RadioGroup.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_signin, "field 'llSignIn'", LinearLayout.class);
    target.llLoginType = Utils.findRequiredViewAsType(source, R.id.ll_login_type, "field 'llLoginType'", LinearLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, LoginFragment's null checks on progressBar keep late presenter
    // callbacks from failing.
    target.txtLoginWithOtp = null;
    target.txtSignUp = null;
    target.btnSignIn = null;
    target.edtUserName = null;
    target.edtpassword = null;
    target.llMain = null;
    target.progressBar = null;
    target.loginType = null;
    target.llSignIn = null;
    target.llLoginType = null;
    target.forgotPassword = null;
  }
}
