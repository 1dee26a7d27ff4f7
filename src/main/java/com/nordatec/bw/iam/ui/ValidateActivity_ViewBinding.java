/*
 * Fills ValidateActivity's four bound view fields from views found by id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, so it needs the content
 * view set first. A missing or wrongly typed view makes the lookup throw.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class ValidateActivity_ViewBinding implements Unbinder {
  private ValidateActivity target;

  public ValidateActivity_ViewBinding(ValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnValidate = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btnValidate'", AppCompatButton.class);
    target.llValidate = Utils.findRequiredViewAsType(source, R.id.ll_validate, "field 'llValidate'", LinearLayout.class);
    target.edtPermitNumber = Utils.findRequiredViewAsType(source, R.id.edt_permit_number, "field 'edtPermitNumber'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.progressBar = null;
    target.btnValidate = null;
    target.llValidate = null;
    target.edtPermitNumber = null;
  }
}
