/*
 * Connects PermitDetailActivity's view fields to the views in its layout and disconnects them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under the given root and assigns it to the matching field. A missing or wrongly typed
 * view raises an error naming the field. unbind nulls every assigned field and can succeed only
 * once per instance.
 */
package com.nordatec.bw.iam.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class PermitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private PermitDetailActivity target;

    /**
     * The decor view holds the window's whole tree, so setContentView must already have run, as
     * onCreate does, or the lookups find nothing.
     */
    public PermitDetailActivity_ViewBinding(PermitDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PermitDetailActivity_ViewBinding(PermitDetailActivity target, View source) {
        this.target = target;

        // These assignments write straight into the activity's fields, which is why those fields
        // cannot be private: this class reaches them only through package access. The quoted text
        // names the field in the exception raised for a missing or mistyped view.
        target.llIdentityNumber = Utils.findRequiredViewAsType(source, R.id.ll_identificationNumber, "field 'llIdentityNumber'", LinearLayout.class);
        target.lblAddress = Utils.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblAddress'", AppCompatTextView.class);
        target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.llDistrict = Utils.findRequiredViewAsType(source, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", AppCompatTextView.class);
        target.txtValidity = Utils.findRequiredViewAsType(source, R.id.txt_validity, "field 'txtValidity'", AppCompatTextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'destination'", AppCompatTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", AppCompatTextView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", AppCompatImageView.class);
        target.txtPermittype = Utils.findRequiredViewAsType(source, R.id.txt_permittype, "field 'txtPermittype'", AppCompatTextView.class);
        target.txtIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.txt_identificationNumber, "field 'txtIdentificationNumber'", AppCompatTextView.class);
        target.btnQrcode = Utils.findRequiredViewAsType(source, R.id.btn_qrcode, "field 'btnQrcode'", AppCompatButton.class);
        target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", AppCompatTextView.class);
        target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", AppCompatTextView.class);
        target.txtDob = Utils.findRequiredViewAsType(source, R.id.txt_dob, "field 'txtDob'", AppCompatTextView.class);
        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", AppCompatTextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", AppCompatTextView.class);
        target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txtDistrict'", AppCompatTextView.class);
        target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PermitDetailActivity target = this.target;
        // A second call throws instead of passing silently, which surfaces a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree. Any later use of
        // these fields in the activity, such as a lookup callback calling setText, would then
        // fail.
        target.llIdentityNumber = null;
        target.lblAddress = null;
        target.llGender = null;
        target.llCity = null;
        target.llDistrict = null;
        target.txtStartDate = null;
        target.txtValidity = null;
        target.txtName = null;
        target.destination = null;
        target.txtCity = null;
        target.imgStatus = null;
        target.txtPermittype = null;
        target.txtIdentificationNumber = null;
        target.btnQrcode = null;
        target.txtMobile = null;
        target.txtGender = null;
        target.txtDob = null;
        target.txtReason = null;
        target.txtStatus = null;
        target.txtDistrict = null;
        target.txtZone = null;
        target.progressBar = null;
    }
}
