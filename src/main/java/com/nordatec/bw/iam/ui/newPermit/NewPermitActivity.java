/*
 * Screen where the signed-in user asks for a new permit by typing a destination and a reason and
 * picking a district and a town. setUp builds the data manager, the CompositeDisposable and the
 * presenter, attaches this view, then asks the presenter for the user's detail and loads the
 * district list itself. Picking a district loads its villages into the second spinner, and picking
 * a village records its name. The button packs the stored user detail, the typed text and the
 * chosen names into a UserPermit inside a GenrateQrRequest and sends it through the presenter; a
 * non-null reply closes the screen.
 */
package com.nordatec.bw.iam.ui.newPermit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.district.Datum;
import com.nordatec.bw.iam.data.network.model.district.DistrictResponse;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.village.VillageResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.register.CountrySpinnerAdapter;
import com.nordatec.bw.iam.ui.register.VillageSpinnerAdapter;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewPermitActivity extends BaseActivity implements NewPermitMvpView {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.edt_reason)
    AppCompatEditText edtReason;
    @BindView(R.id.btn_create_permit)
    AppCompatButton btnCreatePermit;
    @BindView(R.id.edt_destination)
    AppCompatEditText edtDestination;
    @BindView(R.id.spr_district)
    Spinner sprDistrict;
    @BindView(R.id.spr_city)
    Spinner sprCity;
    @BindView(R.id.spr_locality)
    Spinner sprLocality;

    /**
     * Created in setUp; the same DataManager, CompositeDisposable and BaseRepository instances are
     * handed to the presenter, and the district and village requests in this class use them
     * directly.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    NewPermitPresenter<NewPermitMvpView> newPermitPresenter = null;

    private Context context;
    private String userMobileNumber;

    private int mYear, mMonth, mDay, mHour, mMin;
    Calendar mcurrentStartTime, mcurrentEndTime;
    CountrySpinnerAdapter countrySpinnerAdapter;
    /**
     * Districts shown in sprDistrict; a spinner position i is read back as listDistrict.get(i), so
     * this list and the one given to the adapter must stay the same list.
     */
    List<Datum> listDistrict = new ArrayList<>();
    /**
     * Villages of the selected district, read by sprCity position in the same way.
     */
    List<com.nordatec.bw.iam.data.network.model.village.Datum> villageList = new ArrayList<>();
    private VillageSpinnerAdapter villageSpinnerAdapter;
    /**
     * Filled only from spinner selections and null until one is reported; copied into the permit
     * as it stands.
     */
    private String districtName;
    /**
     * Set by onUserDetailResponse; the create button refuses to send while it is still null.
     */
    private Data updateUserData;
    private String villageName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_permit);
        ButterKnife.bind(this);
        // setUp must run after binding and before setListner, because it sets context, which the
        // toasts use, and attaches this view before the presenter's getUserDetail calls
        // showLoading.
        setUp();


        setListner();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the district and village subscriptions added here, so their callbacks
        // no longer touch views after the screen is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setListner() {
        sprDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard skips selections reported before any district list has arrived; after
                // that, position i maps straight into listDistrict and the chosen district's id
                // drives the village request.
                if (listDistrict != null && listDistrict.size() > 0) {
                    Datum datum = listDistrict.get(i);
                    districtName = datum.getName();
                    getVillageList(datum.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sprCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the village name is kept; no village id goes into the permit.
                if (villageList != null && villageList.size() > 0) {

                    villageName = villageList.get(i).getName();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnCreatePermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built and sent only when the destination and the reason are typed
                // and the user detail has arrived.
                if (isValidData() && updateUserData != null) {
                    // The permit's places list holds the single destination string.
                    ArrayList<String> place = new ArrayList<>();
                    place.add(ViewUtils.getEditTextValue(edtDestination));
                    UserPermit userPermit = new UserPermit();
                    userPermit.setPlaces(place);
                    // First and last name are joined by one space, e.g. "First" and "Last" give
                    // "First Last".
                    userPermit.setFullName(updateUserData.getFirstName() + " " + updateUserData.getLastName());
                    userPermit.setAddressLine1(updateUserData.getPostalZoneName());
                    userPermit.setPermitType("Consumer");
                    userPermit.setIdentificationNumber(updateUserData.getPrimaryIdentityNumber());
                    userPermit.setMobile(updateUserData.getMobile());
                    // getMcc() is dereferenced directly, so the user detail must carry an mcc
                    // value.
                    userPermit.setMcc(updateUserData.getMcc().toString());
                    userPermit.setReason(ViewUtils.getEditTextValue(edtReason));
                    userPermit.setDistrictName(districtName);
                    // Both names are null when no district or village selection has been reported
                    // yet.
                    userPermit.setTownName(villageName);

                    GenrateQrRequest genrateQrRequest = new GenrateQrRequest();
                    // The fixed action code and the UserPermit body together form the request that
                    // the presenter sends through the repository.
                    genrateQrRequest.setActionCode("ACTION_NEWPERMIT_CUSTOM");
                    genrateQrRequest.setRequestBody(userPermit);
                    newPermitPresenter.createPermit(genrateQrRequest);
                } else {
                    // Shown when either text field is empty or the user detail has not arrived
                    // yet.
                    Toast.makeText(context, "Please fill required details.", Toast.LENGTH_SHORT).show();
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
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        newPermitPresenter = new NewPermitPresenter<>(dataManager, compositeDisposable, baseRepository);
        newPermitPresenter.onAttach(NewPermitActivity.this);

        // Falls back to an empty string when no mobile number is stored, and that value is still
        // passed to getUserDetail.
        userMobileNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");

        mcurrentStartTime = Calendar.getInstance();
        mcurrentEndTime = Calendar.getInstance();
        newPermitPresenter.getUserDetail(userMobileNumber);
        getDistrictList();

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
    public void onToast(String toastMsg) {
        // Concatenating with "" turns a null message into the text "null".
        Toast.makeText(context, "" + toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCityResponse(CityResponse response) {

    }

    @Override
    public void onStateResponse(CityResponse response) {

    }

    @Override
    public void onUserDetailResponse(RegisterResponse response) {
        // A null response or null data leaves any earlier user detail in place.
        if (response != null && response.getData() != null) {
            updateUserData = response.getData();
        }
    }

    @Override
    public void onUpdateResponse(RegisterResponse response) {

    }

    @Override
    public void onCreatePermitResponse(Object response) {
        // Any non-null body counts as success: the toast is shown and finish closes the screen,
        // while a null body is only logged.
        if (response != null) {
            Toast.makeText(this, "New Permit Created Successfully", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            Log.d("API", String.valueOf(response));

        }
    }

    public void getDistrictList() {
        // Loads the districts on the io scheduler and handles the reply on the main thread; an
        // empty or missing list leaves the spinner's adapter unchanged, and an error only hides
        // the progress bar.
        dataManager.setBaseUrl();
        compositeDisposable.add(baseRepository.getDistrict(dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<DistrictResponse>() {
                    @Override
                    public void success(DistrictResponse districtResponse) {
                        hideLoading();
                        if (districtResponse.getData() != null && districtResponse.getData().size() > 0) {
                            listDistrict = districtResponse.getData();

                            countrySpinnerAdapter = new CountrySpinnerAdapter(context, R.layout.r_city_spinner, R.id.txt_name, listDistrict);
                            // Setting the adapter lets the spinner report a first selection, which
                            // goes through the listener and fetches that district's villages.
                            sprDistrict.setAdapter(countrySpinnerAdapter);
                        }


                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        hideLoading();
                    }
                }));


    }


    public void getVillageList(String districtId) {
        // Follows the same pattern as getDistrictList, for the villages of one district;
        // villageList and the sprCity adapter are replaced only when the reply holds at least one
        // village.
        dataManager.setBaseUrl();
        compositeDisposable.add(baseRepository.getVillage(districtId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<VillageResponse>() {
                    @Override
                    public void success(VillageResponse villageResponse) {
                        hideLoading();
                        if (villageResponse.getData() != null && villageResponse.getData().size() > 0) {
                            villageList = villageResponse.getData();

                            villageSpinnerAdapter = new VillageSpinnerAdapter(context, R.layout.r_city_spinner, R.id.txt_name, villageList);
                            sprCity.setAdapter(villageSpinnerAdapter);

                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        hideLoading();
                    }
                }));


    }

    /**
     * True only when both the destination and the reason hold non-empty text as returned by
     * ViewUtils.
     */
    private boolean isValidData() {
        return !TextUtils.isEmpty(ViewUtils.getEditTextValue(edtDestination))
                && !TextUtils.isEmpty(ViewUtils.getEditTextValue(edtReason));
    }

}
