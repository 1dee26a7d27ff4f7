/*
 * Shows the login screen. The user picks an account kind on a radio group, enters a username and
 * password, and signs in through LoginPresenter; the screen also routes to registration and
 * password reset. onCreateView binds the views first, then setUp builds the data manager,
 * disposable set, repository and presenter, then setListner wires the controls, and finally
 * getBundleData prefills the username. The chosen account kind is kept in userType and shared by
 * the sign-in request, the password-reset intent and onSuccessLogin. The presenter reports back
 * through the LoginMvpView callbacks, which toggle the progress bar, show errors and move to the
 * main activity on success.
 */
package com.nordatec.bw.iam.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.changePassword.ChangePasswordOtpActivity;
import com.nordatec.bw.iam.ui.register.newUser.NewUserActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.KeyboardUtils;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements LoginMvpView {

    /**
     * getBundleData reads the arguments; a KEY_USER string in the bundle prefills the username
     * field.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These three objects are created in setUp, not at construction, so they stay null until
     * onCreateView has run.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;

    @BindView(R.id.txt_login_with_otp)
    AppCompatTextView txtLoginWithOtp;
    @BindView(R.id.txtSignUp)
    AppCompatButton txtSignUp;
    @BindView(R.id.btn_sign_in)
    AppCompatButton btnSignIn;
    @BindView(R.id.edt_username)
    AppCompatEditText edtUserName;
    @BindView(R.id.edt_password)
    AppCompatEditText edtpassword;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.login_type)
    RadioGroup loginType;
    @BindView(R.id.ll_signin)
    LinearLayout llSignIn;
    @BindView(R.id.ll_login_type)
    LinearLayout llLoginType;
    @BindView(R.id.forgot_password)
    AppCompatTextView forgotPassword;
    /**
     * Holds the account type code sent as accountType and passed to password reset: "2" for
     * essential, "0" for individual, "3" for any other checked button. It stays null until the
     * radio selection first changes, and that null is what the sign-in map and the reset intent
     * carry.
     */
    private String userType;

    /**
     * The context is captured in onCreate and used later for toasts, intents and AppDataManager.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Views must be bound before setUp and setListner run, because both dereference the bound
        // fields.
        setUnBinder(ButterKnife.bind(this, view));

        // setUp must run before setListner, since the listeners and onSuccessLogin use dataManager
        // and loginPresenter, which setUp creates.
        setUp(view);

        setListner();

        getBundleData();

        return view;
    }

    private void setListner() {
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current userType string, which may still be null, to the reset flow
                // as the "userType" extra.
                startActivity(new Intent(context, ChangePasswordOtpActivity.class).putExtra("userType", userType));

            }
        });

        loginType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking the essential button gives userType "2" and a company-number
                // hint. Any button other than essential or individual falls through to "3".
                if (loginType.getCheckedRadioButtonId() == R.id.essential) {
                    userType = "2";
                    edtUserName.setHint("Company Registration Number");
                } else if (loginType.getCheckedRadioButtonId() == R.id.individual) {
                    userType = "0";
                    edtUserName.setHint("Mobile or Identity Number");
                } else {
                    userType = "3";
                    edtUserName.setHint("Mobile or Identity Number");
                }
                // Clearing both fields on every switch discards credentials typed under the
                // previous account type, including a username prefilled from the arguments. The
                // sign-in panel is then revealed.
                edtpassword.setText("");
                edtUserName.setText("");
                llSignIn.setVisibility(View.VISIBLE);
            }
        });

        llMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideKeyboard();
                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the keyboard is hidden.
                return false;
            }
        });

        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes sign-up by the checked button, and the cast requires the host activity to
                // be UserActivity. Each branch records PREF_KEY_INFORMAL_SERVICE; only the
                // fallback branch sets it to true and reuses the individual registration screen.
                // The checkpoints branch passes userType as the int 3, not a string.
                if (loginType.getCheckedRadioButtonId() == R.id.essential) {
                    ((UserActivity) getBaseActivity()).showRegisterCompanyInfoFragment(new Bundle());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);
                } else if (loginType.getCheckedRadioButtonId() == R.id.individual) {
                    ((UserActivity) getBaseActivity()).showRegisterIndividualFragment(new Bundle());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);
                } else if (loginType.getCheckedRadioButtonId() == R.id.checkpoints) {
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);
                    Intent intent = new Intent(context, NewUserActivity.class);
                    intent.putExtra("userType", 3);
                    startActivity(intent);
                } else {
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, true);
                    ((UserActivity) getBaseActivity()).showRegisterIndividualFragment(new Bundle());
                }
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // isValidData shows its own toasts, so nothing is sent when either field is empty.
                if (isValidData()) {

                    KeyboardUtils.hideSoftInput(getBaseActivity());

                    // Builds a password-grant form. For example, picking individual and entering
                    // user1/secret yields grant_type=password, accountType=0, username=user1,
                    // password=secret, domain=default.
                    Map<String, String> loginMap = new HashMap<>();
                    loginMap.put("grant_type", "password");
                    loginMap.put("accountType", userType);
                    loginMap.put("username", ViewUtils.getEditTextValue(edtUserName));
                    loginMap.put("password", ViewUtils.getEditTextValue(edtpassword));
                    loginMap.put("domain", "default");
                    // The presenter shows loading, then replies through onSuccessLogin or onError.
                    loginPresenter.callLogin(loginMap);
                }
            }
        });

        txtLoginWithOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // When there are no arguments or no KEY_USER entry, the field stays as inflated and
        // mobileNo stays "".
        if (bundle != null) {
            if (bundle.containsKey(Constants.KEY_USER)) {
                final String mobileNo = bundle.getString(Constants.KEY_USER);
                this.mobileNo = mobileNo;
                edtUserName.setText(mobileNo);
            }
        }
    }

    /**
     * Built and attached in setUp. Attaching immediately calls back into startSyncService on this
     * view.
     */
    LoginPresenter<LoginMvpView> loginPresenter = null;
    /**
     * Incremented only by setOtpAttempt.
     */
    int otpAttempt = 0;
    String mobileNo = "";

    @Override
    protected void setUp(View view) {
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();

        // The base URL is set here, before the presenter exists, so the first login request is
        // made after it.
        dataManager.setBaseUrl();

        loginPresenter = new LoginPresenter<LoginMvpView>(getDataManager(),
            getCompositeDisposable(), getBaseRepository());
        // onAttach must follow construction; getMvpView in the presenter relies on it.
        loginPresenter.onAttach(this);

        // Both password-reset values are reset to empty each time the view is created.
        dataManager.getSharedPreference().put(Constants.KEY_RESET_COUNTRY_CODE, "");
        dataManager.getSharedPreference().put(Constants.KEY_RESET_MOBILE, "");

        // Style the OTP and Sign Up texts as underlined links
        txtLoginWithOtp
            .setText(Html
                .fromHtml(txtLoginWithOtp.getText().toString() + "<font color='#6600c1' ><u> OTP </u></font>"));
        // Html.fromHtml with font and underline tags replaces the button's layout text with a
        // colored, underlined "Sign Up".
        txtSignUp.setText(Html.fromHtml("<font color='#91D8F7' ><u> Sign Up</u></font>"));
    }

    @Override
    public void onSuccessLogin(String val) {
        // The login type is stored before the message check, so it is saved even when val is
        // empty. Navigation happens only for non-empty text.
        dataManager.getSharedPreference().put(Constants.KEY_LOGIN_TYPE, userType);
        if (!TextUtils.isEmpty(val)) {
            Toast.makeText(context, "" + val, Toast.LENGTH_SHORT).show();
            ((UserActivity) getBaseActivity()).goToMainActivity(new Bundle());
        }
    }

    @Override
    public void startSyncService() {

    }

    @Override
    public void setOtpAttempt() {
        otpAttempt++;
    }

    @Override
    public void openMainActivity() {
        ((UserActivity) getBaseActivity()).goToMainActivity(null);
    }

    @Override
    public void showOtpFragment() {
        boolean isSkipOTPValidationGlobal = getDataManager().getSharedPreference().get(Constants.PREF_KEY_SKIP_OTP_VALIDATION_GLOBAL, false);
        boolean isSkipOTPValidationRegistration = getDataManager().getSharedPreference().get(Constants.PREF_KEY_SKIP_OTP_VALIDATION_REGISTRATION, false);
    }

    /**
     * Shows one toast per empty field, so two toasts appear when both are empty. The result is
     * true only when ValidationUtils.isEmpty reports both fields as non-empty.
     */
    private boolean isValidData() {
        boolean isValid = false;
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtUserName))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_mobile), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtpassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_password), Toast.LENGTH_SHORT).show();
        }
        if (!ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtUserName)) && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtpassword))) {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The null check matters because unbind nulls progressBar, and presenter callbacks can
        // arrive after that.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
