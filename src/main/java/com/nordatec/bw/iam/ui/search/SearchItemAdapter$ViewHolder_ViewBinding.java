/*
 * Fills the five view fields of a search row holder from the row view and sets them back to null
 * on unbind. SearchItemAdapter.ViewHolder triggers the binding through ButterKnife.bind(this,
 * itemView) in its constructor, so every field is set once the holder exists.
 */
package com.nordatec.bw.iam.ui.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class SearchItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchItemAdapter.ViewHolder target;

  /**
   * There is only the two-argument form here, because a row holder has no window to search; the
   * inflated row view is always passed in as source.
   */
  public SearchItemAdapter$ViewHolder_ViewBinding(SearchItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks that id or the view has a
    // different type.
    target.txtPermitName = Utils.findRequiredViewAsType(source, R.id.txt_permit_name, "field 'txtPermitName'", AppCompatTextView.class);
    target.txtPermitNumber = Utils.findRequiredViewAsType(source, R.id.txt_permit_number, "field 'txtPermitNumber'", AppCompatTextView.class);
    target.llPermit = Utils.findRequiredViewAsType(source, R.id.ll_permit, "field 'llPermit'", LinearLayout.class);
    target.txtValidity = Utils.findRequiredViewAsType(source, R.id.txt_validity, "field 'txtValidity'", AppCompatTextView.class);
    target.btnViewPermit = Utils.findRequiredViewAsType(source, R.id.btn_view_permit, "field 'btnViewPermit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SearchItemAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPermitName = null;
    target.txtPermitNumber = null;
    target.llPermit = null;
    target.txtValidity = null;
    target.btnViewPermit = null;
  }
}
