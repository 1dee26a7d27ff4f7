/*
 * Drives the new-user registration form from the login screen and from the home screen, and checks
 * what reaches the in-memory backend. checkpointSignUp opens the form through the login screen's
 * checkpoint option. register fills every field and confirms the "Note" dialog that submitting
 * raises. signIn logs in and hands back the intent the login started. Each outcome is checked on
 * screen, through toasts and dialogs, and also in the backend's stored records, which the tests
 * read directly.
 */
package com.nordatec.bw.iam.ui.register.newUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class NewUserActivityTest extends AppTest {

    /** The new-user form a checkpoint's Sign up opens from the login screen. */
    private static NewUserActivity checkpointSignUp() {
        UserActivity activity = startAndAgree();
        click(activity, R.id.checkpoints);
        click(activity, R.id.txtSignUp);
        return follow(activity);
    }

    /** Fills the form, submits it and confirms the "Note" dialog. */
    private static void register(NewUserActivity screen, String idNumber, String mobile) {
        type(screen, R.id.edt_surname, "Moyo");
        type(screen, R.id.edt_first_name, "Neo");
        type(screen, R.id.edt_id_number, idNumber);
        ((Spinner) screen.findViewById(R.id.spr_countrycode_first)).setSelection(1);
        type(screen, R.id.edt_mobile_first, mobile);
        type(screen, R.id.edt_address, "Plot 12");
        ((Spinner) screen.findViewById(R.id.spr_locality)).setSelection(4);
        type(screen, R.id.edt_password, "secret1");
        click(screen, R.id.btn_submit);
        // A valid form is expected to raise a dialog titled "Note", and pressing its positive
        // button lets the registration go on.
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(note).getTitle().toString());
        press(note, DialogInterface.BUTTON_POSITIVE);
    }

    /** Signs in from the login screen; gives what the login started. */
    private static Intent signIn(UserActivity start, int typeId, String username, String password) {
        click(start, typeId);
        type(start, R.id.edt_username, username);
        type(start, R.id.edt_password, password);
        click(start, R.id.btn_sign_in);
        // The login goes through the backend, so the next started activity is peeked until one
        // appears; getNextStartedActivity then takes that intent off the shadow's queue.
        until(() -> shadowOf(start).peekNextStartedActivity() != null);
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * Clicks a dialog button and then runs what is queued on the main looper, so work the click
     * posts to the main thread has run before the caller checks the result.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCheckpointRegistersAndTheNewCheckpointLogsIn() {
        NewUserActivity screen = checkpointSignUp();
        // The id is typed in lower case. The registration route upper-cases primaryIdentityNumber
        // and copies it into username, so the record is found as "AB123456" and the login below
        // succeeds with that name.
        register(screen, "ab123456", "71000001");
        until(screen::isFinishing);
        assertEquals("You have Successfully Registered. ", ShadowToast.getTextOfLatestToast());
        JsonObject person = Store.find(backend.store.accounts, "primaryIdentityNumber", "AB123456");
        // The form sends 3 for a checkpoint; the registration route fills in 0 only when userType
        // is absent or null.
        assertEquals(3, person.get("userType").getAsInt());
        assertEquals("+27", person.get("mcc").getAsString());
        assertEquals("Kgatleng", person.get("postalZoneName").getAsString());
        // The route skips the QR code only when generateQrCode is present and false. A present but
        // null qrCodeId therefore shows that the checkpoint form asked for no code.
        assertTrue(person.get("qrCodeId").isJsonNull());

        // The login route matches accountType against the stored userType, here "3". It then
        // compares the upper-cased username with the stored username or mobile.
        Intent main = signIn(startApp(), R.id.checkpoints, "AB123456", "secret1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The chosen account type is kept in shared preferences as the same string the login sent.
        assertEquals("3", new AppDataManager(screen).getSharedPreference().get(Constants.KEY_LOGIN_TYPE, ""));
        // Each login stores its token against the matched record, and this is the only login in
        // the test, so the single token belongs to the new person.
        assertEquals(person, backend.store.tokens.values().iterator().next());
    }

    @Test
    public void eachEmptyFieldOrASpaceInTheIdShowsItsStringAndNoNote() {
        NewUserActivity screen = checkpointSignUp();
        // This is the dialog recorded before submitting; finding the same one after each submit
        // shows that no "Note" dialog opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With every field empty, one submit is expected to toast all six empty-field messages,
        // not only the first.
        click(screen, R.id.btn_submit);
        for (int message : new int[]{R.string.validation_msg_empty_surname, R.string.validation_msg_empty_first_name,
                R.string.validation_msg_empty_id_number, R.string.validation_msg_empty_mobile_1,
                R.string.validation_msg_empty_address, R.string.validation_msg_empty_password}) {
            assertTrue(screen.getString(message), ShadowToast.showedToast(screen.getString(message)));
        }
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        type(screen, R.id.edt_surname, "Moyo");
        type(screen, R.id.edt_first_name, "Neo");
        // A space inside the ID number fails validation even when every text field is filled.
        type(screen, R.id.edt_id_number, "AB 123456");
        type(screen, R.id.edt_mobile_first, "71000001");
        type(screen, R.id.edt_address, "Plot 12");
        type(screen, R.id.edt_password, "secret1");
        click(screen, R.id.btn_submit);
        assertEquals("Please remove space between Identity Number ", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aKnownIdNumberShowsTheServersMessageAndKeepsTheForm() {
        // This person has the same ID number but a different mobile, so only the route's ID check,
        // which runs before the mobile check, can refuse the form.
        registerPerson("Lesedi", "AB123456", "71999999", "other1");
        NewUserActivity screen = checkpointSignUp();
        register(screen, "AB123456", "71000001");
        // The route answers a duplicate with statusCode -101 and this message, which the app is
        // expected to show as a toast.
        until(() -> "A user with this ID number is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, backend.store.accounts.size());
    }

    @Test
    public void aCompanyRegistersAPersonAndChecksThemInToItsHistory() {
        // The create route upper-cases the registration number and stores userType 2. The
        // essential login below finds the company only if that option sends account type "2".
        registerCompany("Kgosi Stores", "BW00012345", "secret2");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                signIn(startAndAgree(), R.id.essential, "BW00012345", "secret2")).setup();

        click(home.get(), R.id.ll_new_user);
        NewUserActivity screen = follow(home.get());
        // A company registering someone goes through the same form and "Note" confirmation, after
        // which a "Check-In" dialog is expected.
        register(screen, "412345678", "71000001");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Check-In".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        JsonObject person = Store.find(backend.store.accounts, "primaryIdentityNumber", "412345678");
        // userType 0 means the form sent 0 or nothing, so the route's default applied. Unlike the
        // checkpoint, this person gets a QR code, which the check-in below refers to.
        assertEquals(0, person.get("userType").getAsInt());

        // The device runs Android 14 (34).
        onSdk(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, () -> press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE));
        until(screen::isFinishing);
        assertEquals("Successfully Checked in ", ShadowToast.getTextOfLatestToast());
        // The first stored check-in carries the company's registration number and the new person's
        // QR code id.
        JsonObject checkIn = backend.store.table("checkins").get(0);
        assertEquals("BW00012345", checkIn.get("registrationNumber").getAsString());
        assertEquals(person.get("qrCodeId"), checkIn.getAsJsonObject("userProfile").get("qrCodeId"));
        // osName is the version code's name and osVersion its number, both taken while the press
        // ran under that SDK level.
        assertEquals("UPSIDE_DOWN_CAKE", checkIn.get("osName").getAsString());
        assertEquals("34", checkIn.get("osVersion").getAsString());

        // After the home screen is paused and resumed, its history list is expected to hold the
        // new check-in.
        home.pause().resume();
        RecyclerView list = home.get().findViewById(R.id.rv_scan_history);
        until(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates view holders only in a layout pass, so the list is measured and
        // laid out at 480 by 800 before row 0 is read. Without this,
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The row shows the first name followed by the surname.
        assertEquals("Neo Moyo", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name)).getText().toString());
    }
}
