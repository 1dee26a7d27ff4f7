/*
 * Collects the address step of a registration: street address, locality, district, village, house
 * type and toilet type. onCreateView binds the views, and setUp builds the data manager and
 * restores earlier values from shared preferences. getBundleData then overwrites those values with
 * a Data record passed in as "updateUserData". On Continue the values are validated, written to
 * shared preferences, and the same Data record is handed to the member step of UserActivity.
 * getDistrictList and getVillageList can fill the district and city spinners from the server and
 * reselect the record's entries.
 */
package com.nordatec.bw.iam.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.district.Datum;
import com.nordatec.bw.iam.data.network.model.district.DistrictResponse;
import com.nordatec.bw.iam.data.network.model.village.VillageResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterAddressFragment extends BaseFragment {

    /**
     * Built in setUp, so it is null until onCreateView has run; the Continue listener and both
     * list loaders go through it.
     */
    public DataManager dataManager = null;
    /**
     * Holds the subscriptions made by the district and village requests.
     */
    public CompositeDisposable compositeDisposable = null;

    public BaseRepository baseRepository = null;

    private Context context;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;

    @BindView(R.id.edt_address)
    AppCompatEditText edtAddress;

    @BindView(R.id.spr_district)
    Spinner sprDistrict;

    @BindView(R.id.spr_city)
    Spinner sprCity;

    @BindView(R.id.edt_village)
    AppCompatEditText edtVillage;

    @BindView(R.id.spr_locality)
    Spinner sprLocality;

    @BindView(R.id.radio_house_type)
    RadioGroup radioHouseType;

    @BindView(R.id.radio_toilate_type)
    RadioGroup radioToilateType;

    @BindView(R.id.rad_mul_house)
    RadioButton radMulHouse;

    @BindView(R.id.rad_singal_house)
    RadioButton radSingalHouse;

    @BindView(R.id.rad_private_toilate)
    RadioButton radPrivateHouse;

    @BindView(R.id.rad_shared_toilate)
    RadioButton radSharedToilate;




    private String address;
    private String locality;

    private String districtName;
    private String villageName;

    /**
     * Record being edited, taken from the "updateUserData" argument. It is passed on unchanged on
     * Continue, and it drives the spinner reselection after a list loads.
     */
    private Data userResponseData;

    CountrySpinnerAdapter countrySpinnerAdapter;
    private VillageSpinnerAdapter villageSpinnerAdapter;
    /**
     * Replaced by the server list in getDistrictList; from then on its index order is the order
     * the district spinner shows.
     */
    List<Datum> listDistrict = new ArrayList<>();
    List<com.nordatec.bw.iam.data.network.model.village.Datum> villageList = new ArrayList<>();

    /**
     * The bundle may carry a Data record under "updateUserData" to prefill the form.
     */
    public static RegisterAddressFragment newInstance(Bundle bundle){

        RegisterAddressFragment fragment = new RegisterAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_address_detail, container, false);
        // Views must be bound before setUp and getBundleData write into them. getBundleData runs
        // last, so a passed record wins over values restored from preferences.
        setUnBinder(ButterKnife.bind(this,view));
        setUp(view);
        setListner();
        getBundleData();
        return view;
    }

    private void setListner(){
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores every field under its preference key before moving on, so setUp can
                // restore them when the fragment is shown again.
                if (isValidData()){

                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_ADDRESS, ViewUtils.getEditTextValue(edtAddress));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_LOCALITY, sprLocality.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_DISTRICT, sprDistrict.getSelectedItem().toString());

                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_VILLAGE, edtVillage.getText().toString());

                    // With nothing checked the id is View.NO_ID (-1), for which findViewById
                    // returns null, and the preference key keeps its old value.
                    int selectedId = radioHouseType.getCheckedRadioButtonId();
                    RadioButton radioButtonSelected = radioHouseType.findViewById(selectedId);
                    if (radioButtonSelected != null) {
                        dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_HOUSE_TYPE, radioButtonSelected.getText().toString());
                    }

                    selectedId = radioToilateType.getCheckedRadioButtonId();
                    radioButtonSelected = radioToilateType.findViewById(selectedId);
                    if (radioButtonSelected != null) {
                        dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_TOILATE_TYPE, radioButtonSelected.getText().toString());
                    }

                    Bundle bundle = new Bundle();
                    // Null when the fragment was opened without a record; the null is still put
                    // under the key.
                    bundle.putSerializable("updateUserData", userResponseData);
                    ((UserActivity)getBaseActivity()).showRegisterMemberFragment(bundle);
                }
            }
        });
    }

    private void getBundleData(){

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("updateUserData")){
            Data userResponseData = (Data) bundle.getSerializable("updateUserData");
            this.userResponseData = userResponseData;
            if (userResponseData != null) {
                edtAddress.setText(userResponseData.getAddress1());
                // Matching is by position in R.array.locality, so it only lines up when the
                // spinner lists that array in the same order. The loop does not stop, so with
                // duplicates the last match is selected, and with no match the selection stays
                // unchanged.
                List<String> listLocality = Arrays.asList(getResources().getStringArray(R.array.locality));
                for (int i = 0; i < listLocality.size(); i++){
                    if (listLocality.get(i).equalsIgnoreCase(this.userResponseData.getPostalZoneName())){
                        sprLocality.setSelection(i);
                    }
                }
                if (this.userResponseData != null){
                    // Same index matching against R.array.district. A later getDistrictList
                    // replaces the spinner's items and matches by name again.
                    List<String> districtArray = Arrays.asList(getResources().getStringArray(R.array.district));
                    for (int i = 0; i < districtArray.size(); i++){
                        if (districtArray.get(i).equalsIgnoreCase(this.userResponseData.getDistrictName())){
                            sprDistrict.setSelection(i);
                        }
                    }
                    edtVillage.setText(userResponseData.getTownName());
                }

                // With no demographics map, both radio groups keep their layout defaults.
                if (this.userResponseData.getDemographics() != null){
                    // containsValue looks at every entry of the map, so "Multiple Houses" is
                    // matched whichever key holds it. Any other case, including a missing
                    // HouseType key, checks the single-house button. For example, a map holding
                    // only ToiletType "Shared Toilet" checks single house and shared toilet.
                    if (this.userResponseData.getDemographics().containsKey("HouseType") && this.userResponseData.getDemographics().containsValue("Multiple Houses")){
                        radMulHouse.setChecked(true);
                        radSingalHouse.setChecked(false);
                    } else {
                        radMulHouse.setChecked(false);
                        radSingalHouse.setChecked(true);
                    }

                    if (this.userResponseData.getDemographics().containsKey("ToiletType") && this.userResponseData.getDemographics().containsValue("Private Toilet")){
                        radPrivateHouse.setChecked(true);
                        radSharedToilate.setChecked(false);
                    } else {
                        radPrivateHouse.setChecked(false);
                        radSharedToilate.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    protected void setUp(View view) {

        // Must run before any network call or preference access in this class, since all of them
        // go through these objects.
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();

        // Restores the address and village saved on an earlier Continue. They are empty on first
        // entry.
        address = dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ADDRESS,  "");
        locality = dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_LOCALITY, "");


        edtAddress.setText(address);

        dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_DISTRICT, "");
        edtVillage.setText(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_VILLAGE,  ""));
    }

    /**
     * Shows one toast per empty field, so leaving both empty gives two toasts. Returns true only
     * when address and village both have text; district, locality and the radio choices are not
     * checked.
     */
    private boolean isValidData() {

        boolean isValidData = false;
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))) {
            Toast.makeText(context,  "" + getString(R.string.validation_msg_empty_address), Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtVillage))) {
            Toast.makeText(context,  "" + getString(R.string.validation_msg_empty_village), Toast.LENGTH_SHORT).show();
        }

        if (!ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtVillage))){

            isValidData = true;
        }

        return isValidData;
    }



    /*For progressbar */

    @Override
    public void showLoading() {
        super.showLoading();
        // progressBar is nulled when the bindings are cleared, so a network reply that arrives
        // after the view is gone can still call this without failing.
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

    /**
     * Reads the countries.json asset whole into a buffer sized by available() and decodes it as
     * UTF-8. Returns null when opening or reading the asset throws. If available() itself fails,
     * size stays 0 and the result is an empty string.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("countries.json");
            int size = 0;
            try {
                size = is.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /*List of district */

    public void getDistrictList() {

        // The progress bar is shown before subscribing and hidden on both success and error.
        showLoading();

        dataManager.setBaseUrl();
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the spinner may be changed.
        compositeDisposable.add(baseRepository.getDistrict(dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<DistrictResponse>() {
                    @Override
                    public void success(DistrictResponse response) {

                        hideLoading();
                        // A null or empty list leaves the spinner and listDistrict as they were.
                        if (response.getData() != null && response.getData().size() > 0) {

                            listDistrict = response.getData();
                            countrySpinnerAdapter = new CountrySpinnerAdapter(context, R.layout.r_city_spinner, R.id.txt_name, listDistrict);
                            sprDistrict.setAdapter(countrySpinnerAdapter);

                            if (userResponseData != null) {
                                // Selects by case-insensitive name match against the record's
                                // district. The loop does not break, so the last matching name
                                // wins.
                                for (int i = 0; i < listDistrict.size(); i++) {
                                    if (listDistrict.get(i).getName().equalsIgnoreCase (userResponseData.getDistrictName())) {
                                        sprDistrict.setSelection(i);
                                    }
                                }
                            }


                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                       hideLoading();
                    }
                }));
    }


    /*List of Village */
    public void getVillageList(String id) {

        // The id is passed to getVillage as given. The reply fills the city spinner, not the
        // village text field, and reselects the record's town name by case-insensitive match, with
        // the last match winning.
        dataManager.setBaseUrl();

        showLoading();
        compositeDisposable.add(baseRepository.getVillage(id, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<VillageResponse>() {
                    @Override
                    public void success(VillageResponse response) {

                        hideLoading();
                        if (response.getData() != null && response.getData().size() > 0) {

                            villageList = response.getData();
                            villageSpinnerAdapter = new VillageSpinnerAdapter(context, R.layout.r_city_spinner, R.id.txt_name, villageList);
                            sprCity.setAdapter(villageSpinnerAdapter);

                            if (userResponseData != null) {
                                for (int i = 0; i < villageList.size(); i++) {
                                    if (villageList.get(i).getName().equalsIgnoreCase (userResponseData.getTownName())) {
                                        sprCity.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {

                        hideLoading();
                    }
                }));
    }

}
