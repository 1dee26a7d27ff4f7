/*
 * Connects the views of the event-creation screen to CreateTrackingActivity's fields by id and
 * clears them again on unbind. The binding happens once, in a constructor, and unbind undoes it
 * and may be called only once.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class CreateTrackingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null to record that the bindings were cleared.
   */
  private CreateTrackingActivity target;

  /**
   * Searches the whole window, starting from its decor view, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public CreateTrackingActivity_ViewBinding(CreateTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTrackingActivity_ViewBinding(CreateTrackingActivity target, View source) {
    this.target = target;

    // Each of the twelve lookups throws IllegalStateException naming the field if its id is absent
    // or the view has another class. A layout change therefore breaks when the binding is created,
    // not later.
    target.btnCreateEvent = Utils.findRequiredViewAsType(source, R.id.btn_create_event, "field 'btnCreateEvent'", AppCompatButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.sprEventType = Utils.findRequiredViewAsType(source, R.id.spr_event_type, "field 'sprEventType'", Spinner.class);
    target.edtEventName = Utils.findRequiredViewAsType(source, R.id.edt_event_name, "field 'edtEventName'", AppCompatEditText.class);
    target.edtEventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'edtEventTime'", AppCompatEditText.class);
    target.edtEventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'edtEventDate'", AppCompatEditText.class);
    target.edtHour = Utils.findRequiredViewAsType(source, R.id.event_hour, "field 'edtHour'", AppCompatEditText.class);
    target.edtMin = Utils.findRequiredViewAsType(source, R.id.event_min, "field 'edtMin'", AppCompatEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", AppCompatEditText.class);
    target.sprZone = Utils.findRequiredViewAsType(source, R.id.spr_zone, "field 'sprZone'", Spinner.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", AppCompatEditText.class);
    target.edtTotalParticipate = Utils.findRequiredViewAsType(source, R.id.edt_total_participate, "field 'edtTotalParticipate'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTrackingActivity target = this.target;
    // A repeat call throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds its views through these fields.
    target.btnCreateEvent = null;
    target.progressBar = null;
    target.sprEventType = null;
    target.edtEventName = null;
    target.edtEventTime = null;
    target.edtEventDate = null;
    target.edtHour = null;
    target.edtMin = null;
    target.edtAddress = null;
    target.sprZone = null;
    target.edtCity = null;
    target.edtTotalParticipate = null;
  }
}
