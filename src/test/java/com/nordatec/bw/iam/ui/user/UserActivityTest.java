package com.nordatec.bw.iam.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.ui.login.LoginFragment;

import org.junit.Test;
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

        ShadowDialog.reset();
        UserActivity second = startApp();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginFragment.class, second.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getClass());
    }
}
