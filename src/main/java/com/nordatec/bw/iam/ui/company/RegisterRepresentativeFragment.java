/*
 * Collects a company owner's personal details and submits either a new company registration or an
 * edit of an existing one. Edit mode is chosen when the fragment arguments carry a non-null
 * "companyInfo" body. setUp builds the data manager and presenter, loads company fields saved
 * earlier in shared preferences and restores draft owner values. getBundleData then overlays any
 * existing owner details. The submit button validates name and mobile, then either confirms and
 * creates the company or sends an edit request at once. Results return through the
 * RegisterCompanyMvpView callbacks: a creation leads to a login and the main activity, while an
 * edit closes the activity.
 */
package com.nordatec.bw.iam.ui.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.company.RequestBody;
import com.nordatec.bw.iam.data.network.model.member.Person;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.KeyboardUtils;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the presenter's view, so the callbacks below are how the results of the create,
 * update and login calls reach the screen.
 */
public class RegisterRepresentativeFragment extends BaseFragment implements RegisterCompanyMvpView {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.edt_surname)
    AppCompatEditText edtSurname;
    @BindView(R.id.edt_first_name)
    AppCompatEditText edtFirstName;
    @BindView(R.id.edt_middle_name)
    AppCompatEditText edtMiddleName;
    @BindView(R.id.edt_id_number)
    AppCompatEditText edtIdNumber;
    @BindView(R.id.edt_designation)
    AppCompatEditText edtDesignation;
    @BindView(R.id.edt_email)
    AppCompatEditText edtEmail;
    @BindView(R.id.spr_countrycode_first)
    Spinner sprCountrycodeFirst;
    @BindView(R.id.edt_mobile)
    AppCompatEditText edtMobile;
    @BindView(R.id.edt_home_telephone)
    AppCompatEditText edtHomeTelephone;
    @BindView(R.id.edt_work_telephone)
    AppCompatEditText edtWorkTelephone;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    /**
     * Captured in onCreate, which runs before onCreateView, so setUp can build the data manager
     * from it; every toast also uses it.
     */
    private Context context;
    /**
     * Company details read from shared preferences in setUp, each defaulting to "" when its key is
     * absent; they are copied into the request body on submit.
     */
    private String cmpName, cmpRegistrationNumber, cmpService, cmpDiscription, cmpMinistry, cmpAddress, cmpDistrict, cmpCity,
            cmpContactName, cmpContactNumber, cmpContactEmail, cmpStaff, cmpEssentialStaff, cmpOwnerFirstname,cmpOwnerSurename,cmpOwnerMobile;
    /**
     * Non-null only when the arguments held a "companyInfo" entry; that switches submit from the
     * create flow to the edit flow, and this object is then mutated in place before the update
     * request.
     */
    private RequestBody companyInfo;
    /**
     * Credentials from the registration response, kept so callLoginAPI can use them after the
     * optional credentials dialog; both stay null until onRegisterResponse runs.
     */
    private String usernameValue;
    private String passwordValue;


    /**
     * The arguments may carry a serializable "companyInfo" RequestBody to open in edit mode;
     * without arguments or that key the screen opens in create mode.
     */
    public static RegisterRepresentativeFragment newInstance(Bundle args) {
        RegisterRepresentativeFragment fragment = new RegisterRepresentativeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_org_representative_detail, container, false);
        // Order matters: views must be bound before setUp writes preference values into them, and
        // getBundleData runs last so owner details of an existing company overwrite the restored
        // draft values.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        setListner();
        getBundleData();
        return view;
    }

    /**
     * The submit click handler is the only entry to both the create and the edit flow.
     */
    private void setListner() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Owner name and mobile are saved as a draft before validation, so if the user
                // leaves through the dialog's Edit Profile button, setUp restores them the next
                // time this view is built.
                dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_FIRST_NAME,
                        ViewUtils.getEditTextValue(edtFirstName));
                dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_SURNAME_NAME,
                        ViewUtils.getEditTextValue(edtSurname));
                dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_MOBILE,
                        ViewUtils.getEditTextValue(edtMobile));
                // Invalid input has already produced toasts inside isValidData, so nothing more
                // happens here.
                if (isValidData()) {

                    // Create mode asks for confirmation first; the request is built in
                    // createCompanyAPI only after the user presses Submit in the dialog.
                    if (companyInfo == null) {
                        callCreateDialog("Note", "Please ensure that your details are " +
                                "exactly as in your Identity documents. You will not be able to edit once you submit");
                    } else {
                        // Edit mode: owner fields, including the identity number, come from the
                        // form, while company and contact fields come from preferences and
                        // overwrite what the passed-in body held.
                        Person contactPerson = new Person();
                        contactPerson.setFirstName(cmpContactName);
                        contactPerson.setMobile(cmpContactNumber);
                        if (cmpContactEmail != null && !cmpContactEmail.isEmpty()) {
                            contactPerson.setEmail(cmpContactEmail);
                        }
                        Person owner = new Person();
                        owner.setLastName(ViewUtils.getEditTextValue(edtSurname));
                        owner.setFirstName(ViewUtils.getEditTextValue(edtFirstName));
                        owner.setMobile(ViewUtils.getEditTextValue(edtMobile));
                        owner.setIdentityNumber(ViewUtils.getEditTextValue(edtIdNumber));
                        owner.setDesignation(ViewUtils.getEditTextValue(edtDesignation));
                        owner.setEmail(ViewUtils.getEditTextValue(edtEmail));

                        companyInfo.setName(cmpName);
                        // The registration number is upper-cased before sending, e.g. "ab12"
                        // becomes "AB12"; the login username taken from the response is
                        // upper-cased the same way.
                        companyInfo.setRegistrationNumber(cmpRegistrationNumber.toUpperCase());
                        companyInfo.setDescription(cmpDiscription);
                        companyInfo.setDomain("default");
                        companyInfo.setMobile(ViewUtils.getEditTextValue(edtMobile));
                        // The country code is the spinner's current selection as text; in edit
                        // mode the spinner is disabled, so the user cannot change it here.
                        companyInfo.setMcc(sprCountrycodeFirst.getSelectedItem().toString());
                        companyInfo.setAddress1(cmpAddress);
                        companyInfo.setTownName(cmpCity);
                        companyInfo.setDistrictName(cmpDistrict);
                        companyInfo.setServiceType(cmpService);
                        companyInfo.setSegmentName(cmpMinistry);
                        // parseInt needs the stored essential-staff value to be a decimal integer
                        // string such as "12"; any other text, including "" when the key is
                        // absent, throws NumberFormatException.
                        companyInfo.setEssentialEmployeeCount(Integer.parseInt(cmpEssentialStaff));
                        companyInfo.setContactPerson(contactPerson);
                        companyInfo.setOwner(owner);

                        CompanyRegistrationReq req = new CompanyRegistrationReq();
                        // Both flows use the same request type; only this action code and the
                        // presenter method differ from the create path.
                        req.setActionCode("ACTION_EDIT_COMPANY");
                        req.setRequestBody(companyInfo);

                        registerCompanyPresenter.updateCompanyRegister(req);
                    }
                }
            }
        });
    }

    /**
     * Runs only after the user confirms in callCreateDialog; it builds a fresh RequestBody and,
     * unlike the edit path, adds the typed password.
     */
    private void createCompanyAPI() {
        // The password is required only on this path; isValidData does not check it, and the edit
        // path, where its row is hidden, never sends one.
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_password), Toast.LENGTH_SHORT).show();
        } else {

            Person contactPerson = new Person();
            contactPerson.setFirstName(cmpContactName);
            contactPerson.setMobile(cmpContactNumber);
            if (cmpContactEmail != null && !cmpContactEmail.isEmpty()) {
                contactPerson.setEmail(cmpContactEmail);
            }
            Person owner = new Person();
            owner.setLastName(ViewUtils.getEditTextValue(edtSurname));
            owner.setFirstName(ViewUtils.getEditTextValue(edtFirstName));
            owner.setMobile(ViewUtils.getEditTextValue(edtMobile));
            owner.setDesignation(ViewUtils.getEditTextValue(edtDesignation));
            owner.setEmail(ViewUtils.getEditTextValue(edtEmail));

            // This local shadows the companyInfo field, which is always null here because create
            // mode is only reached when it is null.
            RequestBody companyInfo = new RequestBody();
            companyInfo.setName(cmpName);
            companyInfo.setRegistrationNumber(cmpRegistrationNumber.toUpperCase());
            companyInfo.setDescription(cmpDiscription);
            companyInfo.setDomain("default");
            companyInfo.setMobile(ViewUtils.getEditTextValue(edtMobile));
            companyInfo.setMcc(sprCountrycodeFirst.getSelectedItem().toString());
            companyInfo.setAddress1(cmpAddress);
            companyInfo.setTownName(cmpCity);
            companyInfo.setDistrictName(cmpDistrict);
            companyInfo.setServiceType(cmpService);
            companyInfo.setSegmentName(cmpMinistry);
            companyInfo.setContactPerson(contactPerson);
            companyInfo.setOwner(owner);
            companyInfo.setPassword(ViewUtils.getEditTextValue(edtPassword));

            CompanyRegistrationReq req = new CompanyRegistrationReq();
            req.setActionCode("ACTION_CREATE_COMPANY");
            req.setRequestBody(companyInfo);

            registerCompanyPresenter.createCompanyRegister(req);
        }
    }


    /**
     * Switches the screen into edit mode when the arguments hold a non-null "companyInfo"; a
     * missing bundle, missing key or null value leave it in create mode.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        if (bundle.containsKey("companyInfo")) {
            companyInfo = (RequestBody) bundle.getSerializable("companyInfo");
            if (companyInfo == null)
                return;
            // Mobile and country code are locked and the password row hidden in edit mode; the
            // edit request still reads the mobile from this field, so it sends whatever the field
            // holds.
            edtMobile.setEnabled(false);
            sprCountrycodeFirst.setEnabled(false);
            llPassword.setVisibility(View.GONE);
            // Owner details are filled only when present; otherwise the draft values restored in
            // setUp remain in the form.
            if (companyInfo.getOwner() != null) {
                edtIdNumber.setText(companyInfo.getOwner().getIdentityNumber());
                edtSurname.setText(companyInfo.getOwner().getLastName());
                edtFirstName.setText(companyInfo.getOwner().getFirstName());
                edtMobile.setText(companyInfo.getOwner().getMobile());
                edtEmail.setText(companyInfo.getOwner().getEmail());
                edtDesignation.setText(companyInfo.getOwner().getDesignation());
            }
        }
    }

    /**
     * Created in setUp each time the view is created; the data manager also serves every
     * shared-preference read and write in this class.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    RegisterCompanyPresenter<RegisterCompanyMvpView> registerCompanyPresenter = null;

    @Override
    protected void setUp(View view) {

        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        // The presenter is rebuilt with a new CompositeDisposable on each view creation.
        registerCompanyPresenter = new RegisterCompanyPresenter<>(getDataManager(), getCompositeDisposable(), getBaseRepository());
        // Attaching this fragment as the view lets the presenter deliver results to the callbacks
        // below.
        registerCompanyPresenter.onAttach(this);

        cmpName = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_NAME, "");
        cmpRegistrationNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_REGISTRATION_NUMBER, "");
        cmpService = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_SERVICE, "");
        cmpDiscription = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_DESCRIPTION, "");
        cmpMinistry = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_MINISTRY, "");
        cmpAddress = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_ADDRESS, "");
        cmpDistrict = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_DISTRICT, "");
        cmpCity = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_VILLAGE, "");

        cmpContactName = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_CONTACT_NAME, "");
        cmpContactNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_CONTACT_NUMBER, "");
        cmpContactEmail = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_CONTACT_EMAIL, "");
        cmpStaff = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_STAFF, "");
        cmpEssentialStaff = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_ESSENTIAL_STAFF, "");

        // Draft owner values saved by the submit handler; they are reset to "" after a create or
        // update response, so a finished registration does not prefill the next one.
        cmpOwnerMobile = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_OWNER_MOBILE, "");
        cmpOwnerFirstname = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_OWNER_FIRST_NAME, "");
        cmpOwnerSurename = dataManager.getSharedPreference().get(Constants.PREF_KEY_CMP_OWNER_SURNAME_NAME, "");

        // These writes need the views already bound, which onCreateView ensures by binding before
        // calling setUp.
        edtSurname.setText(cmpOwnerSurename);
        edtFirstName.setText(cmpOwnerFirstname);
        edtMobile.setText(cmpOwnerMobile);
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // The null check covers calls after unbind has set the bound views to null.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Required by the view interface; nothing happens here.
     */
    @Override
    public void startSyncService() {

    }

    @Override
    public void onToast(String message) {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to makeText.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterResponse(RegisterResponse response) {
        // The draft owner fields are cleared before the null check, so they are reset even when
        // the response is null.
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_FIRST_NAME, "");
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_SURNAME_NAME, "");
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_MOBILE, "");
        if (response != null) {
            // getData() must be non-null whenever the response is; the message shows the
            // registration number as returned, while usernameValue below holds its upper-cased
            // form.
            String message = "login with your  \nusername: " + response.getData().getRegistrationNumber()
                    + "\nand password : " + response.getData().getPassword() + "\nYou may copy your credentials for safe keeping.";
            // Both credentials are stored before either branch, since callLoginAPI reads them from
            // these fields.
            usernameValue = response.getData().getRegistrationNumber().toUpperCase();
            passwordValue = response.getData().getPassword();
            // When the response asks to display credentials, login waits until the user dismisses
            // the dialog; otherwise it starts at once after a toast.
            if (response.getData().isDisplayCredentials())
                suceessDialog("Business Successfully registered.", message);
            else {
                Toast.makeText(context, "Your account is created. Your application is now sent for approval ", Toast.LENGTH_SHORT).show();
                callLoginAPI();
            }
        }
    }

    @Override
    public void onUpdateResponse(Object response) {
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_FIRST_NAME, "");
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_SURNAME_NAME, "");
        dataManager.getSharedPreference().put(Constants.PREF_KEY_CMP_OWNER_MOBILE, "");
        // Any non-null response counts as success; finishing requires the host to be a
        // UserActivity, or the cast throws.
        if (response != null) {
            Toast.makeText(context, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
            ((UserActivity) getBaseActivity()).finish();
        }
    }


    /**
     * Each empty field gets its own toast, so up to three can show in turn; validity itself is
     * decided separately with ValidationUtils.isEmpty on the same three fields.
     */
    private boolean isValidData() {
        boolean valid = false;

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtSurname)))
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_surname), Toast.LENGTH_SHORT).show();

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtFirstName)))
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_first_name), Toast.LENGTH_SHORT).show();

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtMobile)))
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_mobile_1), Toast.LENGTH_SHORT).show();

        if (!ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtSurname))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtFirstName))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtMobile))
        ) {
            valid = true;
        }


        return valid;
    }

    private void callCreateDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Shown only in create mode and not cancellable, so the user must pick Submit, which runs
        // createCompanyAPI, or Edit Profile.
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Submit",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                                createCompanyAPI();
                            }
                        })
                .setNegativeButton("Edit Profile",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Edit Profile leaves this screen by popping the back stack; the
                                // draft owner fields saved on the submit tap refill the form when
                                // it is reopened.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
        builder.show();
    }

    /**
     * Shows the returned credentials and waits until ok is pressed, so the user can copy them
     * before the login call moves on.
     */
    private void suceessDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Toast.makeText(context, "Your account is created. Your application is now sent for approval ", Toast.LENGTH_SHORT).show();
                                callLoginAPI();
                            }
                        });
        builder.show();
    }

    /**
     * Sends a password-grant login with the credentials stored in onRegisterResponse; the same "2"
     * used for accountType is saved as the login type in onSuccessLogin.
     */
    private void callLoginAPI() {
        KeyboardUtils.hideSoftInput(getBaseActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "password");
        params.put("accountType", "2");
        params.put("username", usernameValue);
        params.put("password", passwordValue);
        params.put("domain", "default");
        registerCompanyPresenter.callLogin(params);
    }


    @Override
    public void onSuccessLogin(String message) {
        // The login type is stored even when message is empty, but navigation happens only with a
        // non-empty message.
        dataManager.getSharedPreference().put(Constants.KEY_LOGIN_TYPE, "2");
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            final FragmentManager manager = getActivity().getSupportFragmentManager();
            // popBackStack is asynchronous, so the count does not drop during the loop and one pop
            // is queued per existing entry, clearing the whole stack before navigation.
            for (int i = 0; i < manager.getBackStackEntryCount(); i++)
                manager.popBackStack();

            Bundle bundle = new Bundle();
            ((UserActivity) getBaseActivity()).goToMainActivity(bundle);
        }

    }
}
