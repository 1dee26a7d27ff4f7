/*
 * Drives the QR detail screen end to end against the in-memory backend: a record is registered,
 * the user logs in, the screen is reached from the drawer, from the home tile or by a direct
 * intent, and `follow` turns the activity the previous screen started into the
 * `QrcodeDetailActivity` under test. The tests check the "#"-prefixed code, the drawn bitmap, the
 * PDF written to the public Downloads folder, and the intents that hand that file on. Every file
 * is reached through a content URI under the app's provider authority, with read permission
 * granted. The last test covers a person registered without a QR code.
 */
package com.nordatec.bw.iam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** My QR: shown, downloaded as a PDF and shared. */
public class QrcodeDetailActivityTest extends QrTest {

    @Test
    public void aCompanyOpensItsQrFromTheDrawerAndDownloadsThePdf() throws Exception {
        // The returned record carries the `qrCodeId` that the screen must show.
        JsonObject company = registerCompany("Kgosi Traders", "BW123", "trade123");
        MainActivity main = login(R.id.essential, "BW123", "trade123");
        String qrCodeId = company.get("qrCodeId").getAsString();

        // The QR comes with the company's record, which the main screen finds on start; until then
        // My QR says it awaits approval.
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The tap is repeated on each round rather than made once, because a tap made before the
        // record has loaded only raises the approval toast. `peekNextStartedActivity` leaves the
        // intent queued, so `follow` can still take it.
        until(() -> {
            drawer.getMenu().performIdentifierAction(R.id.nav_my_qr_scan, 0);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        QrcodeDetailActivity qr = follow(main);
        // The shown text is the record's `qrCodeId` with a "#" in front; for example, an id of Q1
        // is shown as "#Q1".
        assertEquals("#" + qrCodeId, text(qr, R.id.txt_identificationNumber));
        // The image is set after the screen opens, so the test waits for a drawable before reading
        // its size. The bitmap must be 350 pixels wide.
        until(() -> ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals(350, ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap().getWidth());

        click(qr, R.id.ll_download_qrcode);
        // The toast marks the end of the download, and the latest dialog is read only after it.
        until(() -> "File downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please find qrcode.", shadowOf(dialog).getMessage().toString());
        // A company login saves the file as CompanyQrCode.pdf.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CompanyQrCode.pdf");
        // ISO-8859-1 maps each byte to one char, so a binary file can be checked for its "%PDF"
        // header as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // OK hands the file to a PDF viewer through the app's file provider.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(qr).peekNextStartedActivity() != null);
        // `getNextStartedActivity` takes the intent off the queue, unlike the peek used while
        // waiting.
        Intent view = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The provider exposes the Downloads file under its "downloads" path, keeping the same
        // file name.
        assertEquals(Uri.parse("content://com.nordatec.bw.iam.provider/downloads/CompanyQrCode.pdf"), view.getData());
        // The bit test passes only if the viewer intent grants read access to the URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aPersonSharesTheQrPdfFromTheHomeTileToWhatsAppAndGmail() {
        JsonObject person = registerPerson("Kagiso", "ID123", "71111111", "pass123");
        MainActivity main = login(R.id.individual, "ID123", "pass123");
        // A person reaches the screen from the home tile, not from the drawer.
        click(main, R.id.ll_view_qr_in);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        QrcodeDetailActivity qr = follow(main);
        assertEquals("#" + person.get("qrCodeId").getAsString(), text(qr, R.id.txt_identificationNumber));
        // A person's file is UserQrCode.pdf, and both shares must point to that URI. No download
        // is clicked first.
        Uri file = Uri.parse("content://com.nordatec.bw.iam.provider/downloads/UserQrCode.pdf");

        click(qr, R.id.ll_share_whatsapp);
        until(() -> shadowOf(qr).peekNextStartedActivity() != null);
        // Each share's intent is taken off the queue, so the second wait sees only the intent that
        // the email button starts.
        Intent whatsApp = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The file travels as `EXTRA_STREAM`, not as the intent's data.
        assertEquals(file, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((whatsApp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(qr, R.id.ll_share_email);
        until(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent gmail = shadowOf(qr).getNextStartedActivity();
        assertEquals("com.google.android.gm", gmail.getPackage());
        // The email share sets the MIME type message/rfc822 and targets a fixed package.
        assertEquals("message/rfc822", gmail.getType());
        assertEquals(file, gmail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((gmail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aProfileAndAPermitDownloadedTogetherKeepTheirOwnFiles() {
        JsonObject person = registerPerson("Kagiso", "ID123", "71111111", "pass123");
        // A permit row keyed by the person's id, with its own `qrCodeId`, gives the screen opened
        // with "permit" set to "true" a second QR to download.
        JsonObject permit = new JsonObject();
        permit.addProperty("id", person.get("id").getAsString());
        permit.addProperty("qrCodeId", "QRPERMIT1");
        backend.store.table("permits").add(permit);
        MainActivity main = login(R.id.individual, "ID123", "pass123");
        // The screen is started with its extras set directly, without going through a tile; the
        // "permit" flag is passed as the string "true".
        main.startActivity(new Intent(main, QrcodeDetailActivity.class)
                .putExtra("accessUrl", person.get("qrCodeUrl").getAsString())
                .putExtra("mongoId", person.get("id").getAsString())
                .putExtra("profileType", "USR")
                .putExtra("permit", "true"));
        QrcodeDetailActivity qr = follow(main);

        // Both answers come before either file is written.
        List<Runnable> writes = new ArrayList<>();
        // Every `AsyncTask` runnable is queued in `writes` instead of being run. The wait for
        // exactly two queued writes therefore holds both answers before either write runs, and the
        // writes then run in the order they were queued.
        ShadowPausedAsyncTask.overrideExecutor(writes::add);
        click(qr, R.id.ll_download_qrcode);
        until(() -> writes.size() == 2);
        writes.forEach(Runnable::run);
        // There must be two dialogs carrying the success message, one for each written file.
        until(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Please find qrcode.".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count() == 2);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The profile and the permit use different file names, so neither write replaces the
        // other.
        assertTrue(new File(downloads, "UserQrCode.pdf").exists());
        assertTrue(new File(downloads, "PermitQrCode.pdf").exists());
        // Each dialog's OK opens its own file.
        Set<String> opened = new HashSet<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are pressed. Idling the main looper lets the click start
            // its viewer before that intent is read.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                opened.add(shadowOf(qr).getNextStartedActivity().getData().getLastPathSegment());
            }
        }
        // A set is compared, so the order of the dialogs doesn't matter. Each name must be opened,
        // which means no dialog opens the other dialog's file.
        assertEquals(new HashSet<>(Arrays.asList("UserQrCode.pdf", "PermitQrCode.pdf")), opened);
    }

    @Test
    public void aPersonWithoutAQrCodeIsToldItAwaitsApproval() {
        JsonObject person = new JsonObject();
        person.addProperty("firstName", "Neo");
        person.addProperty("primaryIdentityNumber", "ID555");
        person.addProperty("mobile", "72222222");
        person.addProperty("password", "pass123");
        // With `generateQrCode` set to false, the stored record has no QR code.
        person.addProperty("generateQrCode", false);
        // The registration is posted straight to the backend path inside an action envelope,
        // bypassing the sign-up form.
        post("services/userprofile-service/api/user/registration", envelope("ACTION_CREATE_USERPROFILE", person));
        MainActivity main = login(R.id.individual, "ID555", "pass123");

        drawer(main, R.id.nav_my_qr_scan);
        // The toast is matched exactly, including its trailing dots and space.
        until(() -> "awaiting approval, cannot share QR code... ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
