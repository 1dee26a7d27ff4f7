package com.nordatec.bw.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.ui.PermitDetailActivity;
import com.nordatec.bw.iam.ui.ValidateActivity;
import com.nordatec.bw.iam.ui.createessentialpermit.EssentialServiceActivity;
import com.nordatec.bw.iam.ui.eventtracking.EventTrackingActivity;
import com.nordatec.bw.iam.ui.home.HomeFragment;
import com.nordatec.bw.iam.ui.newPermit.NewPermitActivity;
import com.nordatec.bw.iam.ui.register.newUser.NewUserActivity;
import com.nordatec.bw.iam.ui.search.SearchActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import backend.PlayStore;

public class MainActivityTest extends AppTest {

    /**
     * Every drawer item id. assertDrawer checks each one for visibility, so an item that is
     * missing from this list is never checked.
     */
    private static final int[] DRAWER = {R.id.nav_home, R.id.nav_edit_profile, R.id.nav_my_qr_scan, R.id.nav_qr_scan,
            R.id.nav_events, R.id.nav_permit, R.id.nav_create_new_user, R.id.nav_validate_id, R.id.nav_logout};

    @After
    public void storeBackToTheInstalledVersion() {
        // The tests change this static value to fake a store release, and it would otherwise carry
        // into later tests in the same JVM and make them show an update dialog.
        PlayStore.currentVersionCode = BuildConfig.VERSION_CODE;
    }

