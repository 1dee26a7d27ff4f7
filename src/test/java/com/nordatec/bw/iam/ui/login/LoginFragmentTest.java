/*
 * Robolectric tests of the login screen. They check that each of the three account types reaches
 * its own home and stores its login type, token and flag in shared preferences. They check that
 * empty fields and a wrong password are refused. They also check that the login password never
 * reaches okhttp's java.util.logging output.
 */
package com.nordatec.bw.iam.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.prefs.AppSharedPrefsHelper;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public class LoginFragmentTest extends AppTest {

    /**
     * A new AppDataManager over the application context is built on each call, so every assertion
     * reads what the app has stored by then.
     */
    private static AppSharedPrefsHelper prefs() {
        return new AppDataManager(RuntimeEnvironment.getApplication()).getSharedPreference();
    }

    @Test
    public void eachAccountTypeLogsInToItsHome() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        registerCompany("Moyo Traders", "BW00012", "xyz789");
        // The checkpoint account is posted to the registration endpoint with userType 3 and no
        // last name.
        JsonObject checkpoint = new JsonObject();
        checkpoint.addProperty("firstName", "Gate");
        checkpoint.addProperty("primaryIdentityNumber", "555000111");
        checkpoint.addProperty("mobile", "71000003");
        checkpoint.addProperty("password", "gate42");
        checkpoint.addProperty("userType", 3);
        post("services/userprofile-service/api/user/registration", envelope("ACTION_CREATE_USERPROFILE", checkpoint));

        // Each row holds the radio button, username, password, the expected KEY_LOGIN_TYPE value,
        // and a view that must be visible on that home. For example, a company login stores "2"
        // and shows R.id.company.
        Object[][] logins = {
                {R.id.individual, "123456789", "abc123", "0", R.id.individual},
                {R.id.essential, "BW00012", "xyz789", "2", R.id.company},
                {R.id.checkpoints, "71000003", "gate42", "3", R.id.checkpoint},
        };
        for (Object[] login : logins) {
            // Clearing first keeps a previous row's login flag or token from satisfying this row's
            // checks.
            prefs().clearAll();
            MainActivity main = login((int) login[0], (String) login[1], (String) login[2]);
            assertTrue(prefs().get(Constants.PREF_KEY_IS_LOGGED_IN, false));
            assertEquals(login[3], prefs().get(Constants.KEY_LOGIN_TYPE, ""));
            // The stored token must be one the backend issued.
            assertTrue(backend.store.tokens.containsKey(prefs().get(Constants.PREF_KEY_OAUTH_TOKEN, "")));
            assertEquals(View.VISIBLE, main.findViewById((int) login[4]).getVisibility());
        }
        // After the loop the preferences hold the last, checkpoint, login. Its full name is just
        // the posted first name.
        assertEquals("Gate", prefs().get(Constants.PREF_KEY_FULL_NAME, ""));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        UserActivity activity = startAndAgree();
        click(activity, R.id.individual);
        // Both fields are empty, so two toasts are expected, and showedToast checks each one
        // rather than only the latest.
        click(activity, R.id.btn_sign_in);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.validation_msg_empty_mobile)));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.validation_msg_empty_password)));

        type(activity, R.id.edt_username, "123456789");
        // The password differs from the registered one in its last character only.
        type(activity, R.id.edt_password, "abc124");
        click(activity, R.id.btn_sign_in);
        until(() -> "Bad credentials".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no activity and leaves the logged-in flag false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().get(Constants.PREF_KEY_IS_LOGGED_IN, false));
    }

    @Test
    public void theReleaseBuildLogsNoPassword() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        // A copy-on-write list lets the handler add records from another thread while the test
        // thread reads them.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName()); // where okhttp's Platform logs
        okhttp.addHandler(handler);
        // The handler is removed in finally because loggers are global and would otherwise keep
        // collecting during later tests.
        try {
            login(R.id.individual, "123456789", "abc123");
        } finally {
            okhttp.removeHandler(handler);
        }
        // The failure message is the whole list of logged messages, so a failing run shows where
        // the password appeared.
        assertFalse(logged.toString(), logged.toString().contains("abc123"));
    }
}
