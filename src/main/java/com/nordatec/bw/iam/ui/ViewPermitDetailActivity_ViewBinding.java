/*
 * Connects the twelve annotated view fields of ViewPermitDetailActivity to the views in its
 * layout, and releases them again through unbind. Each field is found by its resource id under a
 * root view and cast to the declared type. A missing view or a wrong type fails at binding time
 * rather than when the field is first used. After unbind, every field is null and the binding
 * cannot be reused.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class ViewPermitDetailActivity_ViewBinding implements Unbinder {
  private ViewPermitDetailActivity target;

  public ViewPermitDetailActivity_ViewBinding(ViewPermitDetailActivity target) {
    // Uses the window's decor view as the root, so any view set through setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ViewPermitDetailActivity_ViewBinding(ViewPermitDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a failed binding points at the exact field
    // and id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtDepartureZone = Utils.findRequiredViewAsType(source, R.id.txt_departure_zone, "field 'txtDepartureZone'", AppCompatTextView.class);
    target.txtArrivalZone = Utils.findRequiredViewAsType(source, R.id.txt_arrival_zone, "field 'txtArrivalZone'", AppCompatTextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", AppCompatTextView.class);
    target.txtStartFrom = Utils.findRequiredViewAsType(source, R.id.txt_start_from, "field 'txtStartFrom'", AppCompatTextView.class);
    target.txtEndOn = Utils.findRequiredViewAsType(source, R.id.txt_end_on, "field 'txtEndOn'", AppCompatTextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", AppCompatImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", AppCompatTextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", AppCompatTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtIdnumber = Utils.findRequiredViewAsType(source, R.id.txt_idnumber, "field 'txtIdnumber'", AppCompatTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ViewPermitDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's references to the activity's views; any access after
    // this point sees null.
    target.progressBar = null;
    target.txtDepartureZone = null;
    target.txtArrivalZone = null;
    target.txtReason = null;
    target.txtStartFrom = null;
    target.txtEndOn = null;
    target.imgStatus = null;
    target.txtStatus = null;
    target.txtMobile = null;
    target.txtName = null;
    target.txtIdnumber = null;
    target.btnBack = null;
  }
}
