/*
 * Lets a logged-in user consume a quota permit, either by typing an ID number or by scanning a QR
 * code, once a departure zone is picked in the spinner. setUp reads the user's stored details and
 * creates the data manager, repository, disposable container and scan helper, which the click
 * handlers and the scan result handler later rely on. Both paths build a QuotaPermitRequest with
 * action code "ACTION_CONSUME_QUOTA" and pass it to callApi. callApi runs the repository call off
 * the main thread and delivers the result back on it. A response carrying data closes the screen,
 * and errors go to errorHandling, which logs the user out on a 401 code.
 */
package com.nordatec.bw.iam.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.essentialService.EssentialServiceResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.QuotaPermit.QuotaPermitRequest;
import com.nordatec.bw.iam.data.network.model.essentialService.QuotaPermit.QuotaPermitRequestBody;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ValidatePermitActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_validate)
    AppCompatButton btnValidate;
    @BindView(R.id.ll_validate)
    LinearLayout llValidate;
    @BindView(R.id.ll_validate_by_scan)
    LinearLayout llValidateByScan;
    @BindView(R.id.edt_permit_number)
    AppCompatEditText edtPermitNumber;
    @BindView(R.id.spr_departure_zone)
    Spinner sprDepartureZone;
    /**
     * Created in setUp, so both stay null until onCreate has run it.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;

    private Context context;
    /**
     * userId is read from preferences in setUp and sent with every quota request; each value falls
     * back to an empty string when nothing is stored.
     */
    private String userType, versionName, mobile, name, userName, userId, firstName, lastName;
    private int version;
    /**
     * Set to "CMP" by the manual validate handler and passed as an extra by display.
     */
    private String profileType;

    /**
     * Starts the scanner; its outcome comes back through onActivityResult, not through the click
     * handler.
     */
    private IntentIntegrator qrScan;

    public BaseRepository baseRepository = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permit_validate);
        // Views must be bound before setListner, which attaches handlers to them; setUp must run
        // before any click, because the handlers read context, qrScan and userId.
        ButterKnife.bind(this);

        setUp();
        setListner();
        getBundleData();

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any request still in flight, so its callbacks no longer touch this
        // activity's views after it is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setListner() {
        llValidateByScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any selected entry whose text contains "Select" counts as no zone chosen; for
                // example, an entry reading "Select zone" blocks the scan and shows a toast
                // instead.
                if (!sprDepartureZone.getSelectedItem().toString().contains("Select")) {
                    qrScan.initiateScan(IntentIntegrator.QR_CODE_TYPES);
                } else {
                    Toast.makeText(context, "Please select departure Zone.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        sprDepartureZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the spinner still opens normally
                // after the keyboard is hidden.
                return false;
            }
        });
        llValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileType = "CMP";
                String identity = edtPermitNumber.getText().toString();
                // Only an empty field is rejected here; whatever non-empty text was typed is sent
                // unchanged as the identity.
                if (!identity.isEmpty()) {
                    if (!sprDepartureZone.getSelectedItem().toString().contains("Select")){
                        QuotaPermitRequestBody quotaPermitRequestBody = new QuotaPermitRequestBody();
                        quotaPermitRequestBody.setUserId(userId);
                        quotaPermitRequestBody.setIdentity(identity);
                        // The zone is sent as the spinner's displayed text, not as a position or
                        // code.
                        quotaPermitRequestBody.setDepartureZone(sprDepartureZone.getSelectedItem().toString());

                        QuotaPermitRequest quotaPermitRequest = new QuotaPermitRequest();
                        quotaPermitRequest.setActionCode("ACTION_CONSUME_QUOTA");
                        quotaPermitRequest.setRequestBody(quotaPermitRequestBody);

                        callApi(quotaPermitRequest);
                    } else {
                        Toast.makeText(context, "Please select departure Zone.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Enter ID number", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constants.KEY_USER)) {
            }
        }
    }

    @Override
    protected void setUp() {
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();

        baseRepository=new BaseRepository();
        // Runs during setup, before any callApi request goes through the data manager.
        dataManager.setBaseUrl();
        qrScan = new IntentIntegrator(this);

        mobile = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE,"");
        name = dataManager.getSharedPreference().get(Constants.PREF_KEY_NAME,"");
        userName = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME,"");
        userId = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID,"");
        firstName = dataManager.getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME, "");
        lastName = dataManager.getSharedPreference().get(Constants.PREF_KEY_LAST_NAME, "");
        userType= dataManager.getSharedPreference().get(Constants.KEY_LOGIN_TYPE,"");
    }

    @Override
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if(progressBar!= null)
            progressBar.setVisibility(View.GONE);
    }

    public void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    public void callApi(QuotaPermitRequest quotaPermitRequest) {
        // The input is cleared before the request starts, so the typed number is gone even if the
        // call then fails.
        edtPermitNumber.setText("");
        showLoading();
        // The repository call subscribes on the IO scheduler and observes on the main thread, so
        // both callbacks may update views directly; the subscription is kept so onDestroy can
        // dispose it.
        compositeDisposable.add(baseRepository.issueConsumeQuotaPermit(quotaPermitRequest,dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new RestSuccessConsumer<EssentialServiceResponse>() {
                    @Override
                    public void success(EssentialServiceResponse consumeQuotaResponse) {
                        hideLoading();
                        // When the response or its data is null, the progress bar is hidden but no
                        // message appears and the screen stays open.
                        if (consumeQuotaResponse!=null && consumeQuotaResponse.getData()!=null){
                            Toast.makeText(context, "Permit created successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        hideLoading();
                        errorHandling(restError);
                    }
                }));
    }

    private void toast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes this screen, then opens PermitDetailActivity with the permit and the current
     * profileType as extras.
     */
    public void display(UserPermit permit) {
        finish();
        Intent intent = new Intent(context, PermitDetailActivity.class);
        intent.putExtra("permit", permit);
        intent.putExtra("profileType", profileType);
        startActivity(intent);
    }

    /**
     * Shows a plain dialog whose OK button only dismisses it and leaves the activity open.
     */
    private void callDialog(String title, String body) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not belong to the scanner, and
        // those are handed on to the superclass below.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            // Contents are null when the scan produced no code, for example when the user backs
            // out of the scanner.
            if (intentResult.getContents() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                QuotaPermitRequestBody quotaPermitRequestBody = new QuotaPermitRequestBody();
                quotaPermitRequestBody.setUserId(userId);
                // A scanned request sends the QR contents in qrCodeId and a null identity, the
                // reverse of the typed path.
                quotaPermitRequestBody.setIdentity(null);
                quotaPermitRequestBody.setQrCodeId(intentResult.getContents());
                // The zone is read again when the result arrives; the placeholder check was done
                // when the scan was launched.
                quotaPermitRequestBody.setDepartureZone(sprDepartureZone.getSelectedItem().toString());

                QuotaPermitRequest quotaPermitRequest = new QuotaPermitRequest();
                quotaPermitRequest.setActionCode("ACTION_CONSUME_QUOTA");
                quotaPermitRequest.setRequestBody(quotaPermitRequestBody);

                callApi(quotaPermitRequest);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Any code containing "401" takes the logout path, so both "401" and "E401" match. The
     * Activity casts work because setUp stores this activity in context. Every other error only
     * shows its message in a toast.
     */
    public void errorHandling(RestError restError){
        // An expired session clears the login data and sends the user back to login
        if(restError.getError().getCode().contains("401")){
            onToast(""+restError.getError().getMessage());
            dataManager.getSharedPreference().deleteLoginData();
            Bundle args = new Bundle();
            args.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity)context, UserActivity.class, args);
            ((Activity)context).finish();
        }else{
            onToast(restError.getError().getMessage());

        }
    }
}
