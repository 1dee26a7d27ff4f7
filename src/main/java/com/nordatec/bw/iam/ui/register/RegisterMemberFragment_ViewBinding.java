/*
 * Binds the view fields of a RegisterMemberFragment to widgets found by id in an inflated layout,
 * and clears them again on unbind. The constructor assigns ten fields from the root view,
 * including a SmartRecyclerView for the contact member list. unbind nulls the same ten fields and
 * the target, and it throws if called twice.
 */
package com.nordatec.bw.iam.ui.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerView;

public class RegisterMemberFragment_ViewBinding implements Unbinder {
  private RegisterMemberFragment target;

  /**
   * Runs once per inflated layout; a missing id or a view of the wrong class throws and stops
   * binding at that field.
   */
  public RegisterMemberFragment_ViewBinding(RegisterMemberFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", AppCompatButton.class);
    target.rvContactMember = Utils.findRequiredViewAsType(source, R.id.rv_contact_member, "field 'rvContactMember'", SmartRecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.edtFirstMiddleName = Utils.findRequiredViewAsType(source, R.id.edt_first_middle_name, "field 'edtFirstMiddleName'", AppCompatEditText.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", AppCompatEditText.class);
    // edtMobile reads the edt_mobile_first id, the same id name the individual form uses for its
    // first mobile input.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile_first, "field 'edtMobile'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    RegisterMemberFragment target = this.target;
    // Because target is set to null just below, this check rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so the fragment keeps no views after
    // unbind.
    target.progressBar = null;
    target.llMember = null;
    target.btnAdd = null;
    target.rvContactMember = null;
    target.btnSubmit = null;
    target.edtPassword = null;
    target.llPassword = null;
    target.edtFirstMiddleName = null;
    target.edtSurname = null;
    target.edtMobile = null;
  }
}
