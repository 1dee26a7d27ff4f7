/*
 * Connects each annotated view field of RegisterRepresentativeFragment to the view with the
 * matching id in the inflated layout, then clears those fields again on unbind. The fragment
 * obtains an instance from ButterKnife.bind and hands it to setUnBinder.
 */
package com.nordatec.bw.iam.ui.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class RegisterRepresentativeFragment_ViewBinding implements Unbinder {
  private RegisterRepresentativeFragment target;

  /**
   * Every lookup is required: if an id is missing from the layout or its view has another type,
   * findRequiredViewAsType throws, naming the quoted field in its message.
   */
  public RegisterRepresentativeFragment_ViewBinding(RegisterRepresentativeFragment target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", AppCompatEditText.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", AppCompatEditText.class);
    target.edtMiddleName = Utils.findRequiredViewAsType(source, R.id.edt_middle_name, "field 'edtMiddleName'", AppCompatEditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", AppCompatEditText.class);
    target.edtDesignation = Utils.findRequiredViewAsType(source, R.id.edt_designation, "field 'edtDesignation'", AppCompatEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", AppCompatEditText.class);
    target.sprCountrycodeFirst = Utils.findRequiredViewAsType(source, R.id.spr_countrycode_first, "field 'sprCountrycodeFirst'", Spinner.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", AppCompatEditText.class);
    target.edtHomeTelephone = Utils.findRequiredViewAsType(source, R.id.edt_home_telephone, "field 'edtHomeTelephone'", AppCompatEditText.class);
    target.edtWorkTelephone = Utils.findRequiredViewAsType(source, R.id.edt_work_telephone, "field 'edtWorkTelephone'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterRepresentativeFragment target = this.target;
    // A binding can be released only once; the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops references to the old view hierarchy; fragment code touching
    // these fields afterwards must null-check them, as showLoading and hideLoading do.
    target.progressBar = null;
    target.edtSurname = null;
    target.edtFirstName = null;
    target.edtMiddleName = null;
    target.edtIdNumber = null;
    target.edtDesignation = null;
    target.edtEmail = null;
    target.sprCountrycodeFirst = null;
    target.edtMobile = null;
    target.edtHomeTelephone = null;
    target.edtWorkTelephone = null;
    target.edtPassword = null;
    target.btnSubmit = null;
    target.llPassword = null;
  }
}
