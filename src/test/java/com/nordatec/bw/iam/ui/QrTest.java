package com.nordatec.bw.iam.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.nordatec.bw.iam.AppTest;

import org.robolectric.shadows.ShadowAlertDialog;

/** The QR screens' tests. */
public abstract class QrTest extends AppTest {

    /** The message of the alert dialog shown last, or "" before any. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
