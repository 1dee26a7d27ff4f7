/*
 * Collects a company's registration details in a form, which can be pre-filled from the backend,
 * and saves them to shared preferences before handing off to the next step. onCreateView binds the
 * views and reads the "for" argument. setUp then builds its own data manager, disposable and
 * repository, and looks up the company by the stored user name only when that argument selects
 * edit mode. A successful lookup fills the fields and keeps the first result in companyInfo, which
 * the continue button passes on in a Bundle. getDistrictList and getVillageList fill the district
 * and city spinners from the backend and reselect the entries that match companyInfo.
 */
package com.nordatec.bw.iam.ui.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.nordatec.bw.iam.data.network.model.company.CompanyFindResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.company.RequestBody;
import com.nordatec.bw.iam.data.network.model.district.Datum;
import com.nordatec.bw.iam.data.network.model.district.DistrictResponse;
import com.nordatec.bw.iam.data.network.model.village.VillageResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.register.CountrySpinnerAdapter;
import com.nordatec.bw.iam.ui.register.VillageSpinnerAdapter;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Must be hosted by a UserActivity, because the continue button casts the base activity to that
 * type.
 */
public class RegisterCompanyInfoFragment extends BaseFragment {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Replaced with a new adapter on each successful district load.
     */
    CountrySpinnerAdapter countrySpinnerAdapter;
    private VillageSpinnerAdapter villageSpinnerAdapter;
    /**
     * District entries from the backend; the list starts empty and is replaced, not appended to,
     * by getDistrictList.
     */
    List<Datum> listDistrict = new ArrayList<>();
    /**
     * Village entries use the village model's Datum, which shares its simple name with the
     * district Datum, so the name is fully qualified here.
     */
    List<com.nordatec.bw.iam.data.network.model.village.Datum> villageList = new ArrayList<>();
    /**
     * These three stay null until setUp creates them, so getDistrictList and getVillageList may
     * only run after the view has been created.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    @BindView(R.id.edt_cmp_name)
    AppCompatEditText edtCmpName;
    @BindView(R.id.edt_registration_number)
    AppCompatEditText edtRegistrationNumber;
    @BindView(R.id.edt_contact_p_name)
    AppCompatEditText edtContactPName;
    @BindView(R.id.spr_countrycode_first)
    Spinner sprCountrycodeFirst;
    @BindView(R.id.edt_contact_p_number)
    AppCompatEditText edtContactPNumber;
    @BindView(R.id.edt_contact_p_email)
    AppCompatEditText edtContactPEmail;
    @BindView(R.id.spr_ministry)
    Spinner sprMinistry;
    @BindView(R.id.edt_address)
    AppCompatEditText edtAddress;
    @BindView(R.id.spr_district)
    Spinner sprDistrict;
    @BindView(R.id.spr_service)
    Spinner sprService;
    @BindView(R.id.edt_village)
    AppCompatEditText edtVillage;
    @BindView(R.id.edt_business_description)
    AppCompatEditText edtBusinessDescription;
    @BindView(R.id.spr_city)
    Spinner sprCity;
    @BindView(R.id.edt_total_staff)
    AppCompatEditText edtTotalStaff;
    @BindView(R.id.edt_total_essential_staff)
    AppCompatEditText edtTotalEssentialStaff;
    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;
    /**
     * First company returned by the edit-mode lookup; it stays null otherwise. This is what the
     * continue button serializes, so a new registration passes null under "companyInfo".
     */
    private RequestBody companyInfo;


