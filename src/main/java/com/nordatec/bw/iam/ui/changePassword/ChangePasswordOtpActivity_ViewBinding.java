/*
 * ButterKnife view binder for ChangePasswordOtpActivity. The constructor finds each of the eight
 * bound ids under a root view and stores the typed view in the matching activity field, and unbind
 * nulls those same fields. The two constructors differ only in the root they search.
 */
package com.nordatec.bw.iam.ui.changePassword;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class ChangePasswordOtpActivity_ViewBinding implements Unbinder {
    private ChangePasswordOtpActivity target;

    public ChangePasswordOtpActivity_ViewBinding(ChangePasswordOtpActivity target) {
        // The activity's decor view is the default root, so setContentView must have run first, as
        // onCreate does before init binds.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordOtpActivity_ViewBinding(ChangePasswordOtpActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout missing any of these ids fails at bind time rather than later.
        target.txtResendOtp = Utils.findRequiredViewAsType(source, R.id.txt_resend_otp, "field 'txtResendOtp'", AppCompatTextView.class);
        target.txtOtpAttempt = Utils.findRequiredViewAsType(source, R.id.txt_otp_attempt, "field 'txtOtpAttempt'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnValidateOtp = Utils.findRequiredViewAsType(source, R.id.btn_validate_otp, "field 'btnValidateOtp'", AppCompatButton.class);
        target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", AppCompatEditText.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", AppCompatEditText.class);
        target.msgMobile = Utils.findRequiredViewAsType(source, R.id.msg_mobile, "field 'msgMobile'", AppCompatTextView.class);
        target.btnGetOtp = Utils.findRequiredViewAsType(source, R.id.btn_get_otp, "field 'btnGetOtp'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ChangePasswordOtpActivity target = this.target;
        // Only one unbind is allowed: target is cleared first, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's null checks on progressBar are what keep showLoading and
        // hideLoading from failing.
        target.txtResendOtp = null;
        target.txtOtpAttempt = null;
        target.progressBar = null;
        target.btnValidateOtp = null;
        target.edtOtp = null;
        target.edtMobile = null;
        target.msgMobile = null;
        target.btnGetOtp = null;
    }
}
