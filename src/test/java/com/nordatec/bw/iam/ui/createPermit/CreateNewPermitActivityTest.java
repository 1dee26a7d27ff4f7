/*
 * Drives the movement-permit request screen for a logged-in person and checks both what a good
 * form stores and what an incomplete one refuses. The first test fills every field and reads the
 * permit back from the backend's "permits" table. The second submits three partial forms and
 * counts the validation toasts each one raises. Both tests get their screen from open(), which
 * registers and logs in a person first, so the stored permit can carry that person's name and ID
 * number.
 */
package com.nordatec.bw.iam.ui.createPermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CreateNewPermitActivityTest extends AppTest {

    /** Nothing in the app starts the screen: after logging in, the host starts it (it is declared). */
    private static CreateNewPermitActivity open() {
        // The ID number and password here must match the login on the next line, and the permit's
        // identity field is later checked against this same ID number.
        registerPerson("Neo", "123456789", "71000001", "secret1");
        login(R.id.individual, "123456789", "secret1");
        // setup() takes the activity through create, start and resume, so its fields and spinners
        // can be used straight away.
        return Robolectric.buildActivity(CreateNewPermitActivity.class).setup().get();
    }

    @Test
    public void requestsAMovementPermitBetweenZones() {
        CreateNewPermitActivity screen = open();
        type(screen, R.id.edt_address, "Plot 12, Serowe");
        type(screen, R.id.edt_reason, "Funeral");
        ((Spinner) screen.findViewById(R.id.spr_departure_zone)).setSelection(6);
        ((Spinner) screen.findViewById(R.id.spr_arrival_zone)).setSelection(1);
        click(screen, R.id.btn_submit);

        // The toast and store checks run only once the screen is finishing, which marks the submit
        // as complete.
        until(screen::isFinishing);
        assertEquals("New Permit Created Successfully", ShadowToast.getTextOfLatestToast());
        // Only one permit is submitted, so it is row 0; departure index 6 comes back as "Central"
        // and arrival index 1 as "Greater Gaborone".
        JsonObject permit = backend.store.table("permits").get(0);
        assertEquals("Central", permit.get("departureZone").getAsString());
        assertEquals("Greater Gaborone", permit.get("arrivalZone").getAsString());
        assertEquals("Funeral", permit.get("reason").getAsString());
        assertEquals("Plot 12, Serowe", permit.get("address").getAsString());
        // The name and identity are not typed into the form, so they must come from the logged-in
        // person's profile.
        assertEquals("Neo Moyo", permit.get("name").getAsString());
        assertEquals("123456789", permit.get("identity").getAsString());
        // The expiry is checked only for lying in the future, not for any exact length.
        assertTrue(permit.get("expiryTimestamp").getAsLong() > System.currentTimeMillis());
    }

    @Test
    public void refusesAFormWithoutReasonAddressOrZones() {
        CreateNewPermitActivity screen = open();
        // With every field empty, one click raises all four messages, so validation does not stop
        // at the first missing field.
        click(screen, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("Please enter reason."));
        assertTrue(ShadowToast.showedToast("Please enter address."));
        assertTrue(ShadowToast.showedToast("Please select departure Zone."));
        assertTrue(ShadowToast.showedToast("Please select arrival Zone."));

        // Clearing the toast history makes shownToastCount below count only the next submit.
        ShadowToast.reset();
        type(screen, R.id.edt_address, "Plot 12, Serowe");
        type(screen, R.id.edt_reason, "Funeral");
        ((Spinner) screen.findViewById(R.id.spr_arrival_zone)).setSelection(1);
        click(screen, R.id.btn_submit);
        // Reason, address and arrival are filled, so the missing departure zone is the one message
        // left.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please select departure Zone.", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((Spinner) screen.findViewById(R.id.spr_departure_zone)).setSelection(6);
        ((Spinner) screen.findViewById(R.id.spr_arrival_zone)).setSelection(0);
        click(screen, R.id.btn_submit);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please select arrival Zone.", ShadowToast.getTextOfLatestToast());
        // A refused form leaves the screen open and stores no permit.
        assertFalse(screen.isFinishing());
        assertTrue(backend.store.table("permits").isEmpty());
    }
}
