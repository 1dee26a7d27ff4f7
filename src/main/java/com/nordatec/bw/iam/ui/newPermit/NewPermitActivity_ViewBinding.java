/*
 * Binds NewPermitActivity's view fields to the views in its layout by id, and clears them again.
 * The one-argument constructor searches the window's decor view, and each lookup requires the view
 * to exist with the given type, failing with the quoted field name otherwise. unbind nulls the
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.nordatec.bw.iam.ui.newPermit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class NewPermitActivity_ViewBinding implements Unbinder {
    private NewPermitActivity target;

    public NewPermitActivity_ViewBinding(NewPermitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPermitActivity_ViewBinding(NewPermitActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", AppCompatEditText.class);
        target.btnCreatePermit = Utils.findRequiredViewAsType(source, R.id.btn_create_permit, "field 'btnCreatePermit'", AppCompatButton.class);
        target.edtDestination = Utils.findRequiredViewAsType(source, R.id.edt_destination, "field 'edtDestination'", AppCompatEditText.class);
        target.sprDistrict = Utils.findRequiredViewAsType(source, R.id.spr_district, "field 'sprDistrict'", Spinner.class);
        target.sprCity = Utils.findRequiredViewAsType(source, R.id.spr_city, "field 'sprCity'", Spinner.class);
        target.sprLocality = Utils.findRequiredViewAsType(source, R.id.spr_locality, "field 'sprLocality'", Spinner.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing the views makes the
        // binding single-use.
        NewPermitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.edtReason = null;
        target.btnCreatePermit = null;
        target.edtDestination = null;
        target.sprDistrict = null;
        target.sprCity = null;
        target.sprLocality = null;
    }
}
