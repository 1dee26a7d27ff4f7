/*
 * Connects a member row's holder to its views. The constructor finds the remove button and the
 * three text fields by id in the row and stores them in the holder, and unbind later sets them
 * back to null. Each lookup throws when the id is missing or the view has another type.
 */
package com.nordatec.bw.iam.ui.register;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class MemberlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberlistAdapter.ViewHolder target;

  public MemberlistAdapter$ViewHolder_ViewBinding(MemberlistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", AppCompatButton.class);
    target.edtFirstMiddleName = Utils.findRequiredViewAsType(source, R.id.edt_first_middle_name, "field 'edtFirstMiddleName'", AppCompatEditText.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", AppCompatEditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile_first, "field 'edtMobile'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    MemberlistAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemove = null;
    target.edtFirstMiddleName = null;
    target.edtSurname = null;
    target.edtMobile = null;
  }
}
