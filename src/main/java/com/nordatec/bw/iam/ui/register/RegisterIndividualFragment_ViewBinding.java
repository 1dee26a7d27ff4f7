/*
 * Connects each view field of a RegisterIndividualFragment to its widget in an inflated layout,
 * and later clears those fields again. The constructor looks up every widget by resource id under
 * the given root view and assigns it to the fragment, so it can only run once that layout exists.
 * unbind then nulls the same fields and the held target, and it may be called only once per
 * binding.
 */
package com.nordatec.bw.iam.ui.register;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class RegisterIndividualFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which also marks that the bindings
   * were cleared.
   */
  private RegisterIndividualFragment target;

  /**
   * source is the root view searched for every id; a missing or mistyped view throws, which ends
   * the constructor and leaves the later fields unassigned.
   */
  public RegisterIndividualFragment_ViewBinding(RegisterIndividualFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is not under source
    // or the view is not of the given class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", AppCompatEditText.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", AppCompatEditText.class);
    target.edtMiddleName = Utils.findRequiredViewAsType(source, R.id.edt_middle_name, "field 'edtMiddleName'", AppCompatEditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", AppCompatEditText.class);
    target.edtNationality = Utils.findRequiredViewAsType(source, R.id.edt_nationality, "field 'edtNationality'", AppCompatEditText.class);
    target.edtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.edt_date_of_birth, "field 'edtDateOfBirth'", AppCompatEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", AppCompatEditText.class);
    target.geMale = Utils.findRequiredViewAsType(source, R.id.ge_male, "field 'geMale'", RadioButton.class);
    // The field getFeMale is bound to the ge_female button, which sits with geMale above inside
    // radioGender.
    target.getFeMale = Utils.findRequiredViewAsType(source, R.id.ge_female, "field 'getFeMale'", RadioButton.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.radio_gender, "field 'radioGender'", RadioGroup.class);
    target.edtmobileFirst = Utils.findRequiredViewAsType(source, R.id.edt_mobile_first, "field 'edtmobileFirst'", AppCompatEditText.class);
    target.edtSecondMobile = Utils.findRequiredViewAsType(source, R.id.edt_second_mobile, "field 'edtSecondMobile'", AppCompatEditText.class);
    // The two country code spinners pair with the first and second mobile inputs bound just above.
    target.sprCountyCodeFirst = Utils.findRequiredViewAsType(source, R.id.spr_countrycode_first, "field 'sprCountyCodeFirst'", Spinner.class);
    target.sprCountyCodeSecond = Utils.findRequiredViewAsType(source, R.id.spr_countrycode_second, "field 'sprCountyCodeSecond'", Spinner.class);
  }

  @Override
  public void unbind() {
    RegisterIndividualFragment target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment drop its view references, so this list must
    // match the constructor's assignments one for one.
    target.progressBar = null;
    target.btnContinue = null;
    target.edtSurname = null;
    target.edtFirstName = null;
    target.edtMiddleName = null;
    target.edtIdNumber = null;
    target.edtNationality = null;
    target.edtDateOfBirth = null;
    target.edtEmail = null;
    target.geMale = null;
    target.getFeMale = null;
    target.radioGender = null;
    target.edtmobileFirst = null;
    target.edtSecondMobile = null;
    target.sprCountyCodeFirst = null;
    target.sprCountyCodeSecond = null;
  }
}
