/*
 * Looks up the activity's create button, progress bar, tab layout and event list by id, casts each
 * to its widget type and assigns it to the matching field. The one-argument constructor searches
 * from the window's decor view, so it can run only after setContentView has set the layout. unbind
 * nulls the four fields and may be called only once.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerView;

public class EventTrackingActivity_ViewBinding implements Unbinder {
  private EventTrackingActivity target;

  public EventTrackingActivity_ViewBinding(EventTrackingActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EventTrackingActivity_ViewBinding(EventTrackingActivity target, View source) {
    this.target = target;

    target.btnCreateEvent = Utils.findRequiredViewAsType(source, R.id.btn_create_event, "field 'btnCreateEvent'", FloatingActionButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", SmartRecyclerView.class);
  }

  @Override
  public void unbind() {
    EventTrackingActivity target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateEvent = null;
    target.progressBar = null;
    target.tabLayout = null;
    target.rvEvent = null;
  }
}
