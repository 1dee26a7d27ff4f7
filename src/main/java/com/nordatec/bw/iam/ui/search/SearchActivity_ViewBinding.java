/*
 * Fills SearchActivity's four annotated view fields with the views that carry the matching ids,
 * and sets them back to null on unbind.
 */
package com.nordatec.bw.iam.ui.search;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout has no view with that id or the view has
    // another type.
    target.rvPermitList = Utils.findRequiredViewAsType(source, R.id.rv_permit_list, "field 'rvPermitList'", SmartRecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPermitList = null;
    target.edtSearch = null;
    target.imgSearch = null;
    target.progressBar = null;
  }
}
