/*
 * Collects a password and one family member (first and middle name, surname, mobile), then submits
 * either a new registration or a profile update. All other personal details come from shared
 * preferences. When the arguments hold "updateUserData", the screen runs in update mode: the
 * password row is hidden, the first family member fills the fields, and Submit sends
 * ACTION_UPDATE_USERPROFILE. Without those arguments, a confirmation dialog leads to
 * createRegister. The presenter reports results through onRegisterResponse, onUpdateResponse and
 * onSuccessLogin. After a registration, a logged-in session is offered a QR check-in request;
 * otherwise the app logs in with the credentials the server returned.
 */
package com.nordatec.bw.iam.ui.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.custom.SmartRecyclerView;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequestBody;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.member.Person;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.User;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.KeyboardUtils;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view callbacks that RegisterPresenter calls once onAttach(this) runs in setUp.
 * The OTP, city, exit, sync and main-activity callbacks are left empty on this screen.
 */
public class RegisterMemberFragment extends BaseFragment implements RegisterMvpView {

    /**
     * Captured in onCreate, so it is null before then. Toasts, the adapter and AppDataManager all
     * use it.
     */
    private Context context;
    @BindView(R.id.edt_first_middle_name)
    AppCompatEditText edtFirstMiddleName;
    @BindView(R.id.edt_surname)
    AppCompatEditText edtSurname;
    @BindView(R.id.edt_mobile_first)
    AppCompatEditText edtMobile;
    @BindView(R.id.rv_contact_member)
    SmartRecyclerView rvContactMember;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    /**
     * Shows personArrayList and any placeholder rows added by Add. Both submit paths build the
     * family list from the three edit fields and listMember, not from the adapter's rows.
     */
    MemberlistAdapter memberListAdapter;
    /**
     * setUp creates these three objects each time the view is built, and then builds the
     * presenter.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;

    /**
     * Serves two roles: it is the adapter's first batch of rows, and it is cleared and refilled as
     * the family member list on every submit.
     */
    ArrayList<Person> personArrayList=new ArrayList<>();
    RegisterPresenter<RegisterMvpView> registerPresenter = null;
    private String mobile ;
    private String userName;
    private String name;
    // qr check-in
    private String userId;
    /**
     * Set by getDeviceInfo just before a check-in request. version starts at -1 so a failed lookup
     * is still sent as a number.
     */
    String versionName;
    private String firstName;
    private String lastName;
   /**
    * Both are filled in onRegisterResponse only when the session is logged in. The check-in dialog
    * reads them later.
    */
   private String primaryIdentityNumber;
    private String value;
    private Data updateUserData;
    int version = -1;
    private String userType;
    /**
     * Re-read from preferences on every Submit click, so both the register and update requests
     * carry the latest stored date.
     */
    private String dateOfBirth ="";

