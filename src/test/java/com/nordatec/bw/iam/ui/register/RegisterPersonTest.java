/*
 * Robolectric tests of the three-step individual sign-up (personal details, address, then a family
 * member with the password) and of editing a profile through the same steps. The steps are
 * fragments in UserActivity's contentContainer, and the submission is confirmed through an alert
 * dialog. Results are checked in backend.store.accounts, the tokens map, shared preferences and
 * the home screen. fillPersonSteps is shared by several tests: it fills every step and confirms,
 * but does not wait for the server's answer, so each caller waits for the result it expects.
 * Validation tests check both the toast and which step fragment is still shown.
 */
package com.nordatec.bw.iam.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class RegisterPersonTest extends AppTest {

    /**
     * The fragment in contentContainer shows which sign-up step is on screen.
     */
    private static Object screen(UserActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /**
     * Clicks a button of the latest alert dialog and idles the main looper, so whatever the click
     * starts has run before the caller continues.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the login screen to the member step with the given ID number and mobile. */
    static UserActivity fillPersonSteps(String idNumber, String mobile) {
        // Step one takes the personal fields with gender chosen, step two the address, village and
        // house type, and step three the family member and password.
        UserActivity activity = startAndAgree();
        click(activity, R.id.individual);
        click(activity, R.id.txtSignUp);
        type(activity, R.id.edt_surname, "Moyo");
        type(activity, R.id.edt_first_name, "Neo");
        type(activity, R.id.edt_id_number, idNumber);
        type(activity, R.id.edt_nationality, "Motswana");
        // The date is typed with a single-digit month and day, in the same form the edit test
        // seeds.
        type(activity, R.id.edt_date_of_birth, "1990-3-5");
        click(activity, R.id.ge_female);
        type(activity, R.id.edt_email, "neo@mail.example");
        type(activity, R.id.edt_mobile_first, mobile);
        click(activity, R.id.btn_continue);
        type(activity, R.id.edt_address, "Plot 12");
        type(activity, R.id.edt_village, "Mochudi");
        click(activity, R.id.rad_mul_house);
        click(activity, R.id.btn_continue);
        type(activity, R.id.edt_first_middle_name, "Kago");
        type(activity, R.id.edt_surname, "Moyo");
        type(activity, R.id.edt_mobile_first, "72000001");
        type(activity, R.id.edt_password, "secret1");
        click(activity, R.id.btn_submit);
        // The positive button confirms the submission, and only then is the form sent.
        press(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void aPersonSignsUpInThreeStepsAndIsLoggedIn() {
        UserActivity activity = fillPersonSteps("123456789", "71000001");
        // Success is recognised by the title of the shown alert dialog.
        until(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && "Successfully registered.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        JsonObject person = Store.find(backend.store.accounts, "primaryIdentityNumber", "123456789");
        assertEquals("Neo", person.get("firstName").getAsString());
        assertEquals("Mochudi", person.get("townName").getAsString());
        // The member typed in step three is stored as the first entry of familyMembers.
        assertEquals("Kago", person.getAsJsonArray("familyMembers").get(0).getAsJsonObject().get("firstName").getAsString());

        // The success dialog's negative button leads to the home screen. The new account is logged
        // in there, with login type "0" and the first token in the map belonging to it.
        press(DialogInterface.BUTTON_NEGATIVE);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MainActivity main = follow(activity);
        assertTrue(activity.isFinishing());
        assertEquals("0", new AppDataManager(main).getSharedPreference().get(Constants.KEY_LOGIN_TYPE, ""));
        assertEquals(person, backend.store.tokens.values().iterator().next());
        // The greeting is compared exactly, including the space before the comma.
        assertEquals("Hello , Neo Moyo", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void anEmptyRequiredFieldKeepsEachStepWithItsValidationString() {
        UserActivity activity = startAndAgree();
        click(activity, R.id.individual);
        click(activity, R.id.txtSignUp);
        type(activity, R.id.edt_surname, "Moyo");
        type(activity, R.id.edt_first_name, "Neo");
        type(activity, R.id.edt_id_number, "123456789");
        type(activity, R.id.edt_nationality, "Motswana");
        type(activity, R.id.edt_date_of_birth, "1990-3-5");
        type(activity, R.id.edt_mobile_first, "71000001");
        click(activity, R.id.btn_continue);
        assertEquals(activity.getString(R.string.validation_msg_empty_gender), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof RegisterIndividualFragment);

        click(activity, R.id.ge_male);
        click(activity, R.id.btn_continue);
        type(activity, R.id.edt_address, "Plot 12");
        click(activity, R.id.btn_continue);
        assertEquals(activity.getString(R.string.validation_msg_empty_village), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof RegisterAddressFragment);

        type(activity, R.id.edt_village, "Mochudi");
        click(activity, R.id.btn_continue);
        click(activity, R.id.btn_submit);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.validation_msg_empty_password), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof RegisterMemberFragment);
        assertTrue(backend.store.accounts.isEmpty());
    }

    @Test
    public void aKnownIdNumberIsRefusedWithTheServersMessage() {
        // An account with the same ID number already exists, so the server's message is shown as a
        // toast. The member step stays shown, and no second account or new activity appears.
        registerPerson("Lesedi", "123456789", "71999999", "other1");
        UserActivity activity = fillPersonSteps("123456789", "71000001");
        until(() -> "A user with this ID number is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(activity) instanceof RegisterMemberFragment);
        assertEquals(1, backend.store.accounts.size());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The retry reuses the same member step, and the stored account must hold exactly one
        // family member.
        backend.store.accounts.clear(); // the other person is gone, and the retry goes through
        click(activity, R.id.btn_submit);
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> backend.store.accounts.size() == 1);
        assertEquals(1, backend.store.accounts.get(0).getAsJsonArray("familyMembers").size());
    }

    @Test
    public void editingAProfileWithoutAGenderKeepsTheOtherFamilyMembers() {
        // The account is seeded with two family members and no gender, and the extra profile
        // fields are written into the stored object directly.
        registerPerson("Ana", "123456789", "71000001", "abc123");
        JsonObject stored = backend.store.accounts.get(0);
        stored.addProperty("nationality", "Motswana");
        stored.addProperty("dateOfBirth", "1990-3-5");
        stored.addProperty("address1", "Plot 12");
        stored.addProperty("townName", "Mochudi");
        stored.add("familyMembers", Backend.GSON.fromJson("[{\"firstName\": \"Kago\"}, {\"firstName\": \"Lame\"}]", JsonArray.class));

        MainActivity main = login(R.id.individual, "123456789", "abc123");
        drawer(main, R.id.nav_edit_profile);
        UserActivity activity = follow(main);
        until(() -> "Ana".equals(((EditText) activity.findViewById(R.id.edt_first_name)).getText().toString()));
        // The latest toast is still the login's, which shows that loading the profile raised no
        // error toast.
        assertEquals("LoggedIn successfully.", ShadowToast.getTextOfLatestToast()); // and no error toast after it
        // -1 means no gender radio button is checked, so one must be chosen before step one lets
        // the user continue.
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.radio_gender)).getCheckedRadioButtonId());

        click(activity, R.id.ge_female);
        click(activity, R.id.btn_continue);
        click(activity, R.id.btn_continue);
        assertEquals("Kago", ((EditText) activity.findViewById(R.id.edt_first_middle_name)).getText().toString());
        type(activity, R.id.edt_first_middle_name, "Kagiso");
        click(activity, R.id.btn_submit);
        until(activity::isFinishing);
        // The test reads the same object it seeded, so it expects the update to land in that
        // stored object. The first member is renamed and the second is kept.
        JsonArray members = stored.getAsJsonArray("familyMembers");
        assertEquals(2, members.size());
        assertEquals("Kagiso", members.get(0).getAsJsonObject().get("firstName").getAsString());
        assertEquals("Lame", members.get(1).getAsJsonObject().get("firstName").getAsString());
    }

    @Test
    public void editProfileLoadsThePersonAndUpdatesTheEmailOnTheBackendAndTheHome() {
        // Every field that the steps show is posted, so each step opens prefilled.
        JsonObject person = new JsonObject();
        person.addProperty("firstName", "Neo");
        person.addProperty("lastName", "Moyo");
        person.addProperty("primaryIdentityNumber", "123456789");
        person.addProperty("nationality", "Motswana");
        person.addProperty("dateOfBirth", "1990-3-5");
        person.addProperty("gender", "Female");
        person.addProperty("mobile", "71000001");
        person.addProperty("email", "neo@mail.example");
        person.addProperty("address1", "Plot 12");
        person.addProperty("districtName", "Kgatleng");
        person.addProperty("townName", "Mochudi");
        person.addProperty("password", "secret1");
        post("services/userprofile-service/api/user/registration", envelope("ACTION_CREATE_USERPROFILE", person));

        MainActivity main = login(R.id.individual, "123456789", "secret1");
        drawer(main, R.id.nav_edit_profile);
        UserActivity activity = follow(main);
        until(() -> "Neo".equals(((EditText) activity.findViewById(R.id.edt_first_name)).getText().toString()));
        // The ID number field is disabled while editing.
        assertFalse(activity.findViewById(R.id.edt_id_number).isEnabled());

        type(activity, R.id.edt_email, "neo.moyo@mail.example");
        click(activity, R.id.btn_continue);
        // The second step shows the stored town.
        assertEquals("Mochudi", ((EditText) activity.findViewById(R.id.edt_village)).getText().toString());
        click(activity, R.id.btn_continue);
        click(activity, R.id.btn_submit);
        until(activity::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        // The update changes the existing account instead of adding one.
        assertEquals(1, backend.store.accounts.size());
        assertEquals("neo.moyo@mail.example", backend.store.accounts.get(0).get("email").getAsString());

        // After a restart the app goes straight to the home screen, and the download dialog must
        // prefill the updated email.
        UserActivity restart = startApp();
        MainActivity home = follow(restart);
        click(home, R.id.ll_download);
        EditText email = ShadowAlertDialog.getLatestDialog().findViewById(R.id.edt_email);
        assertEquals("neo.moyo@mail.example", email.getText().toString());
    }
}
