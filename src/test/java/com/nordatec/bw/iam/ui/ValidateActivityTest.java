/*
 * Covers the company-side check-in. A company and a person are registered, and the company logs in
 * and opens Validate from the main screen. An ID number that is typed and validated opens
 * `PermitDetailActivity` and stores a check-in row linking the person's identity number to the
 * company's registration number. An empty ID, an unknown ID and a screen left before its answer
 * are also checked.
 */
package com.nordatec.bw.iam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A company checks a person in by the ID number typed. */
public class ValidateActivityTest extends QrTest {

    @Test
    public void aCompanyValidatesAPersonByIdNumber() {
        ValidateActivity validate = validateAsCompany();

        // The ID is typed in lower case, yet the person registered as ID123 is found and shown as
        // "ID123", so the lookup does not depend on case.
        type(validate, R.id.edt_permit_number, "id123");
        click(validate, R.id.ll_validate);
        until(() -> shadowOf(validate).peekNextStartedActivity() != null);
        PermitDetailActivity detail = follow(validate);
        // The detail fields fill in after the screen opens, so the test waits for a name before
        // comparing.
        until(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("Kagiso Moyo", text(detail, R.id.txt_name));
        assertEquals("ID123", text(detail, R.id.txt_identificationNumber));
        // The first check-in row must hold the person's identity number and the company's
        // registration number.
        JsonObject checkIn = backend.store.table("checkins").get(0);
        assertEquals("ID123", checkIn.get("primaryIdentityNumber").getAsString());
        assertEquals("BW123", checkIn.get("registrationNumber").getAsString());
    }

    @Test
    public void anEmptyIdIsAskedForAndAnUnknownIdIsRefused() {
        ValidateActivity validate = validateAsCompany();

        click(validate, R.id.ll_validate);
        // An empty ID is refused at once with a toast, with no wait needed.
        assertEquals("Enter ID number", ShadowToast.getTextOfLatestToast());

        type(validate, R.id.edt_permit_number, "ID999");
        click(validate, R.id.ll_validate);
        until(() -> "Incorrect Identity number or user is not registered.".equals(dialogMessage()));
        assertEquals("Oops !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A refused ID stores no check-in.
        assertEquals(0, backend.store.table("checkins").size());
    }

    @Test
    public void aScreenLeftBeforeItsAnswerOpensNothing() {
        ValidateActivity validate = validateAsCompany();

        type(validate, R.id.edt_permit_number, "ID123");
        // The click and the leaving both happen inside `beforeAnswers`, so the screen is gone by
        // the time the backend answers. The assertion then requires that the answer starts no
        // activity.
        beforeAnswers(() -> {
            validate.findViewById(R.id.ll_validate).performClick();
            leave(validate);
        });
        assertNull(shadowOf(validate).getNextStartedActivity());
    }

    /** The Validate screen of Kgosi Traders, which Kagiso (ID123) may be checked in at. */
    private static ValidateActivity validateAsCompany() {
        registerCompany("Kgosi Traders", "BW123", "trade123");
        registerPerson("Kagiso", "ID123", "71111111", "pass123");
        MainActivity main = login(R.id.essential, "BW123", "trade123");
        // The main screen's validate tile opens `ValidateActivity`, which `follow` returns.
        click(main, R.id.ll_validate);
        return follow(main);
    }
}
