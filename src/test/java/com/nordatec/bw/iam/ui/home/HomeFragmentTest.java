/*
 * Robolectric tests for the home screen's check-in and scan-history lists and for saving that
 * history as a spreadsheet. Each test first writes data straight into backend.store: accounts
 * through registerPerson or registerCompany, and check-ins through checkIn. It then logs in
 * through the UI and drives the RecyclerView, dialogs and the background service. Finally it
 * checks rows, toasts, stored mails, the written XLSX files and the intents the app starts. The
 * service test replaces RxJava's global io scheduler and puts the default back in a finally block,
 * so later tests get the normal one.
 */
package com.nordatec.bw.iam.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.service.BackgroundNotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.History;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HomeFragmentTest extends AppTest {

    /**
     * Base epoch millisecond for the check-in timestamps. Tests add whole minutes (i * 60_000), so
     * a larger i is always newer, and the newest-first order of the list can be predicted exactly.
     */
    private static final long NOW = 1_760_000_000_000L;

    /** Records that the person checked in at the company (or, with a null company, at an event). */
    private void checkIn(JsonObject person, JsonObject company, long timestamp) {
        // Only these five account fields are copied. A field missing from the account comes back
        // null from get, and JsonObject.add stores that as JsonNull instead of leaving the key
        // out.
        JsonObject userProfile = new JsonObject();
        for (String field : new String[]{"id", "firstName", "lastName", "primaryIdentityNumber", "mobile"}) {
            userProfile.add(field, person.get(field));
        }
        JsonObject companyProfile = new JsonObject();
        for (String field : new String[]{"id", "name", "registrationNumber"}) {
            companyProfile.add(field, company.get(field));
        }
        // Every check-in gets the same fixed address and town, whatever the company account holds.
        companyProfile.addProperty("address1", "Plot 12, Main Mall");
        companyProfile.addProperty("townName", "Mochudi");
        JsonObject checkIn = new JsonObject();
        // Each record gets its own id from the store, so repeated check-ins at one company stay
        // separate rows.
        checkIn.addProperty("id", backend.store.newId());
        checkIn.add("userProfile", userProfile);
        checkIn.add("companyProfile", companyProfile);
        checkIn.add("primaryIdentityNumber", person.get("primaryIdentityNumber"));
        checkIn.add("registrationNumber", company.get("registrationNumber"));
        // The timestamp is stored as text in the History.TIME format, and the list shows it as is.
        // In the first test, row 0 is therefore NOW plus 35 minutes, formatted this way.
        checkIn.addProperty("timestamp", History.TIME.format(Instant.ofEpochMilli(timestamp)));
        // The record goes straight into the table, with no network call, so the app only sees it
        // on its next history request.
        backend.store.table("checkins").add(checkIn); // check-in as qrcode/decode records it
    }

    @Test
    public void aPersonsCheckInsShowNewestFirstFifteenAPageAndRefreshReloads() {
        // 35 check-ins with 15 rows a page means pages of 15, 15 and 5. The tests check each page
        // boundary and the ordering.
        JsonObject ana = registerPerson("Ana", "412345678", "71000001", "secret1");
        // Each iteration registers a new company named from i. For example, i = 1 gives "BW0001"
        // and i = 35 gives "BW00035", as asserted below.
        for (int i = 1; i <= 35; i++) {
            checkIn(ana, registerCompany("Shop " + i, "BW000" + i, "secret2"), NOW + i * 60_000L);
        }
        MainActivity main = login(R.id.individual, "412345678", "secret1");
        RecyclerView list = main.findViewById(R.id.rv_permit_list);

        // The first page holds 15 rows, and row 0 is i = 35 because it has the latest timestamp.
        until(() -> count(list) == 15);
        assertEquals("Shop 35", row(list, 0, R.id.txt_name));
        assertEquals("BW00035", row(list, 0, R.id.txt_id_number));
        assertEquals("2025-10-09T09:28:20.000+0000", row(list, 0, R.id.txt_date_time));
        // The download link is expected to be visible once the person has check-ins.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_download).getVisibility());

        // Two scrolls before the second page comes ask for it once, so the pages keep their order.
        beforeAnswers(() -> {
            // Both scrolls run before any answer is delivered. The second scroll must therefore
            // not add a second request for the same page.
            list.scrollBy(0, 400);
            list.scrollBy(0, 400);
        });
        // 30 rows means exactly two pages. Appending the same page twice would have given 45 rows
        // or repeated shops.
        assertEquals(30, count(list));
        // 35 rows means the third page added its 5 rows. The last position, 34, holds the oldest
        // check-in, i = 1.
        scrollUntil(list, 35);
        assertEquals("Shop 1", row(list, 34, R.id.txt_name));

        // Ana scans Shop 36's QR at its door: the stand-in's decode records the check-in.
        JsonObject shop36 = registerCompany("Shop 36", "BW00036", "secret2");
        // This check-in goes through the app's own scan flow with the new company's qrCodeId, so
        // its time comes from the clock rather than from NOW.
        click(main, R.id.ll_scan_qr_ind);
        answerScanner(main, shop36.get("qrCodeId").getAsString());
        // The refresh is only clicked once the store holds the new record, so the reload is sure
        // to include it.
        until(() -> backend.store.table("checkins").size() == 36);
        click(main, R.id.ll_refresh);
        // After refresh the list starts over at one page of 15, with the newly scanned company
        // expected on top.
        until(() -> count(list) == 15 && "Shop 36".equals(row(list, 0, R.id.txt_name)));
        // Only the shape is checked (date, T, time with milliseconds, +0000), because the test
        // does not fix this timestamp.
        assertTrue(row(list, 0, R.id.txt_date_time).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\+0000"));
        // Paging starts again from the first page, through all three pages.
        scrollUntil(list, 36);
    }

    /** Scrolls the list down, page after page, until it holds that many rows. */
    private static void scrollUntil(RecyclerView list, int rows) {
        // The condition has a side effect: each evaluation scrolls 400 px and then compares. It
        // therefore depends on being called repeatedly, and it holds only when the count equals
        // rows exactly.
        until(() -> {
            list.scrollBy(0, 400);
            return count(list) == rows;
        });
    }

    @Test
    public void aCompanysCustomersShowInItsScanHistory() {
        // A company login sees its customers. 16 check-ins by one person are followed by a 17th,
        // the newest, by a second person, which gives pages of 15 and 2.
        JsonObject company = registerCompany("Kgosi Stores", "BW00012345", "secret2");
        JsonObject ana = registerPerson("Ana", "412345678", "71000001", "secret1");
        for (int i = 1; i <= 16; i++) {
            checkIn(ana, company, NOW + i * 60_000L);
        }
        checkIn(registerPerson("Kabo", "412345679", "71000002", "secret1"), company, NOW + 17 * 60_000L);
        MainActivity main = login(R.id.essential, "BW00012345", "secret2");
        RecyclerView list = main.findViewById(R.id.rv_scan_history);

        until(() -> count(list) == 15);
        // The "Customer Name" label shows that company rows describe the customer, not the
        // company.
        assertEquals("Customer Name", row(list, 0, R.id.lbl_name));
        assertEquals("Kabo Moyo", row(list, 0, R.id.txt_name));
        assertEquals("412345679", row(list, 0, R.id.txt_id_number));
        assertEquals("71000002", row(list, 0, R.id.txt_mobile));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_download_cmp).getVisibility());

        // One scroll is enough to request the second page, which holds the remaining 2 rows.
        list.scrollBy(0, 400);
        until(() -> count(list) == 17);
        // Position 16 is the oldest check-in, one of the first person's 16.
        assertEquals("Ana Moyo", row(list, 16, R.id.txt_name));

        // The refresh drops the second page and reloads only the first 15.
        click(main, R.id.ll_refresh_cmp_history);
        until(() -> count(list) == 15);
    }

    @Test
    public void theEmailDialogChecksTheAddressThenTheHistoryIsSavedToDownloadsAndOffered() throws IOException {
        // The download dialog validates its address before the history is saved to the Downloads
        // folder and offered for opening.
        JsonObject ana = registerPerson("Ana", "412345678", "71000001", "secret1");
        checkIn(ana, registerCompany("Kgosi Stores", "BW00012345", "secret2"), NOW);
        MainActivity main = login(R.id.individual, "412345678", "secret1");
        until(() -> main.findViewById(R.id.ll_download).getVisibility() == View.VISIBLE);

        // The dialog opens prefilled with the account's email.
        click(main, R.id.ll_download);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edt_email);
        assertEquals("ana@mail.example", email.getText().toString());
        // An empty address and an address without a dot in its domain are each refused with their
        // own toast, and the dialog stays open.
        email.setText("");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter email id for ScanHistory", ShadowToast.getTextOfLatestToast());
        email.setText("ana@mail");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter valid email.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A valid address closes the dialog. The test then waits for a new alert dialog, distinct
        // from the email dialog, that offers to open the file.
        email.setText("ana.moyo@mail.example");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Travel History open in file.", shadowOf(open).getMessage().toString());
        assertEquals("File downloaded successfully", ShadowToast.getTextOfLatestToast());
        // The first stored mail is addressed to the edited address, not the prefilled one.
        assertEquals("ana.moyo@mail.example", backend.store.table("mails").get(0).get("to").getAsString());
        // The file is named user_scanhistory.xlsx in the public Downloads directory. Its shared
        // strings must contain the company's name and registration number.
        String sheet = xlsx(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "user_scanhistory.xlsx"));
        assertTrue(sheet, sheet.contains("Kgosi Stores") && sheet.contains("BW00012345"));
        // OK hands the sheet on through the app's file provider, with the right to read it.
        open.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's startActivity run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        // The sheet is offered through the content authority com.nordatec.bw.iam.provider, under a
        // downloads path.
        assertEquals("content://com.nordatec.bw.iam.provider/downloads/user_scanhistory.xlsx", view.getData().toString());
        // This bit test requires the read-permission flag without caring about any other flags.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theBackgroundServiceStartedByTheHostSavesTheHistoryAndTheHomeHearsItsProgress() throws IOException {
        JsonObject company = registerCompany("Kgosi Stores", "BW00012345", "secret2");
        checkIn(registerPerson("Ana", "412345678", "71000001", "secret1"), company, NOW);
        MainActivity main = login(R.id.essential, "BW00012345", "secret2");

        // Extras name the company account, the output file, and profiletype "CMP", which are the
        // inputs the service is started with.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BackgroundNotificationService.class)
                .putExtra("username", "BW00012345").putExtra("filename", "business_scanhistory.xlsx").putExtra("profiletype", "CMP");
        // The answer's toast shows on the main thread, which leaves the file to an io thread.
        TestScheduler io = new TestScheduler();
        // Every io scheduler is now the TestScheduler, so no io work runs until triggerActions is
        // called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // This creates the service and delivers one start command (flags 0, startId 1) with
            // the intent above.
            Robolectric.buildService(BackgroundNotificationService.class, start).create().startCommand(0, 1);
            // The toast is checked before each triggerActions call. Polling therefore stops as
            // soon as "Downloading file..." appears, leaving any later io work pending. That is
            // why completion can be asserted as not yet shown.
            until(() -> {
                if (ShadowToast.showedToast("Downloading file... business_scanhistory.xlsx")) {
                    return true;
                }
                io.triggerActions();
                return false;
            });
            assertFalse(ShadowToast.showedToast("File download completed"));
            // A tap on the notification opens the sheet through the app's file provider.
            Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
            // The first notification's tap opens the sheet under the provider's bsafe path, not
            // the downloads path used by the dialog test.
            assertEquals("content://com.nordatec.bw.iam.provider/bsafe/business_scanhistory.xlsx", shadowOf(shown.contentIntent).getSavedIntent().getData().toString());
            // This runs the io actions still pending after the notification check.
            io.triggerActions();
        } finally {
            // Passing null restores RxJava's default io scheduler. The finally block ensures this
            // happens even when an assertion fails, because the handler is global.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }

        // The home hears the service's progress_update broadcast.
        until(() -> "File download completed".equals(ShadowToast.getTextOfLatestToast()));
        // The service writes to a bsafe folder at the root of external storage. The sheet holds
        // the customer's name and ID number.
        String sheet = xlsx(new File(Environment.getExternalStorageDirectory() + "/bsafe", "business_scanhistory.xlsx"));
        assertTrue(sheet, sheet.contains("Ana Moyo") && sheet.contains("412345678"));

        // Each Home of the drawer puts a new home over the first one in place of the last: a download
        // after the second is told no more often than one after the first.
        assertEquals(downloadToastsAfterHome(main, start), downloadToastsAfterHome(main, start));
    }

    /**
     * Opens Home from the drawer, clears recorded toasts, runs the service again, and returns how
     * many toasts were shown by the time completion appears. The two calls run in order. If each
     * Home press added a receiver of the progress broadcast, the second count would be larger.
     */
    private static int downloadToastsAfterHome(MainActivity main, Intent start) {
        drawer(main, R.id.nav_home);
        ShadowToast.reset();
        Robolectric.buildService(BackgroundNotificationService.class, start).create().startCommand(0, 1);
        until(() -> ShadowToast.showedToast("File download completed"));
        return ShadowToast.shownToastCount();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows that are not on screen are
     * included.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Scrolling to the position and idling the main looper lets the RecyclerView lay out and bind
     * that row before its holder is looked up.
     */
    private static String row(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** The strings of an XLSX file. */
    private static String xlsx(File file) throws IOException {
        // An XLSX file is a zip archive whose text cells are normally kept in
        // xl/sharedStrings.xml. The result is that raw XML, which callers search with contains.
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry strings = zip.getEntry("xl/sharedStrings.xml");
            try (InputStream in = zip.getInputStream(strings)) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                // The bytes are collected first and decoded once as UTF-8, so multi-byte
                // characters are never split.
                for (int b; (b = in.read()) >= 0; ) {
                    text.write(b);
                }
                return text.toString("UTF-8");
            }
        }
    }
}
