/*
 * Generated ButterKnife binder for CreateNewPermitActivity. The constructor looks up the six form
 * views by id and writes them into the activity's package-private fields, and unbind writes null
 * back into them. ButterKnife.bind(this) in the activity's onCreate creates it with the window's
 * decor view as the root.
 */
package com.nordatec.bw.iam.ui.createPermit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class CreateNewPermitActivity_ViewBinding implements Unbinder {
  private CreateNewPermitActivity target;

  public CreateNewPermitActivity_ViewBinding(CreateNewPermitActivity target) {
    // The decor view is the root of the whole window, so the lookups cover the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewPermitActivity_ViewBinding(CreateNewPermitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and the quoted field name appears in that exception message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", AppCompatEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", AppCompatEditText.class);
    target.sprArrivalZone = Utils.findRequiredViewAsType(source, R.id.spr_arrival_zone, "field 'sprArrivalZone'", Spinner.class);
    target.sprDepartureZone = Utils.findRequiredViewAsType(source, R.id.spr_departure_zone, "field 'sprDepartureZone'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CreateNewPermitActivity target = this.target;
    // A second unbind call throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.edtReason = null;
    target.edtAddress = null;
    target.sprArrivalZone = null;
    target.sprDepartureZone = null;
    target.btnSubmit = null;
  }
}
