package com.nordatec.bw.iam.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Scans a QR to check in: the scan's text is decoded and the detail shows who or what is behind it. */
public class PermitDetailActivityTest extends QrTest {

    @Test
    public void aCompanyScansAPersonsPermitAtTheHomeTileAndSeesThemAndItsValidity() {
        registerCompany("Kgosi Traders", "BW123", "trade123");
        registerPerson("Kagiso", "ID123", "71111111", "pass123");
        JsonObject permit = new JsonObject();
        permit.addProperty("id", backend.store.newId());
        permit.addProperty("qrCodeId", "QRPERMIT1");
        permit.addProperty("qrCodeUrl", "QRPERMIT1");
        permit.addProperty("identity", "ID123");
        permit.addProperty("name", "Kagiso Moyo");
        // A start in the past and an expiry far ahead put the current time inside the permit's
        // window, so the status reads Valid.
        permit.addProperty("startFrom", "2020-04-10T08:00:00Z");
        permit.addProperty("expiresOn", "2099-04-10T08:00:00Z");
        // Added straight to the permits table, with the QR id and the QR URL both set to the text
        // that will be scanned.
        backend.store.table("permits").add(permit);
        MainActivity main = login(R.id.essential, "BW123", "trade123");

        click(main, R.id.ll_scan_qr);
        PermitDetailActivity detail = scan(main, "QRPERMIT1");
        // The status is asserted at once, but the name only after until, because the name field
        // fills in later.
        assertEquals("Valid", text(detail, R.id.txt_status));
        until(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("Kagiso Moyo", text(detail, R.id.txt_name));
        assertEquals("ID123", text(detail, R.id.txt_identificationNumber));
        List<JsonObject> checkIns = backend.store.table("checkins");
        // One check-in links the scanned person's ID to the scanning company's registration
        // number.
        assertEquals(1, checkIns.size());
        assertEquals("ID123", checkIns.get(0).get("primaryIdentityNumber").getAsString());
        assertEquals("BW123", checkIns.get(0).get("registrationNumber").getAsString());
    }

    @Test
    public void aPersonChecksInAtACompanyFromTheDrawer() {
        String company = registerCompany("Kgosi Traders", "BW123", "trade123").get("qrCodeId").getAsString();
        MainActivity main = personWithTheDrawersScanner();
        // The company's own qrCodeId from its registration is what the person scans.
        PermitDetailActivity detail = scan(main, company);
        until(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("Kgosi Traders", text(detail, R.id.txt_name));
        JsonObject checkIn = backend.store.table("checkins").get(0);
        assertEquals("ID123", checkIn.get("primaryIdentityNumber").getAsString());
        assertEquals("BW123", checkIn.get("registrationNumber").getAsString());
    }

    @Test
    public void aPersonChecksInAtAnEventFromTheHomeTile() {
        registerPerson("Kagiso", "ID123", "71111111", "pass123");
        JsonObject event = new JsonObject();
        event.addProperty("id", backend.store.newId());
        event.addProperty("eventTitle", "Kgotla meeting");
        event.addProperty("eventLocationAddress", "Main kgotla");
        event.addProperty("city", "Serowe");
        event.addProperty("mobileNumber", "73333333");
        // The event row's QR keys are qrcodeId and qrcodeUrl, unlike the permit's qrCodeId.
        event.addProperty("qrcodeId", "QREVENT1");
        event.addProperty("qrcodeUrl", "QREVENT1");
        backend.store.table("events").add(event);
        MainActivity main = login(R.id.individual, "ID123", "pass123");

        click(main, R.id.ll_scan_qr_ind);
        PermitDetailActivity detail = scan(main, "QREVENT1");
        until(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("Kgotla meeting", text(detail, R.id.txt_name));
        assertEquals("Serowe", text(detail, R.id.txt_city));
        JsonObject checkIn = backend.store.table("checkins").get(0);
        assertEquals("ID123", checkIn.get("primaryIdentityNumber").getAsString());
        // An event check-in carries the event's profile as a nested object.
        assertEquals("Kgotla meeting", checkIn.getAsJsonObject("eventProfile").get("eventTitle").getAsString());
    }

    @Test
    public void anUnknownCodeShowsOops() {
        MainActivity main = personWithTheDrawersScanner();
        // No detail screen opens for an unknown code, so the answer is delivered directly and the
        // test waits for the alert instead.
        answerScanner(main, "NOT-A-QR");
        until(() -> "Use correct Qr code / No QR code detected".equals(dialogMessage()));
        assertEquals("Oops !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A code that matches nothing records no check-in.
        assertEquals(0, backend.store.table("checkins").size());
    }

    @Test
    public void aDetailLeftBeforeItsCompanyArrivesShowsNothing() {
        String company = registerCompany("Kgosi Traders", "BW123", "trade123").get("qrCodeId").getAsString();
        MainActivity main = personWithTheDrawersScanner();
        answerScanner(main, company);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Opened and left without being drawn: drawing runs the answers that wait on the main thread.
        ActivityController<PermitDetailActivity> detail = started(main);
        // Every lifecycle step runs inside beforeAnswers, so the company's answer is delivered
        // only after destroy.
        beforeAnswers(() -> detail.create().start().resume().pause().stop().destroy());
        // The name stays empty because the late answer must not fill in a destroyed screen.
        assertEquals("", text(detail.get(), R.id.txt_name));
    }

    /** Scans the text and opens the detail that the scan leads to. */
    private static PermitDetailActivity scan(MainActivity main, String text) {
        // Waits until the main screen has started the detail, then builds and opens that activity
        // from its intent.
        answerScanner(main, text);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main);
    }

    /** Kagiso (ID123), logged in, with the drawer's scanner opened. */
    private static MainActivity personWithTheDrawersScanner() {
        // The person logs in with the individual button and the ID number as username; the
        // drawer's scanner is then left open, waiting for answerScanner.
        registerPerson("Kagiso", "ID123", "71111111", "pass123");
        MainActivity main = login(R.id.individual, "ID123", "pass123");
        drawer(main, R.id.nav_qr_scan);
        return main;
    }
}
