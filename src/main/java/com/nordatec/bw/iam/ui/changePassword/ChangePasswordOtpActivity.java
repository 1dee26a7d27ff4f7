/*
 * Runs the step before ChangePasswordActivity: the user enters a mobile number, gets an OTP for
 * it, and types the OTP back for validation. Get OTP and the resend link both ask the presenter's
 * isUserExit, and onUserExit either calls sendOtpAPI or shows a not-found dialog. sendOtpAPI
 * requests an OTP while fewer than three have been answered, and onOtpRequest stores the returned
 * transactionCode and raises the counter. Validation sends that code with the typed OTP, and a
 * valid result opens ChangePasswordActivity with the values it needs and finishes this screen.
 */
package com.nordatec.bw.iam.ui.changePassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpValidateBody;
import com.nordatec.bw.iam.data.network.model.otpValidate.OtpValidateResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class ChangePasswordOtpActivity extends AppCompatActivity implements OtpMvpView {

    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    OtpPresenter<OtpMvpView> otpPresenter = null;
    @BindView(R.id.txt_resend_otp)
    AppCompatTextView txtResendOtp;
    @BindView(R.id.txt_otp_attempt)
    AppCompatTextView txtOtpAttempt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_validate_otp)
    AppCompatButton btnValidateOtp;
    @BindView(R.id.edt_otp)
    AppCompatEditText edtOtp;
    @BindView(R.id.edt_mobile)
    AppCompatEditText edtMobile;
    @BindView(R.id.msg_mobile)
    AppCompatTextView msgMobile;
    @BindView(R.id.btn_get_otp)
    AppCompatButton btnGetOtp;

    private Context context;
    /**
     * Counts OTP requests answered with data; it is raised only in onOtpRequest and never reset
     * while this activity lives, and sendOtpAPI stops requesting at 3.
     */
    int otpAttempt = 0;
    private boolean firstTime = true;
    /**
     * Replaced by each answered OTP request, so validation sends the code of the latest OTP; it is
     * null until the first one arrives.
     */
    private String transactionCode;
    /**
     * Comes from the "userType" extra, and is "0" when that is missing or null. "0" selects the
     * personal-mobile wording and any other value the contact-person wording.
     */
    private String userType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_otp);
        init();
        inListner();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }


    private void inListner() {

        btnValidateOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // An empty OTP field only shows a toast, and no validation request is sent.
                if (!ViewUtils.getEditTextValue(edtOtp).isEmpty()) {
                    OtpValidateBody otpValidateBody = new OtpValidateBody();
                    otpValidateBody.setDomain("default");
                    otpValidateBody.setMobile(edtMobile.getText().toString());
                    otpValidateBody.setOtp(ViewUtils.getEditTextValue(edtOtp));
                    otpValidateBody.setTransactionCode(transactionCode);
                    otpPresenter.getOtpValidate(otpValidateBody);
                } else {
                    Toast.makeText(context, " Please enter otp ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewUtils.getEditTextValue(edtMobile).isEmpty()) {
                    // userType must parse as a decimal integer, as "0" does; any other text makes
                    // parseInt throw before the presenter is called.
                    otpPresenter.isUserExit(ViewUtils.getEditTextValue(edtMobile),
                            Integer.parseInt(userType));
                } else {
                    Toast.makeText(context, "please enter mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Resend takes the same path as Get OTP, so each resend re-checks the user and is then
        // subject to the three-request limit in sendOtpAPI.
        txtResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewUtils.getEditTextValue(edtMobile).isEmpty()) {
                    otpPresenter.isUserExit(ViewUtils.getEditTextValue(edtMobile),
                            Integer.parseInt(userType));
                } else {
                    Toast.makeText(context, "please enter mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void sendOtpAPI() {
        // The OTP field is emptied before each new request or limit message, so text typed for an
        // earlier OTP is not left in it.
        edtOtp.setText("");
        hideKeyboard();
        // The check uses the count of answered requests, not clicks. Example: after two answered
        // requests otpAttempt is 2, so a third request goes out. When its answer arrives the count
        // becomes 3 and the resend link hides, and any later call lands in the else branch and
        // shows "3/3 Attempt".
        if (otpAttempt < 3) {
            otpPresenter.getOtpRequest(edtMobile.getText().toString());
            txtResendOtp.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, " You have attempt max limit of OTP. ", Toast.LENGTH_SHORT).show();
            txtResendOtp.setVisibility(View.GONE);
            txtOtpAttempt.setText("3/3 Attempt");
        }

    }

    private void init() {
        ButterKnife.bind(this);
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        otpPresenter = new OtpPresenter<>(dataManager, compositeDisposable, baseRepository);
        otpPresenter.onAttach(this);

        // userType changes only when the extras carry that key; without it, it stays "0" and the
        // layout's own hint and message are kept.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("userType")) {
                userType = getIntent().getExtras().getString("userType", "0");
                if ("0".equals(userType)) {
                    edtMobile.setHint("Mobile Number");
                    msgMobile.setText("Enter the mobile number you used when registering.Call 16649 for any problems");
                } else {
                    edtMobile.setHint("Contact Person Mobile Number");
                    msgMobile.setText("Use the mobile number for the contact person used when registering. Call 16649 for any problems");
                }
            }
        }
    }

    @Override
    public void onToast(String toast) {
        // Empty or null messages are dropped, so the presenter can pass a missing message without
        // a blank toast appearing.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(context, "" + toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOtpRequest(OtpResponse response) {
        // A null response, or one without data, changes nothing: the counter, label and
        // transactionCode stay as they were.
        if (response != null) {
            if (response.getData() != null) {
                transactionCode = response.getData().getTransactionCode();
                otpAttempt++;

                // The label shows answered requests out of three, e.g. "2/3 Attempt" after the
                // second.
                txtOtpAttempt.setText(otpAttempt + "/3 Attempt");
                // The third answer hides resend at once; sendOtpAPI's limit branch covers any call
                // that still reaches it.
                if (otpAttempt == 3) {
                    txtResendOtp.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onOtpValidateResponse(OtpValidateResponse response) {
        // All three conditions must hold to move on; a null response, missing data or an invalid
        // result falls to the wrong-OTP dialog.
        if (response != null && response.getData() != null && response.getData().getValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", edtMobile.getText().toString());
            // The transactionId forwarded comes from the validation response, not from the stored
            // transactionCode of the OTP request.
            bundle.putString("transactionId", response.getData().getTransactionCode());
            bundle.putString("otp", ViewUtils.getEditTextValue(edtOtp));
            bundle.putString("userType", userType);
            // The values go inside a nested Bundle under the "bundle" key, which is where
            // ChangePasswordActivity.init reads them.
            startActivity(new Intent(context, ChangePasswordActivity.class).putExtra("bundle", bundle));
            Toast.makeText(context, " " + response.getData().getValidationRespose(), Toast.LENGTH_SHORT).show();
            // Finishing removes this screen from the back stack, so leaving ChangePasswordActivity
            // does not return to the OTP step.
            this.finish();
        } else {

            // The dialog's OK button clears the OTP field. The attempt counter and transactionCode
            // are untouched, so another OTP can be typed for the same transaction.
            new AlertDialog.Builder(context)
                    .setTitle(("WRONG OTP"))
                    .setMessage("You have entered wrong OTP or OTP Expired \nPlease try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            edtOtp.setText("");
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showOtpFragment() {

    }

    @Override
    public void onUserExit(Boolean userExist) {
        // userExist is unboxed here, so a null value would throw; true continues to sendOtpAPI,
        // and false shows the not-found dialog.
        if (userExist) {
            sendOtpAPI();
        } else {
            // The not-found text follows the same userType rule as the wording set in init.
            if ("0".equals(userType)) {
                userNotFoundDialog("Enter the mobile number you used when registering. \nCall 16649 for any problems");
            } else {
                userNotFoundDialog("Use the mobile number for the contact person used when registering. \nCall 16649 for any problems");
            }
        }

    }

    @Override
    public void openMainActivity() {

    }

    @Override
    public void startSyncService() {

    }

    @Override
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void onError(int resId) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public FirebaseAnalytics getFireBaseAnalytics() {
        return null;
    }

    /**
     * Shows a "Note" dialog with the given message; OK clears the OTP field before dismissing, as
     * the wrong-OTP dialog does.
     */
    public void userNotFoundDialog(String message) {
        new AlertDialog.Builder(context)
                .setTitle(("Note"))
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        edtOtp.setText("");
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