    /**
     * Captured in onCreate and used for toasts, spinner adapters and AppDataManager; it stays null
     * if the fragment had no context at that point.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            this.context = getContext();
        }
    }

    /**
     * The extras become the fragment arguments, where getBundleData looks for the "for" key.
     */
    public static RegisterCompanyInfoFragment newInstance(Bundle extras) {
        RegisterCompanyInfoFragment registerCompanyInfoFragment = new RegisterCompanyInfoFragment();
        registerCompanyInfoFragment.setArguments(extras);
        return registerCompanyInfoFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_company_information, container, false);
        // Views must be bound before setUp and setListner touch them, and getBundleData must run
        // before setUp, because setUp decides edit mode from forEditOrNot.
        setUnBinder(ButterKnife.bind(this, view));
        getBundleData();
        setUp(view);
        setListner();
        return view;
    }

    private void setListner() {
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidData shows a toast for every failing check itself, so this branch only
                // handles the passing case.
                if (isValidData()) {
                    // Each value is stored under its own preference key for later steps to read.
                    // Spinner values use the selected item's text, so each spinner needs a
                    // selection; otherwise getSelectedItem() returns null and toString() throws.
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_NAME, ViewUtils.getEditTextValue(edtCmpName));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_REGISTRATION_NUMBER, ViewUtils.getEditTextValue(edtRegistrationNumber));

                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_SERVICE, sprService.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_DESCRIPTION, ViewUtils.getEditTextValue(edtBusinessDescription));

                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_MINISTRY, sprMinistry.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_ADDRESS, ViewUtils.getEditTextValue(edtAddress));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_DISTRICT, sprDistrict.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_VILLAGE, edtVillage.getText().toString());

                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_CONTACT_NAME, ViewUtils.getEditTextValue(edtContactPName));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_CONTACT_NUMBER, ViewUtils.getEditTextValue(edtContactPNumber));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_CONTACT_NUMBER_CC, sprCountrycodeFirst.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_CONTACT_EMAIL, ViewUtils.getEditTextValue(edtContactPEmail));


                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_STAFF, ViewUtils.getEditTextValue(edtTotalStaff));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_ESSENTIAL_STAFF, ViewUtils.getEditTextValue(edtTotalEssentialStaff));

                    // companyInfo is the looked-up record, or null when not editing; the cast
                    // below throws ClassCastException unless the host is a UserActivity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companyInfo", companyInfo);
                    ((UserActivity) getBaseActivity()).showRegisterRepresentativeFragment(bundle);
                }
            }
        });
    }

    private String districtName;
    private String villageName;
    /**
     * Read in setUp from the stored user-name preference (empty if absent) and sent as the
     * registration number the lookup searches for.
     */
    private String userName;

    /**
     * Empty unless the "for" argument is supplied; setUp compares it with the literal
     * "forEditOrNot", ignoring case, to choose edit mode.
     */
    private String forEditOrNot = "";

    /**
     * Missing arguments or a missing "for" key leave forEditOrNot as the empty string, which
     * selects the blank form.
     */
    private void getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("for")) {
                forEditOrNot = bundle.getString("for");
            }
        }
    }

    @Override
    protected void setUp(View view) {
        // Each setUp creates fresh instances, and setBaseUrl runs before any request is built.
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        userName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
        // The lookup request is always built but only sent in edit mode; the user name is placed
        // in the registration-number field as the search key.
        RequestBody requestBody = new RequestBody();
        requestBody.setRegistrationNumber(userName);
        requestBody.setDomain("default");
        CompanyRegistrationReq companyRegistrationReq = new CompanyRegistrationReq();
        companyRegistrationReq.setActionCode("ACTION_FIND_COMPANY");
        companyRegistrationReq.setRequestBody(requestBody);
        // Example: a "for" value of "FOREDITORNOT" matches when case is ignored and triggers the
        // lookup; any other value, or none, leaves the form blank.
        if (forEditOrNot.equalsIgnoreCase("forEditOrNot")) {
            getUserDetail(companyRegistrationReq);
        }
    }

    /**
     * Runs findCompanyReg off the main thread and handles the result on it: success hides loading
     * and fills the form, while failure toasts the server message and hides loading.
     */
    public void getUserDetail(CompanyRegistrationReq companyRegistrationReq) {
        showLoading();
        getCompositeDisposable().add(getBaseRepository().findCompanyReg(companyRegistrationReq, getDataManager())
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<CompanyFindResponse>() {
                               @Override
                               public void success(CompanyFindResponse userReg) {
                                   hideLoading();
                                   onUserDetailResponse(userReg);
                               }
                           }, new RestErrorConsumer() {
                               @Override
                               public void error(RestError error) {
                                   onToast(error.getError().getMessage());
                                   hideLoading();
                               }
                           }
                ));
    }

    /**
     * Prefixing "" turns a null message into the text "null" instead of passing null to makeText.
     */
    private void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first content item is used. A null response, data or content, an empty list, or a
     * null first item leaves the form unchanged.
     */
    public void onUserDetailResponse(CompanyFindResponse userDetailResponse) {
        if (userDetailResponse != null && userDetailResponse.getData() != null && userDetailResponse.getData().getContent() != null && userDetailResponse.getData().getContent().size() > 0) {
            List<RequestBody> requestBodyList = userDetailResponse.getData().getContent();
            if (requestBodyList.get(0) != null) {
                companyInfo = requestBodyList.get(0);
                // Registration number and contact number are locked once a record is loaded, so
                // they keep the stored values.
                edtRegistrationNumber.setEnabled(false);
                edtContactPNumber.setEnabled(false);

                edtRegistrationNumber.setText(companyInfo.getRegistrationNumber());
                edtCmpName.setText(companyInfo.getName());
                edtAddress.setText(companyInfo.getAddress1());
                edtBusinessDescription.setText(companyInfo.getDescription());

                // Contact fields are filled only when a contact person is present.
                if (companyInfo.getContactPerson() != null) {
                    edtContactPEmail.setText(companyInfo.getContactPerson().getEmail());
                    edtContactPName.setText(companyInfo.getContactPerson().getFirstName());
                    edtContactPNumber.setText(companyInfo.getContactPerson().getMobile());
                }
                edtTotalStaff.setText(String.valueOf(companyInfo.getEmployeeCount()));
                edtTotalEssentialStaff.setText(String.valueOf(companyInfo.getEssentialEmployeeCount()));

                if(companyInfo != null) {
                    // Picks the district by matching names case-insensitively against the
                    // R.array.district resource, not the backend list; this local list shadows the
                    // listDistrict field. The loop does not stop at a match, so with entries "A",
                    // "b", "B" and district name "b", index 2 ends up selected.
                    List<String> listDistrict = Arrays.asList(getResources().getStringArray(R.array.district));
                    for (int i = 0; i < listDistrict.size(); i++) {
                        if (listDistrict.get(i).equalsIgnoreCase(companyInfo.getDistrictName())) {
                            sprDistrict.setSelection(i);
                        }
                    }
                    // The company's town name goes into the free-text village field.
                    edtVillage.setText(companyInfo.getTownName());
                }
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The null check covers calls made while progressBar is not bound.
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
     * Each failing check shows its own toast, so several can appear at once; the return value then
     * re-evaluates the same conditions, using ValidationUtils.isEmpty for the required fields.
     * Email is optional: an empty value passes, and a non-empty one must pass isEmailValid. A
     * registration number with any space, such as "AB 12", fails.
     */
    private boolean isValidData() {
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtCmpName))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_cmp_name), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtVillage))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_village), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtRegistrationNumber))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_cmp_reg_number), Toast.LENGTH_SHORT).show();
        }
        if (ViewUtils.getEditTextValue(edtRegistrationNumber).contains(" ")) {
            Toast.makeText(context, "Please remove space between Registration Number ", Toast.LENGTH_LONG).show();
        }
        if (!TextUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPEmail)) && (!ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtContactPEmail)))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_valid_email), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPName))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_contact_name), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPNumber))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_contact_number), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_address), Toast.LENGTH_SHORT).show();
        }
        return !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtCmpName)) &&
                !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtRegistrationNumber)) &&
                !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPName)) &&
                !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPNumber)) &&
                !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtVillage)) &&
                !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress)) &&
                !ViewUtils.getEditTextValue(edtRegistrationNumber).contains(" ") &&
                (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtContactPEmail)) || ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtContactPEmail)));
    }

    /**
     * Resets the base URL, then loads districts using the fields built in setUp, so it must be
     * called after setUp. A null or empty list leaves the spinner untouched, and on error loading
     * is hidden without any message.
     */
    public void getDistrictList() {
        dataManager.setBaseUrl();
        showLoading();
        compositeDisposable.add(baseRepository.getDistrict(dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<DistrictResponse>() {
                               @Override
                               public void success(DistrictResponse districtResponse) {
                                   hideLoading();
                                   if (districtResponse.getData() != null && districtResponse.getData().size() > 0) {
                                       // The field is replaced with the response list, and the
                                       // spinner gets a fresh adapter over it.
                                       listDistrict = districtResponse.getData();
                                       countrySpinnerAdapter = new CountrySpinnerAdapter(context, R.layout.r_city_spinner, R.id.txt_name, listDistrict);
                                       sprDistrict.setAdapter(countrySpinnerAdapter);
                                       // Reselects the loaded company's district by
                                       // case-insensitive name match, with the last match winning;
                                       // without a lookup companyInfo is null and the spinner
                                       // keeps its default selection.
                                       if (companyInfo != null) {
                                           for (int i = 0; i < listDistrict.size(); i++) {
                                               if (listDistrict.get(i).getName().equalsIgnoreCase(companyInfo.getDistrictName())) {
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
                           }
                ));
    }

    /**
     * Same flow as getDistrictList, but for the villages of the given district id: it fills
     * sprCity and matches against companyInfo's town name.
     */
    public void getVillageList(String disId) {
        dataManager.setBaseUrl();
        showLoading();
        compositeDisposable.add(baseRepository.getVillage(disId, dataManager)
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
                                       if (companyInfo != null) {
                                           for (int i = 0; i < villageList.size(); i++) {
                                               // Town names are compared ignoring case, and when
                                               // several entries match, the last one is selected.
                                               if (villageList.get(i).getName().equalsIgnoreCase(companyInfo.getTownName())) {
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
                           }
                ));
    }
}
