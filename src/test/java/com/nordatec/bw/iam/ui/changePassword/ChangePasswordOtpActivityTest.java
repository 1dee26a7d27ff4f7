/*
 * Covers password reset by texted OTP. `startAndAgree` opens the login screen, an account-type
 * button is picked, and "Forgot password" opens `ChangePasswordOtpActivity`. Each OTP request
 * moves the "n/3 Attempt" counter on and, for a known mobile, appends a [mobile, message] pair to
 * `backend.store.outbox`. `lastTextedOtp` reads the code back out of that outbox. A correct code
 * finishes the OTP screen and opens `ChangePasswordActivity`, which stores the new password.
 * Unknown mobiles, wrong codes, leaving early, the three-request limit and company accounts are
 * also covered.
 */
package com.nordatec.bw.iam.ui.changePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordOtpActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The reset screen of the account type given by its radio button id, opened from the login screen's "Forgot password". */
    private ChangePasswordOtpActivity openReset(UserActivity activity, int typeId) {
        // The account type must be picked before "Forgot password", because the reset screen is
        // opened for the type that is checked.
        click(activity, typeId);
        click(activity, R.id.forgot_password);
        return follow(activity);
    }

    /** Asks for an OTP for the mobile typed and waits for its answer. */
    private void requestOtp(ChangePasswordOtpActivity reset, int attempt) {
        click(reset, R.id.btn_get_otp);
        // The counter shows the attempt number, so the second request waits for "2/3 Attempt".
        until(() -> (attempt + "/3 Attempt").equals(text(reset, R.id.txt_otp_attempt)));
    }

    /** Asks for an OTP for the mobile, checks that it is texted there, validates it and opens the new-password screen. */
    private ChangePasswordActivity validateTextedOtp(ChangePasswordOtpActivity reset, String mobile) {
        type(reset, R.id.edt_mobile, mobile);
        requestOtp(reset, 1);
        // Index 0 of an outbox entry is the mobile number that was texted.
        assertEquals(mobile, backend.store.outbox.get(0)[0]);
        type(reset, R.id.edt_otp, lastTextedOtp());
        click(reset, R.id.btn_validate_otp);
        until(reset::isFinishing);
        return follow(reset);
    }

    private String lastTextedOtp() {
        String[] sms = backend.store.outbox.get(backend.store.outbox.size() - 1);
        // Every non-digit is removed from the message text, so "Your OTP is 123456." gives
        // "123456".
        return sms[1].replaceAll("\\D", "");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedOtp() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        UserActivity activity = startAndAgree();
        ChangePasswordActivity change = validateTextedOtp(openReset(activity, R.id.individual), "71000001");
        type(change, R.id.edt_password, "new456");
        // Confirm differs from the new password by one character, which must show the mismatch
        // message and keep the screen open.
        type(change, R.id.edt_confirm_password, "new457");
        click(change, R.id.btn_change_password);
        assertEquals(change.getString(R.string.validation_msg_empty_mismatch), text(change, R.id.txt_password_validation_msg));
        assertFalse(change.isFinishing());
        type(change, R.id.edt_confirm_password, "new456");
        click(change, R.id.btn_change_password);
        until(change::isFinishing);
        assertEquals("Password change Successfully.", ShadowToast.getTextOfLatestToast());

        // The old password is now refused, and only the new one opens `MainActivity`.
        type(activity, R.id.edt_username, "123456789");
        type(activity, R.id.edt_password, "abc123");
        click(activity, R.id.btn_sign_in);
        until(() -> "Bad credentials".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.edt_password, "new456");
        click(activity, R.id.btn_sign_in);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownMobileAndAWrongOtpAreRefused() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        ChangePasswordOtpActivity reset = openReset(startAndAgree(), R.id.individual);
        type(reset, R.id.edt_mobile, "79999999");
        click(reset, R.id.btn_get_otp);
        // An unknown mobile gets a "Note" dialog and nothing is texted.
        until(() -> "Note".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertTrue(backend.store.outbox.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        type(reset, R.id.edt_mobile, "71000001");
        requestOtp(reset, 1);
        String otp = lastTextedOtp();
        // The typed code always differs from the texted one: "000000" is typed unless that is the
        // OTP, in which case "000001" is typed.
        type(reset, R.id.edt_otp, otp.equals("000000") ? "000001" : "000000");
        click(reset, R.id.btn_validate_otp);
        until(() -> "WRONG OTP".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void withoutAnAccountTypeAPersonsMobileGetsTheOtp() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        // The screen is built directly, so no account type is chosen; the OTP still goes to the
        // person with that mobile.
        ChangePasswordOtpActivity reset = Robolectric.buildActivity(ChangePasswordOtpActivity.class).setup().get();
        type(reset, R.id.edt_mobile, "71000001");
        requestOtp(reset, 1);
        assertEquals("71000001", backend.store.outbox.get(0)[0]);
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoNote() {
        ChangePasswordOtpActivity reset = openReset(startAndAgree(), R.id.individual);
        // The latest dialog is captured first, so the check after leaving proves that no new note
        // appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        type(reset, R.id.edt_mobile, "79999999");
        beforeAnswers(() -> {
            reset.findViewById(R.id.btn_get_otp).performClick();
            leave(reset);
        });
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void atMostThreeOtpsAreSent() {
        registerPerson("Ana", "123456789", "71000001", "abc123");
        ChangePasswordOtpActivity reset = openReset(startAndAgree(), R.id.individual);
        type(reset, R.id.edt_mobile, "71000001");
        requestOtp(reset, 1);
        // The resend link shows after the first request and is gone after the third.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.txt_resend_otp).getVisibility());
        click(reset, R.id.txt_resend_otp);
        until(() -> "2/3 Attempt".equals(text(reset, R.id.txt_otp_attempt)));
        requestOtp(reset, 3);
        assertEquals(View.GONE, reset.findViewById(R.id.txt_resend_otp).getVisibility());

        click(reset, R.id.btn_get_otp);
        // A fourth request is refused with a toast, and the outbox keeps exactly three messages.
        until(() -> " You have attempt max limit of OTP. ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, backend.store.outbox.size());
    }

    @Test
    public void aCompanyIsResetByItsContactPersonsMobile() {
        registerCompany("Kgale Traders", "BW00123", "pass123");
        JsonObject contactPerson = new JsonObject();
        contactPerson.addProperty("mobile", "72345678");
        // The company is the only account stored, so index 0 is its record. Its contact person's
        // mobile is the one the OTP is sent to.
        backend.store.accounts.get(0).add("contactPerson", contactPerson); // as the company form sends it
        ChangePasswordActivity change = validateTextedOtp(openReset(startAndAgree(), R.id.essential), "72345678");
        type(change, R.id.edt_password, "new456");
        type(change, R.id.edt_confirm_password, "new456");
        click(change, R.id.btn_change_password);
        until(change::isFinishing);
        // The new password replaces the stored one on the company record itself.
        assertEquals("new456", backend.store.accounts.get(0).get("password").getAsString());
    }
}
