/*
 * Collects a new password twice and submits it as a forgot-password request. The request also
 * carries the mobile, transactionId, otp and userType that ChangePasswordOtpActivity passes in a
 * nested "bundle" extra. init binds the views, builds the DataManager, CompositeDisposable and
 * BaseRepository, and attaches this activity to a ChangePasswordPresenter built from them. A
 * button click runs isValidData and, only when it returns true, builds the request and hands it to
 * the presenter, which calls back onChangePasswordResponse or onToast. A non-null response closes
 * the screen, and onDestroy clears the shared CompositeDisposable so pending calls stop.
 */
package com.nordatec.bw.iam.ui.changePassword;

import android.content.Context;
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
import com.nordatec.bw.iam.data.network.model.changePassword.ChangePasswordBody;
import com.nordatec.bw.iam.data.network.model.changePassword.ChangePasswordRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordMvpView {

    public DataManager dataManager = null;
    /**
     * Shared with the presenter, which adds its network subscription here; clearing it in
     * onDestroy disposes that subscription so no callback reaches a destroyed activity.
     */
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    ChangePasswordPresenter<ChangePasswordMvpView> changePasswordPresenter = null;
    @BindView(R.id.btn_change_password)
    AppCompatButton btnChangePassword;
    @BindView(R.id.edt_confirm_password)
    AppCompatEditText edtConfirmPassword;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.txt_password_validation_msg)
    AppCompatTextView txtPasswordValidationMsg;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Context context;
    /**
     * Filled only by init from the "bundle" extra and sent unchanged in every request; this screen
     * never edits them.
     */
    private String mobileNumber, transactionId, otp, userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // init must run first because it binds btnChangePassword, which inListner then gives its
        // click listener.
        init();
        inListner();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void inListner() {
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValidData()) {
                    ChangePasswordBody changePasswordBody = new ChangePasswordBody();
                    changePasswordBody.setMobile(mobileNumber);
                    // The confirm field is sent as the new password; isValidData has already
                    // required it to equal edtPassword, so either field gives the same text.
                    changePasswordBody.setNewPassword(ViewUtils.getEditTextValue(edtConfirmPassword));
                    changePasswordBody.setOtp(otp);
                    changePasswordBody.setTransactionId(transactionId);
                    // Domain and action code are fixed literals; only the four bundle values and
                    // the typed password vary between requests.
                    changePasswordBody.setDomain("default");
                    changePasswordBody.setUserType(userType);

                    ChangePasswordRequest request = new ChangePasswordRequest();
                    request.setActionCode("ACTION_FORGOTPASSWORD_USER");
                    request.setRequestBody(changePasswordBody);
                    changePasswordPresenter.changePassword(request);
                }
            }
        });
    }

    private void init() {
        ButterKnife.bind(this);
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        changePasswordPresenter = new ChangePasswordPresenter<>(dataManager, compositeDisposable, baseRepository);
        // Attaching before any click lets the presenter's getMvpView return this activity when it
        // shows loading or delivers results.
        changePasswordPresenter.onAttach(this);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            mobileNumber = bundle.getString("mobile");
            transactionId = bundle.getString("transactionId");
            otp = bundle.getString("otp");
            userType = bundle.getString("userType");
        }
    }

    @Override
    public void onToast(String toast) {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to the toast.
        Toast.makeText(context, "" + toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePasswordResponse(Object response) {
        // A null result leaves the screen open with no message; only a non-null result toasts
        // success and finishes.
        if (response != null) {
            Toast.makeText(context, "Password change Successfully.", Toast.LENGTH_SHORT).show();
            finish();
        }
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

    /**
     * Every check runs and shows its own toast, so several messages can appear for one click, and
     * none of them returns early. The result starts false and only the final block can set it
     * true. Example: both fields hold the same text that isPasswordValid accepts, so the last
     * block returns true and clears the label. With two different accepted texts, the mismatch
     * toast shows, the label keeps the mismatch text and false is returned.
     */
    private boolean isValidData() {
        boolean isvalid = false;
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtConfirmPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_confirm_password), Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_password), Toast.LENGTH_SHORT).show();
        }

        if (!ValidationUtils.isPasswordValid(ViewUtils.getEditTextValue(edtPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_valid_password), Toast.LENGTH_LONG).show();
            txtPasswordValidationMsg.setText(getString(R.string.validation_msg_valid_password));
        }

        if (!ViewUtils.getEditTextValue(edtPassword).equals(ViewUtils.getEditTextValue(edtConfirmPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_mismatch), Toast.LENGTH_SHORT).show();
            txtPasswordValidationMsg.setText(getString(R.string.validation_msg_empty_mismatch));
        }
        // Validity and equality are checked again here, independently of the checks above, which
        // only produce messages.
        if (ValidationUtils.isPasswordValid(ViewUtils.getEditTextValue(edtConfirmPassword)) && ValidationUtils.isPasswordValid(ViewUtils.getEditTextValue(edtPassword))) {
            if (ViewUtils.getEditTextValue(edtPassword).equals(ViewUtils.getEditTextValue(edtConfirmPassword))) {
                isvalid = true;
                txtPasswordValidationMsg.setText("");
            }
        }
        return isvalid;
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

    /**
     * Both onError overloads do nothing here; the shown presenter reports failures through onToast
     * instead.
     */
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
}
