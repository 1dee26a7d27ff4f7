/*
 * Looks up each widget of the home screen layout by resource id and stores it in the matching
 * field of a HomeFragment, then clears those same fields when unbind runs. The constructor does
 * every lookup at once. The layout passed as source must therefore contain each listed id, with a
 * view whose type fits the field. Otherwise Utils.findRequiredViewAsType throws, and its message
 * names the field. The binding keeps a reference to the fragment until unbind, and unbind may be
 * called only once.
 */
package com.nordatec.bw.iam.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. Unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted string only labels the field in the error raised when the id is missing or the
    // view has a different type. Each id must map to a view of the class given as the last
    // argument.
    target.newPermit = Utils.findRequiredViewAsType(source, R.id.new_permit, "field 'newPermit'", AppCompatButton.class);
    target.rvPermitList = Utils.findRequiredViewAsType(source, R.id.rv_permit_list, "field 'rvPermitList'", SmartRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.individual = Utils.findRequiredViewAsType(source, R.id.individual, "field 'individual'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    target.checkpoint = Utils.findRequiredViewAsType(source, R.id.checkpoint, "field 'checkpoint'", LinearLayout.class);
    target.btnScanPermit = Utils.findRequiredViewAsType(source, R.id.btn_scan_permit, "field 'btnScanPermit'", Button.class);
    target.llViewQr = Utils.findRequiredViewAsType(source, R.id.ll_view_qr, "field 'llViewQr'", LinearLayout.class);
    target.llViewQrIn = Utils.findRequiredViewAsType(source, R.id.ll_view_qr_in, "field 'llViewQrIn'", LinearLayout.class);
    target.llScanQr = Utils.findRequiredViewAsType(source, R.id.ll_scan_qr, "field 'llScanQr'", LinearLayout.class);
    target.llScanQrInd = Utils.findRequiredViewAsType(source, R.id.ll_scan_qr_ind, "field 'llScanQrInd'", LinearLayout.class);
    target.edtPermitNumber = Utils.findRequiredViewAsType(source, R.id.edt_permit_number, "field 'edtPermitNumber'", AppCompatEditText.class);
    target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
    target.llValidate = Utils.findRequiredViewAsType(source, R.id.ll_validate, "field 'llValidate'", LinearLayout.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.llNewUser = Utils.findRequiredViewAsType(source, R.id.ll_new_user, "field 'llNewUser'", LinearLayout.class);
    target.llEventTracking = Utils.findRequiredViewAsType(source, R.id.ll_event_tracking, "field 'llEventTracking'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llDownloadCmp = Utils.findRequiredViewAsType(source, R.id.ll_download_cmp, "field 'llDownloadCmp'", LinearLayout.class);
    target.llPermit = Utils.findRequiredViewAsType(source, R.id.ll_permit, "field 'llPermit'", LinearLayout.class);
    target.llRefreshCmpHistory = Utils.findRequiredViewAsType(source, R.id.ll_refresh_cmp_history, "field 'llRefreshCmpHistory'", LinearLayout.class);
    target.btnAppliedEssentialService = Utils.findRequiredViewAsType(source, R.id.btn_applied_essential_service, "field 'btnAppliedEssentialService'", Button.class);
    // The id and the field name differ here: rv_scan_history is bound to rvScanHistoryCmp.
    // Renaming either side must keep this pairing.
    target.rvScanHistoryCmp = Utils.findRequiredViewAsType(source, R.id.rv_scan_history, "field 'rvScanHistoryCmp'", SmartRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is cleared before any fields are nulled. A
    // repeated call therefore finds null and throws IllegalStateException instead of doing
    // nothing.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference held by the fragment is dropped here. Any of these fields read after
    // unbind is null, so code that runs late must check for null first.
    target.newPermit = null;
    target.rvPermitList = null;
    target.progressBar = null;
    target.individual = null;
    target.company = null;
    target.checkpoint = null;
    target.btnScanPermit = null;
    target.llViewQr = null;
    target.llViewQrIn = null;
    target.llScanQr = null;
    target.llScanQrInd = null;
    target.edtPermitNumber = null;
    target.llIdNumber = null;
    target.llValidate = null;
    target.llRefresh = null;
    target.llNewUser = null;
    target.llEventTracking = null;
    target.llDownload = null;
    target.llDownloadCmp = null;
    target.llPermit = null;
    target.llRefreshCmpHistory = null;
    target.btnAppliedEssentialService = null;
    target.rvScanHistoryCmp = null;
  }
}