    /**
     * The bundle may be null or lack "updateUserData"; in either case the screen stays in
     * registration mode.
     */
    public static RegisterMemberFragment newInstance(Bundle bundle) {
        RegisterMemberFragment fragment = new RegisterMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Family members from the update data. Entry 0 fills the edit fields, and entries 1 and up are
     * sent back unchanged on update.
     */
    private List<Person> listMember;
    /**
     * A non-null value means update mode. It is also the object that gets modified and sent as the
     * update body.
     */
    private Data userResponseData ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. Binding must come before setUp and getBundleData, which write into
        // bound views. setUp must come before the listeners, because they use dataManager and
        // registerPresenter.
        View view = inflater.inflate(R.layout.f_member_password, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        setRvMember();
        setListner();
        getBundleData();
        return view;
    }

    /**
     * Fills the list with personArrayList, which is empty at this point. A click on a row removes
     * that Person from the adapter only.
     */
    private void setRvMember() {
        memberListAdapter = new MemberlistAdapter(context);
        rvContactMember.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        rvContactMember.setHasFixedSize(false);
        rvContactMember.setAdapter(memberListAdapter);
        memberListAdapter.addItems(personArrayList);
        memberListAdapter.notifyDataSetChanged();

        memberListAdapter.setIClickListener(new MemberlistAdapter.CollectionItemClickListener() {
            @Override
            public void onClickAction(View view, Person member, int position) {
                memberListAdapter.removeItem(member);
                memberListAdapter.notifyDataSetChanged();
            }
        });




    }

    private void setListner() {
        btnSubmit.setOnClickListener(view -> {
            // The empty-string default means a date that was never stored is sent as "".
            dateOfBirth = dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_DATE_OF_BIRTH,"");

            // Registration mode first asks for confirmation in callCreateDialog. Update mode
            // builds and sends the request at once, with no dialog.
            if (userResponseData == null) {
                callCreateDialog("Note","Please ensure that your details are exactly as in your Identity documents. You will not be able to edit once you submit");
            } else {

                UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                updateUserRequest.setActionCode("ACTION_UPDATE_USERPROFILE");
                if (userResponseData!=null){
                    // Each profile field is overwritten from preferences. The ID number is
                    // uppercased for primaryIdentityNumber but not for username, so a stored
                    // "ab12" gives "AB12" and "ab12".
                    userResponseData.setFirstName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_FIRST_NAME," "));
                    userResponseData.setLastName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_SURNAME_NAME," "));
                    userResponseData.setMiddleName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_MIDDLE_NAME," "));
                    userResponseData.setPrimaryIdentityNumber(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER,"").toUpperCase());
                    userResponseData.setNationality(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_NATIONALITY_NAME,""));
                    userResponseData.setDateOfBirth(dateOfBirth);
                    userResponseData.setGender(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_GENDER," "));
                    userResponseData.setMcc(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_CC_MOBILE_1," "));
                    userResponseData.setMobile(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_MOBILE_1," "));
                    // The default is " ", which is not empty. So with no stored email, the email
                    // becomes a single space. Only a stored "" leaves the existing email
                    // untouched.
                    if (!dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_EMAIL," ").isEmpty()){
                        userResponseData.setEmail(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_EMAIL," "));
                    }
                    userResponseData.setAddress1(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ADDRESS," "));
                    userResponseData.setDistrictName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_DISTRICT," "));
                    userResponseData.setTownName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_VILLAGE," "));
                    userResponseData.setPostalZoneName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_LOCALITY," "));
                    // userType 0 and domain "default" match the registration body, and the domain
                    // matches the login parameters.
                    userResponseData.setUserType(0);
                    userResponseData.setDomain("default");
                    userResponseData.setUsername(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER,""));

                    // Rebuilt on every click, so the demographics map always holds exactly the
                    // HouseType and ToiletType keys.
                    Map<String, String> demographics = new HashMap<String, String>();
                    demographics.put("HouseType", dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_HOUSE_TYPE,""));
                    demographics.put("ToiletType", dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_TOILATE_TYPE,""));
                    userResponseData.setDemographics(demographics);

                    Person member = new Person();
                    member.setFirstName(ViewUtils.getEditTextValue(edtFirstMiddleName));
                    member.setLastName(ViewUtils.getEditTextValue(edtSurname));
                    member.setMobile(ViewUtils.getEditTextValue(edtMobile));
                    // The member typed into the three fields takes the place of the first stored
                    // member, whom the fields show, and the other stored members follow it. The
                    // list is emptied first, so a retry after a failed update sends each one once.
                    personArrayList.clear();
                    personArrayList.add(member);
                    // Example: if listMember holds three people, subList(1, 3) adds the second and
                    // third after the typed member, so three are sent. With a null list or one
                    // entry, only the typed member is sent.
                    if (listMember != null && listMember.size() > 1) {
                        personArrayList.addAll(listMember.subList(1, listMember.size()));
                    }

                    userResponseData.setFamilyMembers(personArrayList);
                    updateUserRequest.setRequestBody(userResponseData);
                    // The presenter sends the request, and the result comes back in
                    // onUpdateResponse.
                    registerPresenter.updateUserDetail(updateUserRequest);
                }
            }
        });

        // Adds a placeholder Person with first name "member" and empty surname and mobile. It goes
        // to the adapter only and is never sent.
        btnAdd.setOnClickListener(view -> {
            Person member = new Person();
            member.setFirstName("member");
            member.setLastName("");
            member.setMobile("");
            memberListAdapter.addItem(member);
            memberListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Reached only from the Submit button of callCreateDialog. Nothing is sent unless isValidData
     * passes, which needs a non-empty password.
     */
    private void callCreateRegisterAPI() {
        if (isValidData()) {

                RegisterRequestBody registerRequestBody = new RegisterRequestBody();

                registerRequestBody.setFirstName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_FIRST_NAME," "));
                registerRequestBody.setLastName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_SURNAME_NAME," "));
                registerRequestBody.setMiddleName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_MIDDLE_NAME," "));
                registerRequestBody.setPrimaryIdentityNumber(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER,"").toUpperCase());
                registerRequestBody.setNationality(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_NATIONALITY_NAME,""));
                // Uses the dateOfBirth read in the Submit click handler that opened the dialog.
                registerRequestBody.setDateOfBirth(dateOfBirth);
                registerRequestBody.setGender(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_GENDER," "));

                registerRequestBody.setMcc(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_CC_MOBILE_1," "));
                registerRequestBody.setMobile(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_MOBILE_1," "));

                if (!dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_EMAIL," ").isEmpty()){
                    registerRequestBody.setEmail(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_EMAIL," "));
                }

                registerRequestBody.setAddress1(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ADDRESS," "));
                registerRequestBody.setDistrictName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_DISTRICT," "));
                registerRequestBody.setTownName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_VILLAGE," "));
                registerRequestBody.setPostalZoneName(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_LOCALITY," "));

                // This is the only path that reads the password field. In update mode the field is
                // prefilled and its row hidden, and this method is not reached.
                registerRequestBody.setPassword(ViewUtils
                        .getEditTextValue(edtPassword));
                registerRequestBody.setUserType(0);
                registerRequestBody.setDomain("default");
                registerRequestBody.setUsername(dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER,""));

                // A registration sends exactly one family member, built from the three fields.
                Person member = new Person();
                member.setFirstName(ViewUtils.getEditTextValue(edtFirstMiddleName));
                member.setLastName(ViewUtils.getEditTextValue(edtSurname));
                member.setMobile(ViewUtils.getEditTextValue(edtMobile));
                // The list is emptied before the typed member is added, just as in the update
                // path, so a retry after a failed registration sends the member once.
                personArrayList.clear();
                personArrayList.add(member);

                registerRequestBody.setFamilyMembers(personArrayList);
                // Asks the server to create a QR code. onRegisterResponse later reads getQrCodeId
                // for check-in.
                registerRequestBody.setGenerateQrCode(true);
                // Defaults to false when the preference was never stored.
                registerRequestBody.setInformalServices(dataManager.getSharedPreference().get(Constants.PREF_KEY_INFORMAL_SERVICE,false));
                registerPresenter.createRegister(registerRequestBody);
            }


    }
    /**
     * Parses text in the form yyyy-MM-dd, for example "2001-03-15". On a ParseException it prints
     * the trace and returns null. SimpleDateFormat is lenient by default, so "2001-13-01" rolls
     * over into January 2002 instead of failing.
     */
    private Date stringToDate(String string) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(string);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Must run after binding, because it writes into the edit fields and hides the password row.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("updateUserData")) {

            userResponseData = (Data) bundle.getSerializable("updateUserData");
            if (userResponseData!=null){
                // The password text is kept in the field even though its row is hidden.
                edtPassword.setText(userResponseData.getPassword());
                llPassword.setVisibility(View.GONE);

                if (userResponseData.getFamilyMembers()!=null){
                    listMember = userResponseData.getFamilyMembers();
                    // With an empty family list, the three fields stay blank. The update still
                    // sends a member built from them.
                    if (listMember.size() > 0) {
                        edtFirstMiddleName.setText(listMember.get(0).getFirstName());
                        edtSurname.setText(listMember.get(0).getLastName());
                        edtMobile.setText(listMember.get(0).getMobile());
                    }
                }
            }
        }
    }

    @Override
    protected void setUp(View view) {
        // setBaseUrl is called before the presenter is built. onAttach(this) is what routes the
        // presenter's callbacks to this fragment.
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        registerPresenter = new RegisterPresenter<>(getDataManager(), getCompositeDisposable(), getBaseRepository());
        registerPresenter.onAttach(this);

        // qr check-in
        mobile = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");
        // These values are read once, when the view is built. A later check-in uses the signed-in
        // user as stored at that moment.
        name = getDataManager().getSharedPreference().get(Constants.PREF_KEY_NAME, "");
        userName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
        userId = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");
        firstName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME, "");
        lastName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_LAST_NAME, "");
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null) progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onToast(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterResponse(RegisterResponse registerResponse) {
        // Nothing happens unless the response has data with a non-null id: no toast, no dialog and
        // no login.
        if (registerResponse != null && registerResponse.getData() != null && registerResponse.getData().getId() != null) {
            // After a successful registration, the stored address is replaced by a single space.
            dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_ADDRESS, " ");

                // If the session is already logged in, the new person's identity number and QR
                // code id are kept for the check-in dialog. Otherwise the returned credentials are
                // kept for an automatic login.
                if (dataManager.getSharedPreference().get(Constants.PREF_KEY_IS_LOGGED_IN, false)) {
                    primaryIdentityNumber = registerResponse.getData().getPrimaryIdentityNumber();

                    value = registerResponse.getData().getQrCodeId();
                    callCheckinDialog("Check-In", "You have Successfully Registered.  Would you like to check in.");
                } else {
                    // The login uses the returned mobile as the username, not the returned
                    // username.
                    usernameValue = registerResponse.getData().getMobile();
                    passwordValue = registerResponse.getData().getPassword();
                    String message = "login with your \n" +
                            "username: " + registerResponse.getData().getUsername()
                            + " " + "or " + registerResponse.getData().getMobile()
                            + "\n" + "and password : " + registerResponse.getData().getPassword()+
                            "\nYou may copy your credentials for safe keeping.";
                    // When the server asks to display credentials, the login waits for the
                    // dialog's ok button. Otherwise the login starts at once.
                    if (registerResponse.getData().isDisplayCredentials()) {
                       suceessDialog("Successfully registered." ,message);
                    }else{
                        Toast.makeText(context, "Successfully Registered ", Toast.LENGTH_SHORT).show();
                        callLoginAPI();
                    }
                }
        }
    }

    /**
     * Shows a toast when the field is empty. Returns true only when ValidationUtils finds the
     * password non-empty.
     */
    private boolean isValidData() {

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword))) {
            Toast.makeText(context, ""+ getString(R.string.validation_msg_empty_password), Toast.LENGTH_SHORT).show();

        }
        return !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtPassword));
    }

    @Override
    public void onUpdateResponse(RegisterResponse registerResponse) {
        // Stores the updated identity in preferences, then closes the host. The host must be a
        // UserActivity, or the cast fails.
        if (registerResponse != null && registerResponse.getData() != null) {

            getDataManager().getSharedPreference().put(Constants.PREF_KEY_EMAIL, registerResponse.getData().getEmail());
            getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_ID, registerResponse.getData().getId());
            getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_NAME, registerResponse.getData().getUsername());
            getDataManager().getSharedPreference().put(Constants.PREF_KEY_NAME, registerResponse.getData().getFirstName());
            getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_MOBILE, registerResponse.getData().getMobile());
            getDataManager().getSharedPreference().put(Constants.PREF_KEY_FIRST_NAME, registerResponse.getData().getFirstName());

            // Example: "Ana" and "Lee" give "Ana Lee". A null last name stores just "Ana".
            if (registerResponse.getData().getLastName()!=null){
                getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME, registerResponse.getData().getFirstName()+" "+ registerResponse.getData().getLastName());
            }else{
                getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME, registerResponse.getData().getFirstName());
            }

            Toast.makeText(context, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
            ((UserActivity) getBaseActivity()).finish();
        }
    }

    /**
     * There is no city lookup on this screen, so this callback and those below it do nothing.
     */
    @Override
    public void onCityResponse(CityResponse cityResponse) {

    }

    @Override
    public void onSuccessLogin(String message) {

        // The login type is stored even when the message is empty. Navigation happens only with a
        // non-empty message.
        dataManager.getSharedPreference().put(Constants.KEY_LOGIN_TYPE, "0");
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Each popBackStack call is queued, not run at once. The count stays the same through
            // the loop, so one pop is queued per back-stack entry.
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
            ((UserActivity) getBaseActivity()).goToMainActivity(new Bundle());
        }


    }

    @Override
    public void onOtpRequest(OtpResponse otpResponse) {

    }

    @Override
    public void setOtpAttempt() {

    }

    @Override
    public void showOtpFragment() {

    }

    @Override
    public void onUserExit(Boolean aBoolean) {

    }

    @Override
    public void openMainActivity() {

    }

    @Override
    public void startSyncService() {

    }

    // check-in via qr
    public void callValidateApi(String value, String identityNumber) {
        getDeviceInfo();

        User scannedUser = new User();
        scannedUser.setId(userId);
        scannedUser.setAccountName(firstName);
        scannedUser.setLastName(lastName);
        // Uppercases the username read in setUp, which defaults to "" when it was never stored.
        scannedUser.setUsername(userName.toUpperCase());

        ScanQrRequest scanQrRequest = new ScanQrRequest();
        scanQrRequest.setEncodedContent(value);
        scanQrRequest.setScannedBy(scannedUser);
        scanQrRequest.setOsName(versionName);
        // Sends the API level as text, for example "33", or "-1" if getDeviceInfo found no match.
        scanQrRequest.setOsVersion(String.valueOf(version));
        scanQrRequest.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        scanQrRequest.setScanInfo("Check-In");
        scanQrRequest.setProfileType("CMP");
        scanQrRequest.setIdentityNumber(identityNumber);

        ScanQrActionBody body = new ScanQrActionBody();
        body.setActionCode("ACTION_SCAN_QR");
        body.setRequestBody(scanQrRequest);

        // The request runs on the io scheduler and the result is delivered on the main thread. The
        // subscription is added to the composite disposable.
        getCompositeDisposable().add(getBaseRepository().scanQrRequest(body, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserPermit>() {
                    @Override
                    public void success(UserPermit model) {
                        hideLoading();

                        // On success, queues one pop per back-stack entry, then finishes the host
                        // activity.
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }

                        Toast.makeText(context, "Successfully Checked in ", Toast.LENGTH_SHORT).show();
                        getActivity().finish();

                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        // On failure, the screen stays open, so the user can try the check-in
                        // again from the same dialog flow.
                        onToast(error.getError().getMessage());
                        hideLoading();
                    }
                }));

    }

    private void getDeviceInfo() {
        // After this loop, versionName and version hold the name and value of the VERSION_CODES
        // field whose value is the running SDK_INT. If none matches, version keeps its earlier
        // value, which starts at -1.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // VERSION_CODES fields are static, so the object argument is ignored. A field that
                // cannot be read as an int throws and is caught, and the loop moves on to the next
                // field.
                if (field.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    versionName = field.getName();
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

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be pressed. Check-in sends
     * the QR id and identity number saved in onRegisterResponse. Cancel clears the back stack and
     * finishes the activity.
     */
    private void callCheckinDialog(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Check-in", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callValidateApi(value,primaryIdentityNumber);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }

                        Toast.makeText(context, "Successfully Checked in ", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });

        builder.show();

    }

    /**
     * The dialog cannot be cancelled. Submit starts the registration request. Edit Profile queues
     * two back-stack pops.
     */
    private void callCreateDialog(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callCreateRegisterAPI();
                    }
                })
                .setNegativeButton("Edit Profile", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        // Two separate pops go back two entries.
                        fm.popBackStack();
                        fm.popBackStack();

                    }
                });

        builder.show();

    }


    /**
     * The only button is ok. Pressing it shows a toast and starts the login with the saved
     * credentials.
     */
    private void suceessDialog(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        Toast.makeText(context, "Successfully Registered ", Toast.LENGTH_SHORT).show();
                        callLoginAPI();
                    }
                });

        builder.show();

    }
    /**
     * Set only in the not-logged-in branch of onRegisterResponse. callLoginAPI reads them, so they
     * are null if that branch never ran.
     */
    private String usernameValue;
    private String passwordValue;
    /**
     * Hides the keyboard, then passes password-grant parameters to the presenter. For example:
     * grant_type=password, accountType=0, username set to the registered mobile, password set to
     * the returned password, and domain=default.
     */
    private void callLoginAPI() {

        KeyboardUtils.hideSoftInput(getBaseActivity());

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("accountType", "0");

        params.put("username", usernameValue);
        params.put("password", passwordValue);
        params.put("domain", "default");
        registerPresenter.callLogin(params);

    }

}
