/*
 * Looks up the five views of one event row by id inside the given row view, casts each to its
 * widget type and stores it in the matching field of an EventListAdapter.ViewHolder. The
 * constructor fills the fields and unbind empties them again. Each lookup is passed a field
 * description, which is used in the exception thrown when a required view is missing.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventListAdapter.ViewHolder target;

  /**
   * source is the inflated event_item row, so all five ids must exist in that layout, or
   * construction fails.
   */
  public EventListAdapter$ViewHolder_ViewBinding(EventListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txt_event_date, "field 'txtEventDate'", AppCompatTextView.class);
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txt_event_name, "field 'txtEventName'", AppCompatTextView.class);
    target.txtEventCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtEventCity'", AppCompatTextView.class);
    target.txtEventParticipates = Utils.findRequiredViewAsType(source, R.id.txt_estimated_participants, "field 'txtEventParticipates'", AppCompatTextView.class);
    target.btnViewDetail = Utils.findRequiredViewAsType(source, R.id.btn_view_detail, "field 'btnViewDetail'", Button.class);
  }

  @Override
  public void unbind() {
    EventListAdapter.ViewHolder target = this.target;
    // Binding can be released only once: a second call finds target already nulled just below and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.txtEventDate = null;
    target.txtEventName = null;
    target.txtEventCity = null;
    target.txtEventParticipates = null;
    target.btnViewDetail = null;
  }
}