    @Test
    public void aPersonGetsThePersonalDrawerAndHome() {
        registerPerson("Ana", "412345678", "71000001", "secret1");
        MainActivity main = login(R.id.individual, "412345678", "secret1");

        // The greeting joins the first and last names; registerPerson always sets the last name
        // Moyo.
        assertEquals("Hello , Ana Moyo", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        assertDrawer(main, R.id.nav_home, R.id.nav_edit_profile, R.id.nav_my_qr_scan, R.id.nav_qr_scan, R.id.nav_events,
                R.id.nav_permit, R.id.nav_logout);
        assertSection(main, R.id.individual);

        // Edit profile reuses UserActivity and picks the individual registration fragment through
        // the FRAGMENT_NAME extra.
        Intent edit = opened(main, () -> drawer(main, R.id.nav_edit_profile), UserActivity.class);
        assertEquals(Constants.FRAGMENT_REGISTER_INDIVIDIUAL, edit.getStringExtra(Constants.FRAGMENT_NAME));
        assertOpens(main, () -> drawer(main, R.id.nav_qr_scan), CaptureActivity.class);
        assertOpens(main, () -> drawer(main, R.id.nav_events), EventTrackingActivity.class);
        assertOpens(main, () -> drawer(main, R.id.nav_permit), SearchActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_scan_qr_ind), CaptureActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_permit), SearchActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_event_tracking), EventTrackingActivity.class);
        assertOpens(main, () -> click(main, R.id.new_permit), NewPermitActivity.class);

        // Taken before the tap: the primary fragment that the navigation graph placed inside the
        // nav host.
        Fragment graphHome = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        drawer(main, R.id.nav_home);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(home instanceof HomeFragment);
        // After the tap the container itself holds a HomeFragment that is not the graph's earlier
        // one, so Home replaces the content rather than returning to it.
        assertNotSame(graphHome, home);

        Intent login = opened(main, () -> drawer(main, R.id.nav_logout), UserActivity.class);
        assertEquals(Constants.FRAGMENT_LOGIN, login.getStringExtra(Constants.FRAGMENT_NAME));
        // Logout must open the login fragment and finish the main screen so that Back cannot
        // return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCompanyGetsTheBusinessDrawerAndHome() {
        registerCompany("Kgosi Stores", "BW00012345", "secret2");
        // A company signs in under the essential radio button, with its registration number as the
        // username.
        MainActivity main = login(R.id.essential, "BW00012345", "secret2");

        assertEquals("Hello , Kgosi Stores", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        // A company gets new user and validate ID in place of the person's events and permit
        // items.
        assertDrawer(main, R.id.nav_home, R.id.nav_edit_profile, R.id.nav_my_qr_scan, R.id.nav_qr_scan,
                R.id.nav_create_new_user, R.id.nav_validate_id, R.id.nav_logout);
        assertSection(main, R.id.company);

        Intent edit = opened(main, () -> drawer(main, R.id.nav_edit_profile), UserActivity.class);
        assertEquals(Constants.FRAGMENT_REGISTER_CMP, edit.getStringExtra(Constants.FRAGMENT_NAME));
        assertOpens(main, () -> drawer(main, R.id.nav_qr_scan), CaptureActivity.class);
        assertOpens(main, () -> drawer(main, R.id.nav_create_new_user), NewUserActivity.class);
        assertOpens(main, () -> drawer(main, R.id.nav_validate_id), ValidateActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_scan_qr), CaptureActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_new_user), NewUserActivity.class);
        assertOpens(main, () -> click(main, R.id.ll_validate), ValidateActivity.class);
        assertOpens(main, () -> click(main, R.id.btn_applied_essential_service), EssentialServiceActivity.class);
    }

    @Test
    public void aCheckpointGetsOnlyHomeProfileAndLogoutAndThePermitScan() {
        // registerPerson fixes userType at 0, so the checkpoint account (userType 3) is built and
        // posted directly.
        JsonObject checkpoint = new JsonObject();
        checkpoint.addProperty("firstName", "Gate");
        checkpoint.addProperty("lastName", "Ten");
        checkpoint.addProperty("primaryIdentityNumber", "512345678");
        checkpoint.addProperty("mobile", "71000003");
        checkpoint.addProperty("password", "secret3");
        checkpoint.addProperty("userType", 3);
        post("services/userprofile-service/api/user/registration", envelope("ACTION_CREATE_USERPROFILE", checkpoint));
        MainActivity main = login(R.id.checkpoints, "512345678", "secret3");

        assertEquals("Hello , Gate Ten", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        // The checkpoint drawer is the smallest one: only home, edit profile and logout.
        assertDrawer(main, R.id.nav_home, R.id.nav_edit_profile, R.id.nav_logout);
        assertSection(main, R.id.checkpoint);
        assertOpens(main, () -> click(main, R.id.btn_scan_permit), CaptureActivity.class);
    }

    @Test
    public void aDrawerScanChecksInWithTheDevicesOsAndItsAnswerIsDroppedWhenTheScreenIsLeft() {
        registerPerson("Ana", "412345678", "71000001", "secret1");
        String shop = registerCompany("Kgosi Stores", "BW00012345", "secret2").get("qrCodeId").getAsString();
        MainActivity main = login(R.id.individual, "412345678", "secret1");

        // Opening the drawer's scanner starts the capture activity, whose result answerScanner
        // then delivers.
        drawer(main, R.id.nav_qr_scan);
        // The device runs Android 14 (34).
        onSdk(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, () -> answerScanner(main, shop));
        // The detail screen opens only after the check-in answer comes back, so the main looper
        // runs until an activity is started.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PermitDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        JsonObject checkIn = backend.store.table("checkins").get(0);
        // SDK 34 is not the runner's own level, so these values prove that the name and number
        // come from the faked SDK_INT.
        assertEquals("UPSIDE_DOWN_CAKE", checkIn.get("osName").getAsString());
        assertEquals("34", checkIn.get("osVersion").getAsString());

        drawer(main, R.id.nav_qr_scan);
        // The second scan's request is answered at once, but its reply waits on the main thread
        // until the screen has been destroyed.
        beforeAnswers(() -> {
            answerScanner(main, shop);
            leave(main);
        });
        assertEquals(2, backend.store.table("checkins").size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aNewerStoreVersionAsksForTheUpdateWhoseOkOpensTheMarket() {
        registerPerson("Ana", "412345678", "71000001", "secret1");
        // Set before login, so the version check that the main screen starts sees a newer store
        // version.
        PlayStore.currentVersionCode = 16;
        MainActivity main = login(R.id.individual, "412345678", "secret1");

        // The dialog only comes after the background check answers, so the looper runs until a
        // showing NormalDialog is the latest one.
        until(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // texts walks the dialog depth first; in this layout index 0 is the message and index 1 is
        // the OK button.
        List<TextView> texts = texts(update.getWindow().getDecorView());
        assertEquals("A new version is available. Download the update now!", texts.get(0).getText().toString());
        assertEquals("OK", texts.get(1).getText().toString());
        texts.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // OK must start an ACTION_VIEW intent for the app's market page and dismiss the dialog.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.nordatec.bw.iam", market.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void theSameStoreVersionShowsNoDialogAndIsNotCheckedAgain() {
        registerPerson("Ana", "412345678", "71000001", "secret1");
        MainActivity main = login(R.id.individual, "412345678", "secret1");
        // Waiting for the AsyncTask pool makes sure the missing dialog is not just a check still
        // running.
        checkDone();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);

        // Pausing and then resuming gives the activity a second chance to check; the store now
        // reports a different code, so no dialog shows that no second check ran.
        PlayStore.currentVersionCode = 16;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        checkDone();
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);
    }

    /** Waits until the update checks started have told the activity their answer. */
    private static void checkDone() {
        // AsyncTask.THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, which exposes its active count
        // and its queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both at zero means no check is queued or running; the idle that follows delivers the
        // results that the checks posted to the main thread.
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TextViews of a view tree, depth first. */
    private static List<TextView> texts(View view) {
        // Pre-order recursion, with a fresh list at each level, keeps the TextViews in the
        // layout's order; the children of a TextView are not searched.
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void assertDrawer(MainActivity main, int... visible) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int id : DRAWER) {
            boolean expected = false;
            for (int v : visible) {
                // expected becomes true when id is among the visible ids. For example,
                // assertDrawer(main, nav_home, nav_logout) expects nav_qr_scan to be hidden.
                expected |= v == id;
            }
            // The resource entry name, such as nav_events, labels a failure.
            assertEquals(main.getResources().getResourceEntryName(id), expected, menu.findItem(id).isVisible());
        }
    }

    private static void assertSection(MainActivity main, int shown) {
        for (int id : new int[]{R.id.individual, R.id.company, R.id.checkpoint}) {
            // Exactly one of the three sections must be VISIBLE, and the other two must be GONE
            // rather than merely INVISIBLE.
            assertEquals(main.getResources().getResourceEntryName(id), id == shown ? View.VISIBLE : View.GONE,
                    main.findViewById(id).getVisibility());
        }
    }

    /**
     * The same check as opened, for callers that do not need the intent.
     */
    private static void assertOpens(MainActivity main, Runnable action, Class<?> screen) {
        opened(main, action, screen);
    }

    private static Intent opened(MainActivity main, Runnable action, Class<?> screen) {
        // Clearing first keeps an intent left over from an earlier action from being taken as this
        // action's intent.
        shadowOf(main).clearNextStartedActivities();
        action.run();
        Intent started = shadowOf(main).getNextStartedActivity();
        // When no activity was started, null is compared against the expected class name, so the
        // failure still names the screen that was expected.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }
}
