/*
 * Generated ButterKnife binder for CreateEssentialPermitActivity, created by
 * ButterKnife.bind(this) in its onCreate. The constructor fills the six form fields by id from the
 * given root view. unbind sets them back to null and can be called only once.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class CreateEssentialPermitActivity_ViewBinding implements Unbinder {
  private CreateEssentialPermitActivity target;

  public CreateEssentialPermitActivity_ViewBinding(CreateEssentialPermitActivity target) {
    // Uses the window's decor view as the lookup root, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CreateEssentialPermitActivity_ViewBinding(CreateEssentialPermitActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, naming the quoted
    // field in the message. The fields are package-private, so this class must sit in the
    // activity's package.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.edtAppliedCapacity = Utils.findRequiredViewAsType(source, R.id.edt_applied_capacity, "field 'edtAppliedCapacity'", AppCompatEditText.class);
    target.edtTotalCapacity = Utils.findRequiredViewAsType(source, R.id.edt_total_capacity, "field 'edtTotalCapacity'", AppCompatEditText.class);
    target.sprZone = Utils.findRequiredViewAsType(source, R.id.spr_zone, "field 'sprZone'", Spinner.class);
    target.sprTown = Utils.findRequiredViewAsType(source, R.id.spr_town, "field 'sprTown'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CreateEssentialPermitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws rather than touching the
    // activity again.
    this.target = null;

    target.progressBar = null;
    target.edtAppliedCapacity = null;
    target.edtTotalCapacity = null;
    target.sprZone = null;
    target.sprTown = null;
    target.btnSubmit = null;
  }
}
