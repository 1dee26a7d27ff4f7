/*
 * Checks the start screen. On the first start a policy dialog comes before any fragment, and
 * agreeing puts the login fragment in the content container. The agreement is remembered, so a
 * later start shows the login with no dialog. A new intent's own extras choose the fragment and
 * fill in the username.
 */
package com.nordatec.bw.iam.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.ui.login.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class UserActivityTest extends AppTest {

    @Test
    public void firstStartAsksForThePolicyThenShowsLoginAndLaterStartsSkipIt() {
        UserActivity first = startApp();
        Dialog dialog = policyDialog();
        assertNotNull(dialog.findViewById(R.id.txt_policy));
        assertNull(first.getSupportFragmentManager().findFragmentById(R.id.contentContainer));

        dialog.findViewById(R.id.btn_agree).performClick();
        until(() -> first.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof LoginFragment);

        // Clears the record of the latest dialog, so a null below proves that the second start
        // opened none.
        ShadowDialog.reset();
        UserActivity second = startApp();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginFragment.class, second.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getClass());
    }

    @Test
    public void aNewIntentIsRoutedByItsOwnExtras() {
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class).setup();
        policyDialog().findViewById(R.id.btn_agree).performClick();
        // The extras ask for the login fragment and carry "71000001" as the user, which should end
        // up in the username field.
        controller.newIntent(new Intent().putExtra(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN).putExtra(Constants.KEY_USER, "71000001"));
        // Runs the queued main-thread work, such as the fragment change, before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("71000001", ((EditText) controller.get().findViewById(R.id.edt_username)).getText().toString());
    }
}
