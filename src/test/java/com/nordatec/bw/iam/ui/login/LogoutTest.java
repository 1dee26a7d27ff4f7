/*
 * Robolectric tests that logging out from the drawer and a backend rejecting the login token both
 * end on the login screen. In both cases the login flag, token and user id must be cleared from
 * shared preferences. @Before registers one person so that each test can log in.
 */
package com.nordatec.bw.iam.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.prefs.AppSharedPrefsHelper;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LogoutTest extends AppTest {

    private static AppSharedPrefsHelper prefs() {
        return new AppDataManager(RuntimeEnvironment.getApplication()).getSharedPreference();
    }

    @Before
    public void register() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
    }

    /** The login screen that the main screen opened as it closed, its login data gone. */
    private void assertBackAtLogin(MainActivity main) {
        // The main screen must finish first. follow then takes the activity it started, which must
        // be a UserActivity showing LoginFragment.
        until(main::isFinishing);
        UserActivity user = follow(main);
        assertTrue(user.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof LoginFragment);
        assertFalse(prefs().get(Constants.PREF_KEY_IS_LOGGED_IN, false));
        // The default "" means the check passes whether the key was removed or set to an empty
        // string.
        assertEquals("", prefs().get(Constants.PREF_KEY_OAUTH_TOKEN, ""));
        assertEquals("", prefs().get(Constants.PREF_KEY_USER_ID, ""));
    }

    @Test
    public void theDrawersLogoutReturnsToLogin() {
        MainActivity main = login(R.id.individual, "123456789", "abc123");
        drawer(main, R.id.nav_logout);
        assertBackAtLogin(main);
    }

    @Test
    public void aCallWithATokenTheBackendNoLongerKnowsReturnsToLogin() {
        // The person's home loads the scan history with the login's token.
        UserActivity activity = startAndAgree();
        // The login is done by hand, rather than with login, so the token can be dropped before
        // the main screen is created.
        click(activity, R.id.individual);
        type(activity, R.id.edt_username, "123456789");
        type(activity, R.id.edt_password, "abc123");
        click(activity, R.id.btn_sign_in);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // With the token forgotten after login but before the home loads, the home's first history
        // call carries a token the backend no longer knows.
        backend.store.tokens.clear();

        MainActivity main = follow(activity);
        assertBackAtLogin(main);
        assertEquals("Access token expired or invalid, please login again.", ShadowToast.getTextOfLatestToast());
    }
}
