/*
 * Connects the six annotated view fields of ValidatePermitActivity to the views in its layout, and
 * later releases them. Each lookup fails at once if a view with the expected id and type is not
 * under the given root. unbind nulls every field, and a second call throws.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class ValidatePermitActivity_ViewBinding implements Unbinder {
  private ValidatePermitActivity target;

  public ValidatePermitActivity_ViewBinding(ValidatePermitActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ValidatePermitActivity_ViewBinding(ValidatePermitActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnValidate = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btnValidate'", AppCompatButton.class);
    target.llValidate = Utils.findRequiredViewAsType(source, R.id.ll_validate, "field 'llValidate'", LinearLayout.class);
    target.llValidateByScan = Utils.findRequiredViewAsType(source, R.id.ll_validate_by_scan, "field 'llValidateByScan'", LinearLayout.class);
    target.edtPermitNumber = Utils.findRequiredViewAsType(source, R.id.edt_permit_number, "field 'edtPermitNumber'", AppCompatEditText.class);
    target.sprDepartureZone = Utils.findRequiredViewAsType(source, R.id.spr_departure_zone, "field 'sprDepartureZone'", Spinner.class);
  }

  @Override
  public void unbind() {
    ValidatePermitActivity target = this.target;
    // Clearing target first makes unbind usable only once; a repeat call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.btnValidate = null;
    target.llValidate = null;
    target.llValidateByScan = null;
    target.edtPermitNumber = null;
    target.sprDepartureZone = null;
  }
}
