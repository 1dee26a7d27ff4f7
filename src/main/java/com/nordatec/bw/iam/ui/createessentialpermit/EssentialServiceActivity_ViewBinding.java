/*
 * Looks up each of the activity's eleven bound views by id in a root view, checks its type, and
 * stores it in the matching field of the activity. unbind later sets all those fields back to
 * null, and the binder keeps the target only until then.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerView;

public class EssentialServiceActivity_ViewBinding implements Unbinder {
  private EssentialServiceActivity target;

  /**
   * Uses the window's decor view as the root, so the whole window is searched for the ids.
   */
  public EssentialServiceActivity_ViewBinding(EssentialServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EssentialServiceActivity_ViewBinding(EssentialServiceActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is not in the layout or the view has a
    // different type.
    target.rvEssentialList = Utils.findRequiredViewAsType(source, R.id.rv_essential_list, "field 'rvEssentialList'", SmartRecyclerView.class);
    target.rvPermitList = Utils.findRequiredViewAsType(source, R.id.rv_permit_list, "field 'rvPermitList'", SmartRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llApplyQuota = Utils.findRequiredViewAsType(source, R.id.ll_apply_quota, "field 'llApplyQuota'", LinearLayout.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", AppCompatButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rlPermits = Utils.findRequiredViewAsType(source, R.id.rl_permits, "field 'rlPermits'", RelativeLayout.class);
    target.btnCreatePermit = Utils.findRequiredViewAsType(source, R.id.btn_create_permit, "field 'btnCreatePermit'", FloatingActionButton.class);
    target.edtIdentityNumber = Utils.findRequiredViewAsType(source, R.id.edt_identity_number, "field 'edtIdentityNumber'", AppCompatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.imgClearFilter = Utils.findRequiredViewAsType(source, R.id.img_clear_filter, "field 'imgClearFilter'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    EssentialServiceActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once the bindings are
    // released.
    target.rvEssentialList = null;
    target.rvPermitList = null;
    target.progressBar = null;
    target.llApplyQuota = null;
    target.btnApply = null;
    target.tabLayout = null;
    target.rlPermits = null;
    target.btnCreatePermit = null;
    target.edtIdentityNumber = null;
    target.btnSearch = null;
    target.imgClearFilter = null;
  }
}
