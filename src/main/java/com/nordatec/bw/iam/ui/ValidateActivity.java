/*
 * Lets the signed-in user look up a permit by a typed ID number. Tapping the validate row sends a
 * scan request with profile type "CMP" and the typed number. On success the activity closes and
 * opens PermitDetailActivity with the returned permit. setUp must run before any request, since it
 * creates the data manager, the disposable and the repository and loads the user's details from
 * shared preferences. Requests run on an IO thread and report on the main thread. Failures show a
 * dialog and a toast, and a 401 code logs the user out.
 */
package com.nordatec.bw.iam.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.User;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class ValidateActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_validate)
    AppCompatButton btnValidate;
    @BindView(R.id.ll_validate)
    LinearLayout llValidate;
    @BindView(R.id.edt_permit_number)
    AppCompatEditText edtPermitNumber;
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    private Context context;
    /**
     * Set to "CMP" on each tap, then read by the request, the error dialog choice and display.
     */
    private String profileType;
    /**
     * Loaded in setUp, with "" when a preference is absent. callApi copies userId, firstName,
     * lastName and userName into the request.
     */
    private String mobile, name, userName, userId, firstName, lastName, userType;
    /**
     * Both this and version are filled by getDeviceInfo just before each request.
     */
    private String versionName;
    private int version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate);
        ButterKnife.bind(this);

        setUp();
        setListner();
        getBundleData();

    }

    @Override
    protected void onDestroy() {
        // Disposes any request still pending, so its callbacks do not run against a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * The listener sits on llValidate. Empty text shows a toast and sends nothing. The text is not
     * trimmed, so a lone space is sent as an ID number.
     */
    private void setListner() {

        llValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profileType = "CMP";
                final String edtPermitNumberString = edtPermitNumber.getText().toString();

                if (!edtPermitNumberString.isEmpty()) {
                    callApi(null, edtPermitNumberString);
                } else
                    Toast.makeText(context, "Enter ID number", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.containsKey(Constants.KEY_USER);
        }
    }

    @Override
    protected void setUp() {
        context = this;
        this.dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        mobile = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");
        name = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_NAME, "");
        userName = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
        userId = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");
        firstName = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME, "");
        lastName = this.dataManager.getSharedPreference().get(Constants.PREF_KEY_LAST_NAME, "");
        userType = this.dataManager.getSharedPreference().get(Constants.KEY_LOGIN_TYPE, "");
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
     * Prefixing "" turns a null message into the text "null".
     */
    public void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * qrCode is null when called from the tap, so the request carries only the identity number.
     * The field is cleared before sending, so the typed number survives only in identityNumber.
     */
    public void callApi(String qrCode, final String identityNumber) {
        edtPermitNumber.setText("");
        showLoading();

        getDeviceInfo();

        // add user
        User user = new User();
        user.setId(this.userId);
        user.setAccountName(firstName);
        user.setLastName(lastName);
        // For example, "jdoe" is sent as "JDOE".
        user.setUsername(userName.toUpperCase());

        // scan qr code object
        ScanQrRequest scanQrRequest = new ScanQrRequest();
        scanQrRequest.setEncodedContent(qrCode);
        scanQrRequest.setScannedBy(user);
        scanQrRequest.setOsName(versionName);
        // For example, SDK 34 becomes "34". If getDeviceInfo matched no field, the values are
        // still 0 and null from before.
        scanQrRequest.setOsVersion(String.valueOf(version));
        scanQrRequest.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        scanQrRequest.setScanInfo("Check-In");
        scanQrRequest.setProfileType(profileType);
        scanQrRequest.setIdentityNumber(identityNumber);


        ScanQrActionBody scanQrActionBody = new ScanQrActionBody();
        scanQrActionBody.setActionCode("ACTION_SCAN_QR");
        scanQrActionBody.setRequestBody(scanQrRequest);

        // The subscription is added to compositeDisposable so onDestroy can cancel it. Both
        // callbacks hide the progress bar first.
        compositeDisposable.add(baseRepository.scanQrRequest(scanQrActionBody, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserPermit>() {
                               @Override
                               public void success(UserPermit response) {
                                   hideLoading();
                                   display(response);
                               }
                           }, new RestErrorConsumer() {
                               @Override
                               public void error(RestError e) {
                                   hideLoading();
                                   // A null or empty number marks a QR scan, and the message then
                                   // depends on profileType. From this screen the number is never
                                   // empty, so typing "123" and failing gives the identity-number
                                   // dialog.
                                   if (identityNumber == null || identityNumber.isEmpty()) {
                                       if (profileType.equals("USR"))
                                           callDialog("Oops !", "Use correct QR code. An individual cannot scan another individual QR code");
                                       else
                                           callDialog("Oops !", "Use correct QR code. A company cannot scan another company");
                                   } else {
                                       callDialog("Oops !", "Incorrect Identity number or user is not registered.");
                                   }

                                   // Runs after the dialog is shown, so an error also produces a
                                   // toast, or a logout for 401.
                                   errorHandling(e);
                               }
                           }
                ));
    }

    /**
     * finish only marks this activity to close, so the new one still starts, and back navigation
     * skips this screen. The permit goes under the key "permit" and the profile type under
     * "profileType".
     */
    public void display(UserPermit response) {
        finish();
        Intent intent = new Intent(context, PermitDetailActivity.class);
        intent.putExtra("permit", response);
        intent.putExtra("profileType", profileType);
        startActivity(intent);
    }

    /**
     * Built on context, which setUp set to this activity. OK only dismisses.
     */
    private void callDialog(String title, String message) {

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Scans every public field of Build.VERSION_CODES. The loop does not stop at a match, so if
     * two fields share the SDK value, the last one visited wins.
     */
    private void getDeviceInfo() {

        // Only the field whose value is the device's SDK level sets both values, for example
        // "VANILLA_ICE_CREAM" and 35.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // For static fields getInt ignores its object argument. A non-int field throws
                // IllegalArgumentException, which is printed, and the loop moves on.
                if (field.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    this.versionName = field.getName();
                    this.version = Build.VERSION.SDK_INT;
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

    /**
     * Matches any code that contains "401", such as "401" or "E4012". getError and getCode must
     * not be null here.
     */
    public void errorHandling(RestError e) {
        if (e.getError().getCode().contains("401")) {
            onToast("" + e.getError().getMessage());
            // Login data is deleted before the login screen opens, so it starts signed out. The
            // cast works because setUp set context to this activity.
            dataManager.getSharedPreference().deleteLoginData();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity) context, UserActivity.class, bundle);
            ((Activity) context).finish();
        } else {
            onToast(e.getError().getMessage());
        }
    }
}
