/*
 * Runs a new-user registration form. Submit checks that surname, first name, ID number (with no
 * spaces), mobile, address and password are filled, asks for confirmation in a non-cancelable
 * dialog, then builds a RegisterRequestBody and hands it to RegisterPresenter. The presenter
 * answers through the RegisterMvpView callbacks, and only loading, toast and onRegisterResponse
 * act here. For userType 0 a successful registration offers a check-in dialog that sends an
 * ACTION_SCAN_QR request with the new QR code id through BaseRepository; any other userType just
 * closes. setUp must run first, since it creates the shared DataManager, CompositeDisposable and
 * repository and reads the signed-in user's details from shared preferences.
 */
package com.nordatec.bw.iam.ui.register.newUser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequestBody;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.User;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.register.RegisterMvpView;
import com.nordatec.bw.iam.ui.register.RegisterPresenter;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class NewUserActivity extends BaseActivity implements RegisterMvpView {
    public DataManager dataManager = null;
    /**
     * Created in setUp and shared with the presenter and callValidateApi; onDestroy clears it.
     */
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    RegisterPresenter<RegisterMvpView> registerPresenter = null;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.edt_surname)
    AppCompatEditText edtSurname;
    @BindView(R.id.edt_first_name)
    AppCompatEditText edtFirstName;
    @BindView(R.id.edt_id_number)
    AppCompatEditText edtIdNumber;
    @BindView(R.id.edt_mobile_first)
    AppCompatEditText edtmobileFirst;
    @BindView(R.id.spr_countrycode_first)
    Spinner sprCountyCodeFirst;
    @BindView(R.id.edt_address)
    AppCompatEditText edtAddress;
    @BindView(R.id.spr_locality)
    Spinner sprLocality;
    /**
     * Holds the QR code id from the last successful registration response; together with
     * primaryIdentityNumber it is what the check-in dialog sends.
     */
    private String value;
    private String versionName;
    /**
     * userName, userId, firstName and lastName are the signed-in user's values read in setUp with
     * empty-string defaults; callValidateApi puts them in the scanning User.
     */
    private String userName;
    private String userId;
    /**
     * Filled, along with versionName, by getDeviceInfo just before a check-in request.
     */
    private int version;
    private Context context;
    private String primaryIdentityNumber;
    private String firstName,lastName;
    /**
     * Stays 0 unless the launching intent carries a "userType" extra; 0 is the case that asks for
     * a QR code and offers check-in.
     */
    private int userType=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        // Binding must precede setListner, which attaches a listener to btnSubmit and would fail
        // on an unbound null field.
        ButterKnife.bind(this);
        setUp();
        setListner();
    }

    @Override
    protected void onDestroy() {
        // Disposes every subscription added to the shared CompositeDisposable, including a pending
        // check-in call, before the activity goes away.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setListner() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a fully valid form opens the confirmation dialog; failed checks have
                // already shown their toasts.
                if (isValidData()) {
                    callCreateDialog("Note", "Please ensure that your details are exactly as in your Identity documents. You will not be able to edit once you submit");

                }

            }
        });
    }

    @Override
    protected void setUp() {
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        registerPresenter = new RegisterPresenter<>(dataManager, compositeDisposable, baseRepository);
        // Registers this activity as the view that receives the presenter's callbacks.
        registerPresenter.onAttach(this);
        userName=dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME,"");
        userId=dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID,"");
        firstName = dataManager.getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME, "");
        lastName= dataManager.getSharedPreference().get(Constants.PREF_KEY_LAST_NAME, "");
        // userType keeps its default 0 when there are no extras or no "userType" key.
        if(getIntent()!=null && getIntent().getExtras()!=null)
        {
            Bundle bundle=getIntent().getExtras();
            if(bundle!=null && bundle.containsKey("userType"))
            {
                userType=bundle.getInt("userType");
            }

        }
    }

    /**
     * Shows a toast for every failed check instead of stopping at the first, so several toasts can
     * queue; the return value repeats the same checks. Example: ID "AB 12" with every other field
     * filled gives one toast and false.
     */
    private boolean isValidData() {

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtSurname))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_surname), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtFirstName))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_first_name), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtIdNumber))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_id_number), Toast.LENGTH_SHORT).show();
        }
        if (ViewUtils.getEditTextValue(edtIdNumber).contains(" ")) {
            Toast.makeText(context, "Please remove space between Identity Number ", Toast.LENGTH_LONG).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtmobileFirst))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_mobile_1), Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_address), Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_password), Toast.LENGTH_SHORT).show();
        }

        // True only when all seven conditions hold; the order of the checks does not change the
        // result.
        return !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtSurname))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtFirstName))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtIdNumber))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtmobileFirst))
                && !ViewUtils.getEditTextValue(edtIdNumber).contains(" ")
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword));
    }

    @Override
    public void showLoading() {
        // Skipped when the binding is absent, since progressBar is null then.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * These RegisterMvpView callbacks are not used on this screen and do nothing.
     */
    @Override
    public void openMainActivity() {

    }

    @Override
    public void onUserExit(Boolean isexits) {

    }

    @Override
    public void onSuccessLogin(String data) {

    }

    @Override
    public void setOtpAttempt() {

    }

    @Override
    public void showOtpFragment() {

    }

    @Override
    public void onOtpRequest(OtpResponse data) {

    }

    @Override
    public void onCityResponse(CityResponse cityResponse) {

    }

    @Override
    public void onUpdateResponse(RegisterResponse registerResponse) {

    }

    @Override
    public void startSyncService() {

    }

    @Override
    public void onToast(String s) {
        // Concatenating with "" turns a null message into the text "null" instead of making Toast
        // throw.
        Toast.makeText(context, "" + s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegisterResponse(RegisterResponse registerResponse) {
        // Acts only when the response, its data and its id are all present; otherwise nothing
        // visible happens here.
        if(registerResponse!=null &&registerResponse.getData()!=null && registerResponse.getData().getId()!=null)
        {
            // Overwrites the stored individual address with a single space.
            dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_ADDRESS, " ");
            primaryIdentityNumber=registerResponse.getData().getPrimaryIdentityNumber();
            value=registerResponse.getData().getQrCodeId();
            // Example: userType 0 offers check-in; userType 2 shows a toast and finishes at once.
            if(userType==0)
            {
                callCheckinDialog("Check-In","You have Successfully Registered.  Would you like to check in.");

            }
            else {
                Toast.makeText(NewUserActivity.this,"You have Successfully Registered. ",Toast.LENGTH_SHORT).show();
                finish();
            }

            }

    }
    /**
     * Non-cancelable, so the user must choose Check-in or Cancel; Cancel closes the screen with
     * the registration already done.
     */
    private void callCheckinDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Check-in", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Uses the QR code id and identity number saved by onRegisterResponse just
                        // before this dialog was shown.
                        callValidateApi(value,primaryIdentityNumber);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(context,"Successfully Registered ",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

        builder.show();

    }
    /**
     * The non-cancelable confirmation shown before anything is sent; Cancel only dismisses,
     * leaving the form as filled.
     */
    private void callCreateDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callCreateRegisterAPI();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();

    }
    private void callCreateRegisterAPI() {
        // Validation runs again before the body is built; if it fails nothing is sent.
        if (isValidData()) {
            RegisterRequestBody requestBody = new RegisterRequestBody();
            requestBody.setFirstName(ViewUtils.getEditTextValue(edtFirstName));
            requestBody.setLastName(ViewUtils.getEditTextValue(edtSurname));
            // The ID number is upper-cased and is also used as the username, so "ab123" is sent as
            // "AB123" in both fields.
            requestBody.setPrimaryIdentityNumber(ViewUtils.getEditTextValue(edtIdNumber).toUpperCase());
            // The mobile country code and the postal zone are the spinners' current selections as
            // text.
            requestBody.setMcc(sprCountyCodeFirst.getSelectedItem().toString());
            requestBody.setMobile(ViewUtils.getEditTextValue(edtmobileFirst));
            requestBody.setAddress1(ViewUtils.getEditTextValue(edtAddress));
            requestBody.setPostalZoneName(sprLocality.getSelectedItem().toString());
            requestBody.setPassword(ViewUtils.getEditTextValue(edtPassword));
            requestBody.setDomain("default");
            requestBody.setUsername(ViewUtils.getEditTextValue(edtIdNumber).toUpperCase());
            // userType 0 is sent as 0 with a QR code requested; any other value is sent as is with
            // no QR code.
            if(userType==0) {
                requestBody.setUserType(0);
                requestBody.setGenerateQrCode(true);
            }
            else {
                requestBody.setUserType(userType);
                requestBody.setGenerateQrCode(false);
            }


            // Reads the informal-services flag from shared preferences, false when unset.
            requestBody.setInformalServices(dataManager.getSharedPreference().get(Constants.PREF_KEY_INFORMAL_SERVICE, false));
            registerPresenter.createRegister(requestBody);
        }
    }

    /**
     * Sends an ACTION_SCAN_QR request whose encoded content is the new QR code id and whose
     * scanner is the signed-in user. On success it shows a toast and closes. On error it shows the
     * error's message and hides the progress bar, so the screen stays open with no dialog.
     */
    public void callValidateApi(String uniqueCode, String primaryIdentityNumber) {
        // Must run first so versionName and version hold the running SDK's code name and number.
        getDeviceInfo();
        User user=new User();
            user.setId(userId);
            user.setAccountName(firstName);
            user.setLastName(lastName);
            user.setUsername(userName.toUpperCase());

        ScanQrRequest qrRequest=new ScanQrRequest();
        qrRequest.setEncodedContent(uniqueCode);
        qrRequest.setScannedBy(user);
        qrRequest.setOsName(versionName);
        // The numeric SDK level is sent as text; it is "0" if getDeviceInfo found no matching
        // code.
        qrRequest.setOsVersion(String.valueOf(version));
        qrRequest.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        qrRequest.setScanInfo("Check-In");
        qrRequest.setProfileType("CMP");
        qrRequest.setIdentityNumber(primaryIdentityNumber);
        ScanQrActionBody requestBody=new ScanQrActionBody();
        requestBody.setActionCode("ACTION_SCAN_QR");
        requestBody.setRequestBody(qrRequest);
        // The progress bar stays visible until the success or error consumer hides it.
        showLoading();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toasts and finish are safe to call.
        compositeDisposable.add(baseRepository.scanQrRequest(requestBody, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserPermit>() {
                               @Override
                               public void success(UserPermit userPermit) {
                                   hideLoading();
                                   Toast.makeText(context,"Successfully Checked in ",Toast.LENGTH_SHORT).show();
                                   finish();
                               }
                           }

                        , new RestErrorConsumer() {
                            @Override
                            public void error(RestError restError) {
                                // On error the screen stays open with the form and no dialog, so
                                // the user cannot retry check-in from here.
                                onToast(restError.getError().getMessage());
                                hideLoading();
                            }
                        }));
    }

    /**
     * Fills versionName and version from the public field of Build.VERSION_CODES whose value is the
     * running SDK_INT. callValidateApi sends them as the OS name and OS version.
     */
    private void getDeviceInfo() {
        // getFields returns the public static constants, and getInt ignores its instance argument
        // for static fields. If several names share SDK_INT, the last one iterated wins; if none
        // match, the previous values remain (null and 0 at first). An exception on one field is
        // printed and the loop continues.
        for (Field field: Build.VERSION_CODES.class.getFields()) {
            try {

                if (field.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    versionName=field.getName();
                    version = field.getInt(new Object());
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
