/*
 * Builds a travel-permit request from a form with a reason, an address, and departure and arrival
 * zone spinners, then hands it to CreateNewPermitPresenter, which reports back through the
 * CreateNewPermitMvpView callbacks. onCreate binds the views and calls setUp, which builds the
 * data manager, disposable container, repository and presenter. It then wires the submit button,
 * and a click runs isValidData and only then assembles the request. The presenter toggles the
 * progress bar and calls onCreatePermitResponse or errorHandling. A non-null response closes the
 * screen, and an error whose code contains "401" clears the stored login and opens UserActivity
 * for login.
 */
package com.nordatec.bw.iam.ui.createPermit;

import android.app.Activity;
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
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitRequest;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.RequestBody;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class CreateNewPermitActivity extends BaseActivity implements CreateNewPermitMvpView {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.edt_reason)
    AppCompatEditText edtReason;
    @BindView(R.id.edt_address)
    AppCompatEditText edtAddress;
    @BindView(R.id.spr_arrival_zone)
    Spinner sprArrivalZone;
    @BindView(R.id.spr_departure_zone)
    Spinner sprDepartureZone;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
      /**
       * These are created in setUp and passed to the presenter's constructor, and they stay null
       * until setUp runs.
       */
      public DataManager dataManager = null;
      public CompositeDisposable compositeDisposable = null;
      public BaseRepository baseRepository = null;
      CreateNewPermitPresenter<CreateNewPermitMvpView> createnewPermitPresenter = null;
      private String userMobileNumber;
      private String userId;
      /**
       * Set to this activity in setUp and used for toasts and for the cast to Activity in
       * errorHandling.
       */
      private Context context;
      private String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_permit);
        // Binding must come after setContentView so the ids resolve in the inflated layout, and
        // before setListner, which registers on btnSubmit.
        ButterKnife.bind( this );
        // setUp has to run before any click, since the listener calls the presenter it creates.
        setUp();
        setListner();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // Disposes every subscription still in the container, so a reply that arrives after the
        // screen is gone no longer reaches its callbacks. This assumes setUp ran and
        // compositeDisposable is non-null.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setListner() {
        btnSubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidData()) {
                    // userId and userName come from preferences read in setUp, which default to an
                    // empty string when a key is missing, so the request then carries empty
                    // identity fields.
                    RequestBody requestBody = new RequestBody();
                    requestBody.setUserId( userId );
                    requestBody.setUserIdentity(userName);
                    requestBody.setAddress(edtAddress.getText().toString());
                    requestBody.setReason( edtReason.getText().toString() );
                    // isValidData has refused the placeholder entry in both zones.
                    requestBody.setArrivalZone( sprArrivalZone.getSelectedItem().toString() );
                    requestBody.setDepartureZone( sprDepartureZone.getSelectedItem().toString() );
                    CreatePermitRequest createPermitRequest = new CreatePermitRequest();
                    // The action code names the operation the body belongs to; the
                    // essential-permit screen sends "ACTION_NEW_QUOTA" instead.
                    createPermitRequest.setActionCode( "ACTION_NEW_PERMIT" );
                    createPermitRequest.setRequestBody( requestBody );
                    createnewPermitPresenter.createPermit( createPermitRequest );
                }
            }
        } );

    }

    private void getBundleData() {
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            getBundle.containsKey(Constants.KEY_USER);
        }
    }

    @Override
    protected void setUp() {
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        createnewPermitPresenter = new CreateNewPermitPresenter<>( dataManager, compositeDisposable, baseRepository );
        createnewPermitPresenter.onAttach( this );
        // Each preference is read once here with "" as the default, so later changes to the stored
        // values don't reach this screen until it is created again.
        userMobileNumber = dataManager.getSharedPreference().get( Constants.PREF_KEY_USER_MOBILE, "" );
        userId = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");
        userName = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
    }

    @Override
    public void showLoading() {
        // The null check covers the state after the ButterKnife unbinder has set the view fields
        // back to null.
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
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to makeText.
        Toast.makeText( context, "" + msg, Toast.LENGTH_SHORT ).show();

    }

    @Override
    public void onUpdateResponse(RegisterResponse registerResponse) {

    }

    /**
     * Every check runs even after one fails, so an empty form shows up to four toasts in a row,
     * and the result is false if any check failed.
     */
    private boolean isValidData() {
        boolean valid = true;
        if (TextUtils.isEmpty( ViewUtils.getEditTextValue( edtReason ) )) {
            Toast.makeText( context, "Please enter reason.", Toast.LENGTH_LONG ).show();
            valid = false;
            }
        if (TextUtils.isEmpty( ViewUtils.getEditTextValue( edtAddress ) )) {
            Toast.makeText( context, "" + getString( R.string.validation_msg_empty_address ), Toast.LENGTH_LONG ).show();
            valid = false;
        }
        // The first spinner entry is a "Select ..." placeholder
        if (sprDepartureZone.getSelectedItem().toString().contains( "Select")){
            Toast.makeText( context,"Please select departure Zone.",Toast.LENGTH_SHORT ).show();
            valid = false;
        }
        // As with the departure spinner, the test matches "Select" anywhere in the label and is
        // case-sensitive.
        if (sprArrivalZone.getSelectedItem().toString().contains( "Select")){
            Toast.makeText( context,"Please select arrival Zone.",Toast.LENGTH_SHORT ).show();
            valid = false;
        }
        return valid;
    }



    @Override
    public void onCreatePermitResponse(CreatePermitResponse createPermitReposnse) {
        // A null response leaves the screen open and only logs "null" under the "API" tag. A
        // non-null one shows the success toast and finishes the activity.
        if(createPermitReposnse!=null){
            Toast.makeText(this, "New Permit Created Successfully", Toast.LENGTH_LONG).show();
            finish();
        }else{
            Log.d("API", String.valueOf(createPermitReposnse));
        }

    }

    @Override
    public void errorHandling(RestError restError) {
        // Assumes restError, its error and its code are all non-null. The code is matched as a
        // substring, so any code text containing "401" takes the logout path.
        if (restError.getError().getCode().contains( "401" )) {
            onToast( "" + restError.getError().getMessage() );
            // Stored login data is removed before UserActivity opens, so the next screen starts
            // without the old session.
            dataManager.getSharedPreference().deleteLoginData();
            Bundle bundle = new Bundle();
            bundle.putString( Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN );
            // FRAGMENT_LOGIN is passed to UserActivity under FRAGMENT_NAME. This activity is then
            // finished, which takes it off the back stack.
            ActivityUtils.openActivity( (Activity) context, UserActivity.class, bundle );
            ((Activity) context).finish();
        } else {
            onToast(restError.getError().getMessage());
        }

    }


}
