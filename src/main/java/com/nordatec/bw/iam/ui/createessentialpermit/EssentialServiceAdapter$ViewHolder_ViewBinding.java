/*
 * Looks up each view of an essential-service list row by id and stores it in the matching field of
 * the row's ViewHolder, then clears those fields again when unbind is called. The constructor
 * fills all fourteen fields from the given row view in one pass, and unbind releases the holder at
 * most once.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class EssentialServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null to record that the bindings were
   * cleared.
   */
  private EssentialServiceAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws an IllegalStateException
   * naming the field if the id is missing from source or the view has another class. A row layout
   * that lacks any of these ids therefore fails when the holder is created, not later with a null
   * field.
   */
  @UiThread
  public EssentialServiceAdapter$ViewHolder_ViewBinding(EssentialServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtPermitName = Utils.findRequiredViewAsType(source, R.id.txt_permit_name, "field 'txtPermitName'", AppCompatTextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", AppCompatTextView.class);
    target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", AppCompatTextView.class);
    target.txtTown = Utils.findRequiredViewAsType(source, R.id.txt_town, "field 'txtTown'", AppCompatTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", AppCompatTextView.class);
    target.txtRegisterNumber = Utils.findRequiredViewAsType(source, R.id.txt_register_number, "field 'txtRegisterNumber'", AppCompatTextView.class);
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btn_approve_company, "field 'btnApprove'", AppCompatButton.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", AppCompatButton.class);
    target.btnCancelCompany = Utils.findRequiredViewAsType(source, R.id.btn_cancel_company, "field 'btnCancelCompany'", AppCompatButton.class);
    target.txtappliedCapacity = Utils.findRequiredViewAsType(source, R.id.txt_applied_capacity, "field 'txtappliedCapacity'", AppCompatTextView.class);
    target.txtTotalCapacity = Utils.findRequiredViewAsType(source, R.id.txt_total_capacity, "field 'txtTotalCapacity'", AppCompatTextView.class);
    target.lblEssential = Utils.findRequiredViewAsType(source, R.id.lbl_essential, "field 'lblEssential'", AppCompatTextView.class);
    target.txtConsumedCapacity = Utils.findRequiredViewAsType(source, R.id.txt_consumed_capacity, "field 'txtConsumedCapacity'", AppCompatTextView.class);
    target.txtApprovedCapacity = Utils.findRequiredViewAsType(source, R.id.txt_approved_capacity, "field 'txtApprovedCapacity'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssentialServiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so the release runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder before emptying the view fields.
    this.target = null;

    // Nulling every view field means the holder no longer keeps the row's views reachable through
    // these fields.
    target.txtPermitName = null;
    target.txtMobile = null;
    target.txtZone = null;
    target.txtTown = null;
    target.txtStatus = null;
    target.txtRegisterNumber = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.btnCancelCompany = null;
    target.txtappliedCapacity = null;
    target.txtTotalCapacity = null;
    target.lblEssential = null;
    target.txtConsumedCapacity = null;
    target.txtApprovedCapacity = null;
  }
}
