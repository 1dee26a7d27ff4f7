/*
 * Fills the nine view fields of an EssentialPermitListAdapter.ViewHolder from a row view by
 * resource id, and clears them again in unbind. The constructor does every lookup at once. Each
 * lookup fails with an exception if the id is missing or the view has another type. unbind may run
 * only once, because a second call finds the target already null and throws.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class EssentialPermitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private EssentialPermitListAdapter.ViewHolder target;

  public EssentialPermitListAdapter$ViewHolder_ViewBinding(EssentialPermitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from the row
    // layout. Note that the id txt_departure_zone feeds the field txtZone.
    target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_departure_zone, "field 'txtZone'", AppCompatTextView.class);
    target.txtArrivalZone = Utils.findRequiredViewAsType(source, R.id.txt_arrival_zone, "field 'txtArrivalZone'", AppCompatTextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", AppCompatTextView.class);
    target.txtStartFrom = Utils.findRequiredViewAsType(source, R.id.txt_start_from, "field 'txtStartFrom'", AppCompatTextView.class);
    target.txtEndOn = Utils.findRequiredViewAsType(source, R.id.txt_end_on, "field 'txtEndOn'", AppCompatTextView.class);
    target.btnViewQr = Utils.findRequiredViewAsType(source, R.id.btn_view_qr, "field 'btnViewQr'", AppCompatButton.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", AppCompatTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtIdnumber = Utils.findRequiredViewAsType(source, R.id.txt_idnumber, "field 'txtIdnumber'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EssentialPermitListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the holder even though the
    // holder object lives on.
    this.target = null;

    target.txtZone = null;
    target.txtArrivalZone = null;
    target.txtReason = null;
    target.txtStartFrom = null;
    target.txtEndOn = null;
    target.btnViewQr = null;
    target.txtMobile = null;
    target.txtName = null;
    target.txtIdnumber = null;
  }
}
