/*
 * Covers company sign-up, which runs inside `UserActivity` in two steps: a company-info fragment
 * and then a representative fragment, both in `contentContainer`. Submitting shows a confirmation
 * dialog whose positive button sends the registration. The success dialog's negative button then
 * logs in and opens `MainActivity` as a company. Missing fields keep the current step, with a
 * toast. A company posted straight to the backend can be loaded through edit profile and updated
 * in place.
 */
package com.nordatec.bw.iam.ui.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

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

public class RegisterCompanyTest extends AppTest {

    /**
     * Returns the fragment currently in the container, which shows which sign-up step is on
     * screen.
     */
    private static Object screen(UserActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private static void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(UserActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompanySignsUpInTwoStepsAndIsLoggedInAsACompany() {
        UserActivity activity = startAndAgree();
        click(activity, R.id.essential);
        click(activity, R.id.txtSignUp);
        type(activity, R.id.edt_cmp_name, "Kgale Traders");
        // The registration number is typed in lower case and is stored as "BW00123", so it is
        // upper-cased on the way.
        type(activity, R.id.edt_registration_number, "bw00123");
        type(activity, R.id.edt_address, "Plot 5, Main Mall");
        type(activity, R.id.edt_village, "Ramotswa");
        type(activity, R.id.edt_contact_p_name, "Mpho");
        type(activity, R.id.edt_contact_p_number, "71234567");
        click(activity, R.id.btn_continue);
        type(activity, R.id.edt_surname, "Dube");
        type(activity, R.id.edt_first_name, "Tumelo");
        type(activity, R.id.edt_mobile, "72345678");
        type(activity, R.id.edt_password, "pass123");
        click(activity, R.id.btn_submit);
        // The positive button on the confirmation dialog sends the registration.
        press(DialogInterface.BUTTON_POSITIVE);
        // The wait requires the latest dialog to be showing with the success title, not just to
        // exist.
        until(() -> ShadowAlertDialog.getLatestDialog().isShowing()
                && "Business Successfully registered.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        JsonObject company = backend.store.accounts.get(0);
        assertEquals("BW00123", company.get("registrationNumber").getAsString());
        // The representative step's names are stored under the company's "owner" object.
        assertEquals("Tumelo", company.getAsJsonObject("owner").get("firstName").getAsString());

        // The negative button on the success dialog leads to the main screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MainActivity main = follow(activity);
        // A company login stores login type "2" in shared preferences.
        assertEquals("2", new AppDataManager(main).getSharedPreference().get(Constants.KEY_LOGIN_TYPE, ""));
        // The only token issued maps to the company record.
        assertEquals(company, backend.store.tokens.values().iterator().next());
    }

    @Test
    public void anEmptyRequiredFieldKeepsEachStepWithItsValidationString() {
        UserActivity activity = startAndAgree();
        click(activity, R.id.essential);
        click(activity, R.id.txtSignUp);
        type(activity, R.id.edt_cmp_name, "Kgale Traders");
        type(activity, R.id.edt_registration_number, "BW00123");
        type(activity, R.id.edt_address, "Plot 5, Main Mall");
        type(activity, R.id.edt_village, "Ramotswa");
        type(activity, R.id.edt_contact_p_name, "Mpho");
        click(activity, R.id.btn_continue);
        // Without a contact number, the first step refuses to continue and stays on the info
        // fragment.
        assertEquals(activity.getString(R.string.validation_msg_empty_contact_number), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof RegisterCompanyInfoFragment);

        type(activity, R.id.edt_contact_p_number, "71234567");
        click(activity, R.id.btn_continue);
        type(activity, R.id.edt_surname, "Dube");
        type(activity, R.id.edt_first_name, "Tumelo");
        click(activity, R.id.btn_submit);
        // Without a mobile, submit is refused on the representative step and no account is stored.
        assertEquals(activity.getString(R.string.validation_msg_empty_mobile_1), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof RegisterRepresentativeFragment);
        assertTrue(backend.store.accounts.isEmpty());
    }

    @Test
    public void editProfileLoadsTheCompanyAndUpdatesIt() {
        JsonObject owner = new JsonObject();
        owner.addProperty("firstName", "Tumelo");
        owner.addProperty("lastName", "Dube");
        owner.addProperty("mobile", "72345678");
        JsonObject contact = new JsonObject();
        contact.addProperty("firstName", "Mpho");
        contact.addProperty("mobile", "71234567");
        JsonObject company = new JsonObject();
        company.addProperty("name", "Kgale Traders");
        company.addProperty("registrationNumber", "BW00123");
        company.addProperty("address1", "Plot 5, Main Mall");
        company.addProperty("districtName", "South-East");
        company.addProperty("townName", "Ramotswa");
        company.addProperty("employeeCount", 12);
        company.addProperty("essentialEmployeeCount", 4);
        company.addProperty("password", "pass123");
        company.add("owner", owner);
        company.add("contactPerson", contact);
        // The company is posted directly, in the envelope the create action expects, with its
        // owner and contact person nested.
        post("services/userprofile-service/api/company/create", envelope("ACTION_CREATE_COMPANY", company));

        MainActivity main = login(R.id.essential, "BW00123", "pass123");
        drawer(main, R.id.nav_edit_profile);
        UserActivity activity = follow(main);
        // The fields fill in after the record loads. The registration number is shown but cannot
        // be edited.
        until(() -> "Kgale Traders".equals(text(activity, R.id.edt_cmp_name)));
        assertEquals("Ramotswa", text(activity, R.id.edt_village));
        assertFalse(activity.findViewById(R.id.edt_registration_number).isEnabled());

        type(activity, R.id.edt_cmp_name, "Kgale Wholesale");
        click(activity, R.id.btn_continue);
        // Continue carries the loaded record into the second step, so the owner's first name is
        // already filled in.
        assertEquals("Tumelo", text(activity, R.id.edt_first_name));
        click(activity, R.id.btn_submit);
        until(activity::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Submitting from edit profile updates the existing record rather than adding a second
        // one.
        assertEquals(1, backend.store.accounts.size());
        assertEquals("Kgale Wholesale", backend.store.accounts.get(0).get("name").getAsString());
    }
}
