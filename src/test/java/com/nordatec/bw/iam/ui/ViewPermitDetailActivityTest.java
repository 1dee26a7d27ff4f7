/*
 * Covers the checkpoint side of permits. `permit` writes a row straight into the "permits" table.
 * `loginAsCheckpoint` adds an account of `userType` 3 and logs in with the checkpoints button.
 * `scanPermit` taps the main screen's scan button, answers the scanner with the given text and
 * follows to `ViewPermitDetailActivity`, which looks up the permit and fills in its fields. An
 * unknown code raises a not-found dialog, and a screen torn down before its answer must raise
 * nothing.
 */
package com.nordatec.bw.iam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A checkpoint scans a permit's QR and sees the permit. */
public class ViewPermitDetailActivityTest extends QrTest {

    @Test
    public void aCheckpointScansAPermitAndSeesItsZonesReasonDatesHolderAndValidity() {
        // Both permits carry the same `expiresOn` text, yet this one shows Valid and the other
        // shows Expired, so the status follows `expiryTimestamp`.
        permit("QRPERMIT1", 4079318400000L);
        MainActivity main = loginAsCheckpoint();

        ViewPermitDetailActivity detail = scanPermit(main, "QRPERMIT1");
        until(() -> text(detail, R.id.txt_status).length() > 0);
        assertEquals("Valid", text(detail, R.id.txt_status));
        assertEquals("Gaborone", text(detail, R.id.txt_departure_zone));
        assertEquals("Francistown", text(detail, R.id.txt_arrival_zone));
        assertEquals("Work", text(detail, R.id.txt_reason));
        // The dates are shown exactly as stored, with no reformatting.
        assertEquals("2020-04-10T08:00:00Z", text(detail, R.id.txt_start_from));
        assertEquals("2099-04-10T08:00:00Z", text(detail, R.id.txt_end_on));
        assertEquals("Kagiso Moyo", text(detail, R.id.txt_name));
        assertEquals("71111111", text(detail, R.id.txt_mobile));
        // The expected number is "ID123", while the row stores "id123".
        assertEquals("ID123", text(detail, R.id.txt_idnumber));
    }

    @Test
    public void anExpiredPermitShowsExpiredAndAnUnknownOneIsNotFound() {
        permit("QRPERMIT2", 1586505600000L);
        MainActivity main = loginAsCheckpoint();

        ViewPermitDetailActivity expired = scanPermit(main, "QRPERMIT2");
        until(() -> text(expired, R.id.txt_status).length() > 0);
        assertEquals("Expired", text(expired, R.id.txt_status));

        ViewPermitDetailActivity unknown = scanPermit(main, "QRNOPERMIT");
        // An unknown code gets a dialog; pressing its OK must finish the screen.
        until(() -> "Permit not Found..".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(unknown::isFinishing);
    }

    @Test
    public void aScreenLeftBeforeItsPermitArrivesShowsNothing() {
        MainActivity main = loginAsCheckpoint();
        click(main, R.id.btn_scan_permit);
        answerScanner(main, "QRNOPERMIT");
        // Opened and left without being drawn: drawing runs the answers that wait on the main thread.
        ActivityController<ViewPermitDetailActivity> screen = started(main);
        beforeAnswers(() -> screen.create().start().resume().pause().stop().destroy());
        // The lifecycle runs from create to destroy inside `beforeAnswers`, so the lookup's answer
        // comes too late to show its dialog.
        assertNotEquals("Permit not Found..", dialogMessage());
    }

    /**
     * Every permit gets a new id, and its `qrCodeUrl` equals its `qrCodeId`, so the scanned text
     * matches either field.
     */
    private void permit(String qrCodeId, long expiryTimestamp) {
        JsonObject permit = new JsonObject();
        permit.addProperty("id", backend.store.newId());
        permit.addProperty("qrCodeId", qrCodeId);
        permit.addProperty("qrCodeUrl", qrCodeId);
        permit.addProperty("departureZone", "Gaborone");
        permit.addProperty("arrivalZone", "Francistown");
        permit.addProperty("reason", "Work");
        permit.addProperty("startFrom", "2020-04-10T08:00:00Z");
        permit.addProperty("expiresOn", "2099-04-10T08:00:00Z");
        permit.addProperty("name", "Kagiso Moyo");
        permit.addProperty("mobile", "71111111");
        permit.addProperty("identity", "id123");
        permit.addProperty("expiryTimestamp", expiryTimestamp);
        backend.store.table("permits").add(permit);
    }

    private MainActivity loginAsCheckpoint() {
        JsonObject checkpoint = new JsonObject();
        checkpoint.addProperty("id", backend.store.newId());
        checkpoint.addProperty("username", "GATE1");
        checkpoint.addProperty("password", "gate123");
        // `userType` 3 marks the account as a checkpoint for the checkpoints login.
        checkpoint.addProperty("userType", 3);
        checkpoint.addProperty("firstName", "North Gate");
        // The account is added straight to the stored accounts; no registration is posted.
        backend.store.accounts.add(checkpoint);
        return login(R.id.checkpoints, "GATE1", "gate123");
    }

    private static ViewPermitDetailActivity scanPermit(MainActivity main, String text) {
        click(main, R.id.btn_scan_permit);
        // The scanner is answered with the given text before the detail screen is followed.
        answerScanner(main, text);
        return follow(main);
    }
}
