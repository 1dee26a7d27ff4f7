/*
 * Tests a company's essential-services screen: the apply prompt shown when it has no quota, the
 * quota row once it has one, the application form with its validation, and the permits tab with
 * search and QR. Quotas and permits are created either through the form or directly by apply() and
 * issue() from EssentialsAppTest, which post to the backend as the company. After data changes
 * behind the screen, the tests resume or reopen the screen so it reloads before they read rows.
 * Rows are read from laid-out RecyclerViews through rows() and text().
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The essential-services jobs of a company: its quota, the application, the permits issued under it. */
public class EssentialServiceTest extends EssentialsAppTest {

    /**
     * Collects the ID-number text of every laid-out permit row in display order, so tests can
     * compare a whole listing or search result in one assertion.
     */
    private static List<String> idNumbers(EssentialServiceActivity screen) {
        List<String> idNumbers = new ArrayList<>();
        for (View row : rows(screen, R.id.rv_permit_list)) {
            idNumbers.add(text(row, R.id.txt_idnumber));
        }
        return idNumbers;
    }

    @Test
    public void showsTheApplyPromptWithoutAQuotaAndTheQuotaWithOne() throws IOException {
        // With no quota, the apply prompt is visible and the tabs are hidden.
        ActivityController<EssentialServiceActivity> screen = openEssentials();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_apply_quota).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.tab_layout).getVisibility());

        // Applying for 8 of 30 and issuing one permit gives 8 applied, 8 approved, 30 total and 1
        // consumed, so each issued permit consumes one place of the quota.
        apply(8, 30);
        issue("111111111");
        // The data changed behind the open screen, so it is paused and resumed to make it reload.
        resume(screen);
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_apply_quota).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.tab_layout).getVisibility());
        View row = rows(screen.get(), R.id.rv_essential_list).get(0);
        assertEquals("Masa Foods", text(row, R.id.txt_permit_name));
        assertEquals("BW00012345", text(row, R.id.txt_register_number));
        assertEquals("71234567", text(row, R.id.txt_mobile));
        assertEquals("Kweneng", text(row, R.id.txt_zone));
        assertEquals("Gaborone", text(row, R.id.txt_town));
        assertEquals("30", text(row, R.id.txt_total_capacity));
        assertEquals("8", text(row, R.id.txt_applied_capacity));
        assertEquals("8", text(row, R.id.txt_approved_capacity));
        assertEquals("1", text(row, R.id.txt_consumed_capacity));
        assertEquals("Approved", text(row, R.id.txt_status));

        // Editing the stored record directly and reloading turns the status into "Waiting for
        // Approval", so the status text follows the approved flag.
        backend.store.table("applications").get(0).addProperty("approved", false);
        resume(screen);
        assertEquals("Waiting for Approval", text(rows(screen.get(), R.id.rv_essential_list).get(0), R.id.txt_status));
        // Selecting the permits tab swaps the visible container from the quota list to the permits
        // layout.
        permitsTab(screen.get());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.rl_permits).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.rv_essential_list).getVisibility());
    }

    @Test
    public void appliesForAQuotaFromThePrompt() {
        ActivityController<EssentialServiceActivity> screen = openEssentials();
        click(screen.get(), R.id.btn_apply);
        // follow() gives the form started by the apply button; the list is paused as the host
        // would pause it behind the form, so its later resume reloads.
        CreateEssentialPermitActivity form = follow(screen.get());
        screen.pause();

        type(form, R.id.edt_applied_capacity, "12");
        type(form, R.id.edt_total_capacity, "40");
        ((Spinner) form.findViewById(R.id.spr_zone)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spr_town)).setSelection(1);
        click(form, R.id.btn_submit);
        until(form::isFinishing);
        assertEquals("New Permit Created Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject application = backend.store.table("applications").get(0);
        // userId is not a form field; it comes from the logged-in company's registered record.
        assertEquals(company.get("id").getAsString(), application.get("userId").getAsString());
        assertEquals("Southern", application.get("zone").getAsString());
        assertEquals("Francistown", application.get("town").getAsString());

        // Resuming reloads the quota just applied for, so the row shows the typed capacities and
        // the prompt disappears.
        screen.resume();
        loaded(screen.get());
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_apply_quota).getVisibility());
        View row = rows(screen.get(), R.id.rv_essential_list).get(0);
        assertEquals("12", text(row, R.id.txt_applied_capacity));
        assertEquals("40", text(row, R.id.txt_total_capacity));
        assertEquals("Southern", text(row, R.id.txt_zone));
        assertEquals("Approved", text(row, R.id.txt_status));
    }

    @Test
    public void refusesAnApplicationWithEmptyFieldsOrEssentialStaffNotUnderTheTotal() {
        EssentialServiceActivity screen = openEssentials().get();
        click(screen, R.id.btn_apply);
        CreateEssentialPermitActivity form = follow(screen);

        click(form, R.id.btn_submit);
        // Both empty capacity fields are reported together on a single submit.
        assertTrue(ShadowToast.showedToast("Please enter Essential Staff."));
        assertTrue(ShadowToast.showedToast("Please enter Total Staff"));
        // Equal values are refused: total staff must be strictly greater than essential staff, so
        // 40 against 40 fails.
        type(form, R.id.edt_applied_capacity, "40");
        type(form, R.id.edt_total_capacity, "40");
        click(form, R.id.btn_submit);
        assertEquals("Total Staff always grater than Essential Staff", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.store.table("applications").isEmpty());
    }

    @Test
    public void listsAndSearchesThePermitsIssuedAndOpensAPermitsQr() throws IOException {
        // A quota of 5 out of 10, with one permit issued to each registered staff member.
        apply(5, 10);
        JsonObject neos = issue("111111111");
        issue("222222222");
        EssentialServiceActivity screen = openEssentials().get();
        permitsTab(screen);
        // The permit issued later is listed first.
        assertEquals(List.of("222222222", "111111111"), idNumbers(screen));
        View row = rows(screen, R.id.rv_permit_list).get(1);
        assertEquals("Neo Moyo", text(row, R.id.txt_name));
        assertEquals("71000001", text(row, R.id.txt_mobile));
        // The departure zone is the one sent by issue(), and the arrival zone is the application's
        // zone.
        assertEquals("Southern", text(row, R.id.txt_departure_zone));
        assertEquals("Kweneng", text(row, R.id.txt_arrival_zone));
        // The end date is shown exactly as the backend's expiresOn string.
        assertEquals(neos.get("expiresOn").getAsString(), text(row, R.id.txt_end_on));

        // Searching by one ID number narrows the list to that permit.
        type(screen, R.id.edt_identity_number, "111111111");
        click(screen, R.id.btn_search);
        loaded(screen);
        assertEquals(List.of("111111111"), idNumbers(screen));
        // Clearing the filter empties the search field and brings back the full list in the same
        // order.
        click(screen, R.id.img_clear_filter);
        loaded(screen);
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edt_identity_number));
        assertEquals(List.of("222222222", "111111111"), idNumbers(screen));

        // Row 1 is the permit issued first; its QR button starts the QR screen with that permit's
        // URL and id, plus a "permit" extra holding the string "true".
        rows(screen, R.id.rv_permit_list).get(1).findViewById(R.id.btn_view_qr).performClick();
        Intent started = shadowOf(screen).peekNextStartedActivity();
        assertEquals(QrcodeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(neos.get("qrCodeUrl").getAsString(), started.getStringExtra("accessUrl"));
        assertEquals(neos.get("id").getAsString(), started.getStringExtra("mongoId"));
        assertEquals("true", started.getStringExtra("permit"));
        QrcodeDetailActivity qr = follow(screen);
        // The QR screen shows the permit's qrCodeId with a "#" in front.
        assertEquals("#" + neos.get("qrCodeId").getAsString(), text(qr.getWindow().getDecorView(), R.id.txt_identificationNumber));
    }
}
