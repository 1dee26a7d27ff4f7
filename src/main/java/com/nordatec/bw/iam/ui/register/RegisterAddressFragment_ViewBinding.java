/*
 * Connects RegisterAddressFragment's view fields to its f_address_detail layout. The constructor
 * looks up each of the thirteen views by id in the source view and assigns it to the fragment, and
 * unbind sets them all back to null. Each lookup throws when the id is absent or the view has
 * another type, and the message names the field. The fragment receives this object through
 * setUnBinder in onCreateView.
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

public class RegisterAddressFragment_ViewBinding implements Unbinder {
  private RegisterAddressFragment target;

  public RegisterAddressFragment_ViewBinding(RegisterAddressFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", AppCompatEditText.class);
    target.sprDistrict = Utils.findRequiredViewAsType(source, R.id.spr_district, "field 'sprDistrict'", Spinner.class);
    target.sprCity = Utils.findRequiredViewAsType(source, R.id.spr_city, "field 'sprCity'", Spinner.class);
    target.edtVillage = Utils.findRequiredViewAsType(source, R.id.edt_village, "field 'edtVillage'", AppCompatEditText.class);
    target.sprLocality = Utils.findRequiredViewAsType(source, R.id.spr_locality, "field 'sprLocality'", Spinner.class);
    target.radioHouseType = Utils.findRequiredViewAsType(source, R.id.radio_house_type, "field 'radioHouseType'", RadioGroup.class);
    target.radioToilateType = Utils.findRequiredViewAsType(source, R.id.radio_toilate_type, "field 'radioToilateType'", RadioGroup.class);
    target.radMulHouse = Utils.findRequiredViewAsType(source, R.id.rad_mul_house, "field 'radMulHouse'", RadioButton.class);
    target.radSingalHouse = Utils.findRequiredViewAsType(source, R.id.rad_singal_house, "field 'radSingalHouse'", RadioButton.class);
    // The private-toilet button, rad_private_toilate, is stored in the field named
    // radPrivateHouse.
    target.radPrivateHouse = Utils.findRequiredViewAsType(source, R.id.rad_private_toilate, "field 'radPrivateHouse'", RadioButton.class);
    target.radSharedToilate = Utils.findRequiredViewAsType(source, R.id.rad_shared_toilate, "field 'radSharedToilate'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target up front makes unbind run only once; a second call throws
    // IllegalStateException.
    RegisterAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, which is why showLoading and hideLoading
    // null-check progressBar.
    target.progressBar = null;
    target.btnContinue = null;
    target.edtAddress = null;
    target.sprDistrict = null;
    target.sprCity = null;
    target.edtVillage = null;
    target.sprLocality = null;
    target.radioHouseType = null;
    target.radioToilateType = null;
    target.radMulHouse = null;
    target.radSingalHouse = null;
    target.radPrivateHouse = null;
    target.radSharedToilate = null;
  }
}
