/*
 * Binds the views of the company registration fragment's layout to its fields and clears them
 * again. The constructor looks up each view by resource id under the given root view. It assigns
 * each one, cast to its declared widget type, to the matching field on the target fragment.
 * unbind() later nulls the same fields and drops the target reference, so it must run once, after
 * construction; a second call fails.
 */
package com.nordatec.bw.iam.ui.company;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class RegisterCompanyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields receive the views; the constructor sets it and unbind() nulls it, and
     * a null value marks the bindings as already cleared.
     */
    private RegisterCompanyInfoFragment target;

    /**
     * Every lookup is required: ButterKnife's Utils throws if the id is not found under source or
     * the view is not of the given class, and the quoted field name goes into that error. A layout
     * missing one of these ids therefore fails at bind time rather than later through a null
     * field.
     */
    public RegisterCompanyInfoFragment_ViewBinding(RegisterCompanyInfoFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
        target.edtCmpName = Utils.findRequiredViewAsType(source, R.id.edt_cmp_name, "field 'edtCmpName'", AppCompatEditText.class);
        target.edtRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.edt_registration_number, "field 'edtRegistrationNumber'", AppCompatEditText.class);
        target.sprService = Utils.findRequiredViewAsType(source, R.id.spr_service, "field 'sprService'", Spinner.class);
        target.sprMinistry = Utils.findRequiredViewAsType(source, R.id.spr_ministry, "field 'sprMinistry'", Spinner.class);
        target.edtBusinessDescription = Utils.findRequiredViewAsType(source, R.id.edt_business_description, "field 'edtBusinessDescription'", AppCompatEditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", AppCompatEditText.class);
        target.sprDistrict = Utils.findRequiredViewAsType(source, R.id.spr_district, "field 'sprDistrict'", Spinner.class);
        target.sprCity = Utils.findRequiredViewAsType(source, R.id.spr_city, "field 'sprCity'", Spinner.class);
        target.edtVillage = Utils.findRequiredViewAsType(source, R.id.edt_village, "field 'edtVillage'", AppCompatEditText.class);
        target.edtContactPName = Utils.findRequiredViewAsType(source, R.id.edt_contact_p_name, "field 'edtContactPName'", AppCompatEditText.class);
        target.edtContactPNumber = Utils.findRequiredViewAsType(source, R.id.edt_contact_p_number, "field 'edtContactPNumber'", AppCompatEditText.class);
        target.edtContactPEmail = Utils.findRequiredViewAsType(source, R.id.edt_contact_p_email, "field 'edtContactPEmail'", AppCompatEditText.class);
        target.edtTotalStaff = Utils.findRequiredViewAsType(source, R.id.edt_total_staff, "field 'edtTotalStaff'", AppCompatEditText.class);
        target.edtTotalEssentialStaff = Utils.findRequiredViewAsType(source, R.id.edt_total_essential_staff, "field 'edtTotalEssentialStaff'", AppCompatEditText.class);
        target.sprCountrycodeFirst = Utils.findRequiredViewAsType(source, R.id.spr_countrycode_first, "field 'sprCountrycodeFirst'", Spinner.class);
    }

    @Override
    public void unbind() {
        // Reads and clears the target before touching its fields, so a repeated call sees null and
        // throws instead of running again.
        RegisterCompanyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, one for one, so the fragment keeps no views from a
        // layout being torn down; a field added to the constructor needs a matching line here.
        target.progressBar = null;
        target.btnContinue = null;
        target.edtCmpName = null;
        target.edtRegistrationNumber = null;
        target.sprService = null;
        target.sprMinistry = null;
        target.edtBusinessDescription = null;
        target.edtAddress = null;
        target.sprDistrict = null;
        target.sprCity = null;
        target.edtVillage = null;
        target.edtContactPName = null;
        target.edtContactPNumber = null;
        target.edtContactPEmail = null;
        target.edtTotalStaff = null;
        target.edtTotalEssentialStaff = null;
        target.sprCountrycodeFirst = null;
    }
}
