/*
 * Connects NewUserActivity's view fields to their views. The constructors look up each id in the
 * source view, which defaults to the window's decor view, and assign it; ButterKnife fails if a
 * view is missing or has the wrong type. unbind nulls the same fields, and a second call throws
 * because target has already been cleared.
 */
package com.nordatec.bw.iam.ui.register.newUser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  public NewUserActivity_ViewBinding(NewUserActivity target) {
    // The decor view holds the whole content set by setContentView, so binding must happen after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserActivity_ViewBinding(NewUserActivity target, View source) {
    this.target = target;

    // Each lookup names the field so a missing or mistyped view can be reported by name.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", AppCompatEditText.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", AppCompatEditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", AppCompatEditText.class);
    target.edtmobileFirst = Utils.findRequiredViewAsType(source, R.id.edt_mobile_first, "field 'edtmobileFirst'", AppCompatEditText.class);
    target.sprCountyCodeFirst = Utils.findRequiredViewAsType(source, R.id.spr_countrycode_first, "field 'sprCountyCodeFirst'", Spinner.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", AppCompatEditText.class);
    target.sprLocality = Utils.findRequiredViewAsType(source, R.id.spr_locality, "field 'sprLocality'", Spinner.class);
  }

  @Override
  public void unbind() {
    NewUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    this.target = null;

    target.progressBar = null;
    target.btnSubmit = null;
    target.edtPassword = null;
    target.llPassword = null;
    target.edtSurname = null;
    target.edtFirstName = null;
    target.edtIdNumber = null;
    target.edtmobileFirst = null;
    target.sprCountyCodeFirst = null;
    target.edtAddress = null;
    target.sprLocality = null;
  }
}
