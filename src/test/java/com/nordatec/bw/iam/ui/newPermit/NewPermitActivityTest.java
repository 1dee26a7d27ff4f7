/*
 * Robolectric tests of the new-permit screen opened from a person's home. A complete form creates
 * a Consumer permit in the "userpermits" table with the person's details and the chosen district
 * and village. A form missing its destination or reason is refused with the same toast, and so is
 * a tap made before the user detail answer has been delivered. In both refused cases the screen
 * stays open and nothing is stored.
 */
package com.nordatec.bw.iam.ui.newPermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.model.village.Datum;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class NewPermitActivityTest extends AppTest {

    @Test
    public void createsAConsumerPermitForTheChosenDistrictAndVillage() {
        JsonObject person = registerPerson("Neo", "123456789", "71000001", "secret1");
        // The value is written straight into the stored account, not typed, so the test can check
        // that the permit carries it from the account.
        Store.find(backend.store.accounts, "id", person.get("id").getAsString()).addProperty("mcc", "267");
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        click(main, R.id.new_permit);
        NewPermitActivity screen = follow(main);

        Spinner district = screen.findViewById(R.id.spr_district);
        Spinner village = screen.findViewById(R.id.spr_city);
        // The screen is ready once villages have loaded for the default district, whose first
        // village is selected.
        until(() -> village.getAdapter() != null && village.getAdapter().getCount() > 0);
        assertEquals("Serowe", ((Datum) village.getSelectedItem()).getName());
        // Choosing district index 2 reloads the villages. The test waits until the first entry
        // belongs to the new district before choosing index 1.
        district.setSelection(2);
        until(() -> "Ghanzi".equals(((Datum) village.getItemAtPosition(0)).getName()));
        village.setSelection(1);
        type(screen, R.id.edt_destination, "Ghanzi Clinic");
        type(screen, R.id.edt_reason, "Medical visit");
        click(screen, R.id.btn_create_permit);

        until(screen::isFinishing);
        assertEquals("New Permit Created Successfully", ShadowToast.getTextOfLatestToast());
        // get(0) is the only permit, because the table starts empty.
        JsonObject permit = backend.store.table("userpermits").get(0);
        assertEquals("Consumer", permit.get("permitType").getAsString());
        assertEquals("Neo Moyo", permit.get("fullName").getAsString());
        assertEquals("123456789", permit.get("identificationNumber").getAsString());
        assertEquals("71000001", permit.get("mobile").getAsString());
        assertEquals("267", permit.get("mcc").getAsString());
        assertEquals("Ghanzi", permit.get("districtName").getAsString());
        // Village index 1 of the chosen district is the town the permit must name.
        assertEquals("D'Kar", permit.get("townName").getAsString());
        assertEquals("Ghanzi Clinic", permit.getAsJsonArray("places").get(0).getAsString());
        assertEquals("Medical visit", permit.get("reason").getAsString());
    }

    @Test
    public void aFormWithoutDestinationOrReasonIsRefused() {
        registerPerson("Neo", "123456789", "71000001", "secret1");
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        click(main, R.id.new_permit);
        NewPermitActivity screen = follow(main);
        // The three forms are both fields empty, only a destination, and only a reason. Toasts are
        // reset before each click, so the latest toast belongs to that click.
        for (String[] form : new String[][]{{"", ""}, {"Ghanzi Clinic", ""}, {"", "Medical visit"}}) {
            type(screen, R.id.edt_destination, form[0]);
            type(screen, R.id.edt_reason, form[1]);
            ShadowToast.reset();
            click(screen, R.id.btn_create_permit);
            assertEquals("Please fill required details.", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
        assertTrue(backend.store.table("userpermits").isEmpty());
    }

    @Test
    public void aTapBeforeTheUserDetailArrivesIsRefused() {
        registerPerson("Neo", "123456789", "71000001", "secret1");
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        click(main, R.id.new_permit);
        // Opened without being drawn: drawing runs the answers that wait on the main thread.
        ActivityController<NewPermitActivity> controller = started(main);
        NewPermitActivity screen = controller.get();
        // Everything runs before answers are delivered, so the filled form is submitted while the
        // user detail is still missing.
        beforeAnswers(() -> {
            controller.create().start().resume();
            type(screen, R.id.edt_destination, "Ghanzi Clinic");
            type(screen, R.id.edt_reason, "Medical visit");
            screen.findViewById(R.id.btn_create_permit).performClick();
        });
        // The refusal uses the same toast as an incomplete form.
        assertEquals("Please fill required details.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(backend.store.table("userpermits").isEmpty());
    }
}
