/*
 * Connects EventDetailActivity's annotated fields to the views of its layout by id and releases
 * them again on unbind. One constructor uses the window's decor view as the search root and the
 * other accepts any root view. The lookups and the release each cover the same twelve fields.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordatec.bw.iam.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind.
     */
    private EventDetailActivity target;

    /**
     * setContentView must already have run, since the lookups start from the decor view.
     */
    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has an unexpected class. All twelve fields are therefore non-null once the
        // constructor returns.
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", AppCompatTextView.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", AppCompatTextView.class);
        target.txtValidityDate = Utils.findRequiredViewAsType(source, R.id.txt_validity_date, "field 'txtValidityDate'", AppCompatTextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
        target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txt_event_type, "field 'txtEventType'", AppCompatTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", AppCompatTextView.class);
        target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", AppCompatTextView.class);
        target.txtEstimatedParticipants = Utils.findRequiredViewAsType(source, R.id.txt_estimated_participants, "field 'txtEstimatedParticipants'", AppCompatTextView.class);
        target.btnEditEvent = Utils.findRequiredViewAsType(source, R.id.btn_edit_event, "field 'btnEditEvent'", AppCompatButton.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
        target.btnQrcode = Utils.findRequiredViewAsType(source, R.id.btn_qrcode, "field 'btnQrcode'", AppCompatButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity keeps no reference to its views through these fields. Of the
        // activity's methods, only showLoading and hideLoading guard their view against null.
        target.txtAddress = null;
        target.txtStartDate = null;
        target.txtValidityDate = null;
        target.txtName = null;
        target.txtEventType = null;
        target.txtCity = null;
        target.txtZone = null;
        target.txtEstimatedParticipants = null;
        target.btnEditEvent = null;
        target.btnDelete = null;
        target.btnQrcode = null;
        target.progressBar = null;
    }
}
