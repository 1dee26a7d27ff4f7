package com.nordatec.bw.iam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in, from its launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.store.clear();
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the app as its launcher does. */
    public static UserActivity startApp() {
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /** Opens the activity that the given one started last, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen of a first start, the privacy policy agreed to. */
    public static UserActivity startAndAgree() {
        UserActivity activity = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in from the app's start as the account type given by its radio button id. */
    public static MainActivity login(int typeId, String username, String password) {
        UserActivity activity = startAndAgree();
        click(activity, typeId);
        type(activity, R.id.edt_username, username);
        type(activity, R.id.edt_password, password);
        click(activity, R.id.btn_sign_in);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity);
    }
}
