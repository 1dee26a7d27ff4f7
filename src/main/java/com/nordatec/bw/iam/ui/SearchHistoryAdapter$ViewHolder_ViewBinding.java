/*
 * Binds the eleven view fields of a search-history row holder to views looked up by id in the
 * row's view, and sets them back to null on unbind. The constructor fetches each id with
 * findRequiredViewAsType, which throws when a view is absent or has another type. Binding
 * therefore needs a row layout that holds all eleven ids. unbind may run only once per binding.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null on unbind, and that null marks the bindings as cleared.
   */
  private SearchHistoryAdapter.ViewHolder target;

  public SearchHistoryAdapter$ViewHolder_ViewBinding(SearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or has the wrong
    // type.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llVillage = Utils.findRequiredViewAsType(source, R.id.ll_village, "field 'llVillage'", LinearLayout.class);
    target.llZone = Utils.findRequiredViewAsType(source, R.id.ll_zone, "field 'llZone'", LinearLayout.class);
    target.txtIdNumber = Utils.findRequiredViewAsType(source, R.id.txt_id_number, "field 'txtIdNumber'", AppCompatTextView.class);
    target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", AppCompatTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", AppCompatTextView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lblName'", AppCompatTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", AppCompatTextView.class);
    target.txtVillage = Utils.findRequiredViewAsType(source, R.id.txt_village, "field 'txtVillage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddress = null;
    target.llVillage = null;
    target.llZone = null;
    target.txtIdNumber = null;
    target.txtZone = null;
    target.txtAddress = null;
    target.lblName = null;
    target.txtName = null;
    target.txtDateTime = null;
    target.txtMobile = null;
    target.txtVillage = null;
  }
}
