/*
 * Covers issuing permits under a company's approved quota. `apply(2, 10)` sets up an application,
 * and the essential services screen is opened on its permits tab. Each tap on the add button
 * starts a fresh `ValidatePermitActivity`, which issues a permit for a typed ID number or for a QR
 * code returned by the barcode scanner, in the departure zone picked in the spinner. A successful
 * issue finishes the form with a toast and adds a row to the "permits" table. The form refuses an
 * issue once the quota is used up, or when the ID or the zone is missing.
 */
package com.nordatec.bw.iam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.ui.createessentialpermit.EssentialServiceActivity;
import com.nordatec.bw.iam.ui.createessentialpermit.EssentialsAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import backend.Store;

/** Issuing a permit under a company's quota, from its essential services' add button. */
public class ValidatePermitActivityTest extends EssentialsAppTest {


    @Test
    public void issuesPermitsByIdNumberAndByScannedQrUntilTheQuotaIsUsedUp() throws IOException {
        // The application made here allows two permits: two are issued, and the third is refused.
        apply(2, 10);
        EssentialServiceActivity screen = openEssentials().get();
        permitsTab(screen);

        click(screen, R.id.btn_create_permit);
        ValidatePermitActivity byId = follow(screen);
        ((Spinner) byId.findViewById(R.id.spr_departure_zone)).setSelection(3);
        type(byId, R.id.edt_permit_number, "111111111");
        click(byId, R.id.ll_validate);
        // A successful issue finishes the form, so the test waits on `isFinishing` before reading
        // the toast.
        until(byId::isFinishing);
        assertEquals("Permit created successfully", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.btn_create_permit);
        ValidatePermitActivity byQr = follow(screen);
        ((Spinner) byQr.findViewById(R.id.spr_departure_zone)).setSelection(1);
        click(byQr, R.id.ll_validate_by_scan);
        // The scan button starts the scanner for a result, using the scanner library's scan
        // action.
        Intent scanner = shadowOf(byQr).getNextStartedActivityForResult().intent;
        assertEquals(Intents.Scan.ACTION, scanner.getAction());
        // The scanned text is the `qrCodeId` of the account whose identity number is 222222222, so
        // the permit goes to that person.
        String kagosQr = Store.find(backend.store.accounts, "primaryIdentityNumber", "222222222").get("qrCodeId").getAsString();
        // The scanner's answer is delivered as `RESULT_OK`, with the code in the library's result
        // extra.
        shadowOf(byQr).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, kagosQr));
        until(byQr::isFinishing);
        assertEquals("Permit created successfully", ShadowToast.getTextOfLatestToast());

        List<JsonObject> permits = backend.store.table("permits");
        // Rows are kept in issue order, each with the holder's identity and the chosen zone's
        // name.
        assertEquals("111111111", permits.get(0).get("identity").getAsString());
        assertEquals("Southern", permits.get(0).get("departureZone").getAsString());
        assertEquals("222222222", permits.get(1).get("identity").getAsString());
        assertEquals("Greater Gaborone", permits.get(1).get("departureZone").getAsString());
        // After two issues, the application's `consumedCapacity` is 2, equal to the quota it
        // allows.
        assertEquals(2, backend.store.table("applications").get(0).get("consumedCapacity").getAsInt());

        click(screen, R.id.btn_create_permit);
        ValidatePermitActivity usedUp = follow(screen);
        ((Spinner) usedUp.findViewById(R.id.spr_departure_zone)).setSelection(1);
        type(usedUp, R.id.edt_permit_number, "222222222");
        click(usedUp, R.id.ll_validate);
        // The third issue is refused with a toast. The form stays open and no row is added.
        until(() -> "The approved quota is used up.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(usedUp.isFinishing());
        assertEquals(2, permits.size());
    }

    @Test
    public void refusesToIssueWithoutAnIdNumberOrADepartureZone() throws IOException {
        apply(2, 10);
        EssentialServiceActivity screen = openEssentials().get();
        permitsTab(screen);
        click(screen, R.id.btn_create_permit);
        ValidatePermitActivity form = follow(screen);

        // The ID number is checked before the departure zone, so an empty form reports the missing
        // ID first.
        click(form, R.id.ll_validate);
        assertEquals("Enter ID number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_permit_number, "111111111");
        click(form, R.id.ll_validate);
        assertEquals("Please select departure Zone.", ShadowToast.getTextOfLatestToast());
        // The toasts are cleared so that the zone message, if it appears again, can only come from
        // the scan click.
        ShadowToast.reset();
        click(form, R.id.ll_validate_by_scan);
        assertEquals("Please select departure Zone.", ShadowToast.getTextOfLatestToast());
        // Every queued started intent is drained, and none may be a scan, since the scanner must
        // not open without a zone.
        for (Intent started; (started = shadowOf(form).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), Intents.Scan.ACTION.equals(started.getAction()));
        }
        // None of the refused attempts stores a permit.
        assertTrue(backend.store.table("permits").isEmpty());
    }
}
