/*
 * Collects essential-staff and total-staff counts plus zone and town choices, and submits them as
 * an essential-service quota request through EssentialPermitPresenter. onCreate binds the views,
 * and setUp builds the data manager, disposable container, repository and presenter and reads the
 * user id, name and domain from preferences. The submit listener validates the form before
 * building the request. A non-null response shows a toast and closes the screen, while a null one
 * is only logged.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.CreateEssentialServiceRequest;
import com.nordatec.bw.iam.data.network.model.essentialService.RequestBody;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class CreateEssentialPermitActivity extends BaseActivity implements EssentialPermitMvpView {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.edt_applied_capacity)
    AppCompatEditText edtAppliedCapacity;
    @BindView(R.id.edt_total_capacity)
    AppCompatEditText edtTotalCapacity;
    @BindView(R.id.spr_zone)
    Spinner sprZone;
    @BindView(R.id.spr_town)
    Spinner sprTown;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    EssentialPermitPresenter<EssentialPermitMvpView> essentialPermitPresenter = null;
    private String userMobileNumber;
    private String userId;
    private Context context;
    private String userName;
    /**
     * Read from preferences in setUp and sent as the request's domain, with an empty string when
     * the key is absent.
     */
    private String domain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_create_essential_permit );
        ButterKnife.bind( this );
        setUp();
        setListner();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending subscriptions in the container that was passed to the presenter, so
        // a late reply no longer reaches this screen's callbacks.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setListner() {
        btnSubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidData()) {
                    RequestBody requestBody = new RequestBody();
                    requestBody.setDomain( domain);
                    requestBody.setUserId( userId );
                    // Both capacities are sent as the raw field text, not as the ints parsed in
                    // isValidData, so an entry of "007" passes validation as 7 but goes out as
                    // "007".
                    requestBody.setAppliedCapacity( edtAppliedCapacity.getText().toString() );
                    requestBody.setTotalCapacity( edtTotalCapacity.getText().toString() );
                    // userType and applicationType are fixed here for every request from this
                    // screen.
                    requestBody.setUserType( "2" );
                    requestBody.setApplicationType( "default" );
                    // Zone and town go out as the selected item's text, and isValidData does not
                    // look at these spinners.
                    requestBody.setZone( sprZone.getSelectedItem().toString() );
                    requestBody.setTown( sprTown.getSelectedItem().toString() );
                    CreateEssentialServiceRequest createEssentialPermitRequest = new CreateEssentialServiceRequest();
                    createEssentialPermitRequest.setActionCode( "ACTION_NEW_QUOTA" );
                    createEssentialPermitRequest.setRequestBody( requestBody );
                    essentialPermitPresenter.createPermit( createEssentialPermitRequest );
                }
            }
        } );

    }

    private void getBundleData() {
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            getBundle.containsKey( Constants.KEY_USER );
        }
    }

    @Override
    protected void setUp() {
        context = this;
        dataManager = new AppDataManager( this );
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        essentialPermitPresenter = new EssentialPermitPresenter<>( dataManager, compositeDisposable, baseRepository );
        // Attaching here, before setListner wires the button, gives the presenter a view by the
        // time the first click arrives.
        essentialPermitPresenter.onAttach( this );
        userMobileNumber = dataManager.getSharedPreference().get( Constants.PREF_KEY_USER_MOBILE, "" );
        userId = dataManager.getSharedPreference().get( Constants.PREF_KEY_USER_ID, "" );
        userName = dataManager.getSharedPreference().get( Constants.PREF_KEY_USER_NAME, "" );
        domain = dataManager.getSharedPreference().get( Constants.PREF_KEY_DOMAIN, "" );
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility( View.GONE );
        }
    }

    @Override
    public void onToast(String msg) {
        Toast.makeText( context, "" + msg, Toast.LENGTH_SHORT ).show();

    }

    @Override
    public void onUpdateResponse(RegisterResponse registerResponse) {


    }

    /**
     * All checks run even after one fails, so an empty form shows two toasts, and the result is
     * false if any check failed.
     */
    private boolean isValidData() {
        boolean valid = true;
        if (TextUtils.isEmpty( ViewUtils.getEditTextValue( edtAppliedCapacity ) )) {
            Toast.makeText( context, "Please enter Essential Staff.", Toast.LENGTH_LONG ).show();
            valid = false;
        }
        if (TextUtils.isEmpty( ViewUtils.getEditTextValue( edtTotalCapacity ) )) {
            Toast.makeText( context, "Please enter Total Staff", Toast.LENGTH_LONG ).show();
            valid = false;
        }
        // The comparison runs only when both fields are non-empty, so an empty field never reaches
        // Integer.parseInt. parseInt throws NumberFormatException for text that is not a whole
        // number within int range, such as "12.5" or a value over 2147483647.
        if (!TextUtils.isEmpty( ViewUtils.getEditTextValue( edtTotalCapacity ) )&&!TextUtils.isEmpty( ViewUtils.getEditTextValue( edtAppliedCapacity ) )) {
            // quota holds the essential staff. For example, total 10 with essential 10 fails, while
            // total 10 with essential 9 passes.
            int totalStaff = Integer.parseInt( edtTotalCapacity.getText().toString() );
            int quota = Integer.parseInt( edtAppliedCapacity.getText().toString() );
            // Total staff must be strictly greater than the essential staff applied for
            if (totalStaff <= quota) {
                Toast.makeText( context, "Total Staff always grater than Essential Staff", Toast.LENGTH_LONG ).show();
                valid = false;
            }
        }

        return valid;
    }


    @Override
    public void onCreatePermitResponse(CreatePermitResponse createPermitReposnse) {
        // A null response only logs "null" under the "API" tag and leaves the form open for
        // another try.
        if (createPermitReposnse != null) {
            Toast.makeText( this, "New Permit Created Successfully", Toast.LENGTH_LONG ).show();
            finish();
        } else {
            Log.d( "API", String.valueOf( createPermitReposnse ) );
        }
    }

}
