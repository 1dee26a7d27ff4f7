/*
 * Binds the six views of QrcodeDetailActivity. The constructor looks up each id in source, which
 * by default is the window's decor view, and assigns it to the matching field. unbind nulls those
 * fields and drops the target so the views can be released.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class QrcodeDetailActivity_ViewBinding implements Unbinder {
  private QrcodeDetailActivity target;

  @UiThread
  public QrcodeDetailActivity_ViewBinding(QrcodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeDetailActivity_ViewBinding(QrcodeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must keep these ids and types.
    target.llShareWatsapp = Utils.findRequiredViewAsType(source, R.id.ll_share_whatsapp, "field 'llShareWatsapp'", LinearLayout.class);
    target.llShareEmail = Utils.findRequiredViewAsType(source, R.id.ll_share_email, "field 'llShareEmail'", LinearLayout.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", AppCompatImageView.class);
    target.txtIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.txt_identificationNumber, "field 'txtIdentificationNumber'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llDownloadQrcode = Utils.findRequiredViewAsType(source, R.id.ll_download_qrcode, "field 'llDownloadQrcode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareWatsapp = null;
    target.llShareEmail = null;
    target.imgQrcode = null;
    target.txtIdentificationNumber = null;
    target.progressBar = null;
    target.llDownloadQrcode = null;
  }
}
