/*
 * Collects an individual's names, ID number, nationality, birth date, gender, email and two mobile
 * numbers with country codes. It validates them, writes each value to shared preferences, and
 * moves on to the address step. When the arguments carry "for" equal to "forEditOrNot", it first
 * fetches the user's record by the stored mobile number on an io thread. It then pre-fills the
 * form and locks the mobile, its country code and the ID number. setUp must run before the
 * listeners and getBundleData, because it creates the data manager, reads that mobile number and
 * creates the calendar the date picker uses.
 */
package com.nordatec.bw.iam.ui.register;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class RegisterIndividualFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.edt_second_mobile)
    AppCompatEditText edtSecondMobile ;

    // edit text to get the Date of Birth.
    @BindView(R.id.edt_date_of_birth)                 AppCompatEditText edtDateOfBirth;
    @BindView(R.id.edt_mobile_first)                  AppCompatEditText edtmobileFirst;
    @BindView(R.id.spr_countrycode_first)             Spinner sprCountyCodeFirst;
    @BindView(R.id.spr_countrycode_second)            Spinner sprCountyCodeSecond;
    @BindView(R.id.btn_continue)                      AppCompatButton btnContinue;
    @BindView(R.id.edt_surname)                       AppCompatEditText edtSurname;
    @BindView(R.id.edt_first_name)                    AppCompatEditText edtFirstName;
    @BindView(R.id.edt_middle_name)                   AppCompatEditText edtMiddleName;
    @BindView(R.id.edt_id_number)                     AppCompatEditText edtIdNumber;
    @BindView(R.id.edt_nationality)                   AppCompatEditText edtNationality ;
    @BindView(R.id.edt_email)                         AppCompatEditText edtEmail;
    @BindView(R.id.radio_gender)                      RadioGroup radioGender;
    @BindView(R.id.ge_male)                     RadioButton geMale;
    @BindView(R.id.ge_female)                     RadioButton getFeMale;

    /**
     * Created in setUp as the current date and kept in step with the last picked date, so the
     * picker reopens on the previous choice.
     */
    Calendar mDateOfBirth;
    /**
     * Mirrors the calendar's fields. mMonth is zero-based, as Calendar and DatePickerDialog use
     * it.
     */
    private int mDay, mMonth, mYear;
    private Context context;


    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    /**
     * Stays null unless the edit fetch returns data. It is passed on as "updateUserData", so the
     * address step gets null for a new registration.
     */
    private Data updateUserData;
    /**
     * Read in setUp from PREF_KEY_USER_MOBILE, defaulting to "". It is the username sent to
     * getUserDetail.
     */
    private String userMobileNumber;
    private String idNumber;

    public static RegisterIndividualFragment newInstance(Bundle bundle) {
        RegisterIndividualFragment fragment = new RegisterIndividualFragment();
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
        final View v = inflater.inflate(R.layout.f_client_detail, container, false);
        setUnBinder(ButterKnife.bind(this, v));
        setUp(v);
        setListner();
        getBundleData();
        return v;
    }

    private void setListner() {


        // date picker on click
        edtDateOfBirth.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is seeded from the calendar each time, not from the text field, so
                // text typed or loaded into the field does not move the picker.
                mYear = mDateOfBirth.get( Calendar.YEAR );
                mMonth = mDateOfBirth.get( Calendar.MONTH );
                mDay = mDateOfBirth.get( Calendar.DAY_OF_MONTH );

                DatePickerDialog datePickerDialog;

                datePickerDialog = new DatePickerDialog(
                        context,
                        AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // The month is shifted from zero-based, and no padding is added. A
                                // January pick (monthOfYear 0) on day 7 is written as year-1-7.
                                edtDateOfBirth.setText( year + "-"
                                        + (monthOfYear + 1 ) + "-"
                                        + dayOfMonth );
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                // Keeps the calendar in step so the next opening starts on this
                                // date.
                                mDateOfBirth.set( mYear, mMonth, mDay );
                            }
                        }, mYear, mMonth, mDay );


                datePickerDialog.show();
            }
        } );




        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidData shows its own messages, so nothing is saved and no navigation
                // happens when it returns false.
                if(isValidData()){
                    int selectedId = radioGender.getCheckedRadioButtonId();
                    // Validation has already required a checked button, so the lookup normally
                    // finds one. The null check still skips storing gender if it does not.
                    RadioButton selectedRadioButton = radioGender.findViewById(selectedId);
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_SURNAME_NAME, ViewUtils.getEditTextValue(edtSurname));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_FIRST_NAME, ViewUtils.getEditTextValue(edtFirstName));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_MIDDLE_NAME, ViewUtils.getEditTextValue(edtMiddleName));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER, ViewUtils.getEditTextValue(edtIdNumber));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_NATIONALITY_NAME, ViewUtils.getEditTextValue(edtNationality));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_DATE_OF_BIRTH, ViewUtils.getEditTextValue(edtDateOfBirth));
                    if (selectedRadioButton != null) {
                        dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_GENDER, selectedRadioButton.getText().toString());
                    }
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_EMAIL, ViewUtils.getEditTextValue(edtEmail));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_MOBILE_1, ViewUtils.getEditTextValue(edtmobileFirst));
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_MOBILE_2, ViewUtils.getEditTextValue(edtSecondMobile));
                    // The country codes are stored as the text of each spinner's selected item,
                    // not as an index.
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_CC_MOBILE_1, sprCountyCodeFirst.getSelectedItem().toString());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INDIVIDUAL_CC_MOBILE_2, sprCountyCodeSecond.getSelectedItem().toString());
                    final Bundle bundle = new Bundle();
                    // Only updateUserData travels in the bundle. The address step reads the other
                    // details from the preferences written just above.
                    bundle.putSerializable("updateUserData", updateUserData);
                    ((UserActivity)getBaseActivity()).showRegisterAddressFragment(bundle);
                }
            }
        });
  }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(Constants.KEY_USER)) {
            }
            // Calling equalsIgnoreCase on the literal means a missing "for" entry (null) simply
            // means no fetch.
            if ("forEditOrNot".equalsIgnoreCase(bundle.getString("for"))) {
                // This relies on userMobileNumber having been read in setUp, which onCreateView
                // calls before this method.
                getUserDetail(userMobileNumber);
            }
        }

  }

    @Override
    protected void setUp(View view) {
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();

        userMobileNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");

        mDateOfBirth = Calendar.getInstance();

        // The ID number already saved in preferences is read here, with "" as the default.
        idNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_INDIVIDUAL_ID_NUMBER, "");

    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (progressBar != null)
            progressBar.setVisibility( View.VISIBLE );

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null)
            progressBar.setVisibility( View.GONE);
    }



    /**
     * Each check shows its own toast, so one press with several empty fields can queue several
     * messages. The return expression tests the same rules again to produce the result. Email is
     * optional: an empty value passes, and a non-empty value must pass isEmailValid. An ID such as
     * "12 34" is rejected for its space.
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
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtNationality))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_nationality), Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtDateOfBirth))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_dbo), Toast.LENGTH_SHORT).show();
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtmobileFirst))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_mobile_1), Toast.LENGTH_SHORT).show();
        }

        if (!TextUtils.isEmpty(ViewUtils.getEditTextValue(edtEmail)) && !ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtEmail))) {
            Toast.makeText(context, "" + getString(R.string.validation_msg_valid_email), Toast.LENGTH_SHORT).show();
        }
        // RadioGroup reports -1 when no button is checked.
        if (radioGender.getCheckedRadioButtonId() == -1) {
            // no radio buttons are checked
            Toast.makeText(context, "" + getString(R.string.validation_msg_empty_gender), Toast.LENGTH_SHORT).show();
        }
        return !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtSurname)) && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtFirstName)) && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtIdNumber))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtNationality)) && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtDateOfBirth)) && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtmobileFirst))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtIdNumber)) && !ViewUtils.getEditTextValue(edtIdNumber).contains(" ") &&  (radioGender.getCheckedRadioButtonId() != -1) && (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtEmail)) || ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtEmail)));
    }

    public void getUserDetail(String username) {

        // The loading indicator is shown before subscribing. Both callbacks hide it again, so it
        // does not stay visible after success or failure.
        showLoading();
        // The request runs on the io scheduler, and results come back on the main thread, because
        // both callbacks touch views. The subscription is added to the base class's composite
        // disposable.
        getCompositeDisposable().add(getBaseRepository().getUserDetail(username, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RestSuccessConsumer<RegisterResponse>() {
                            @Override
                            public void success(final RegisterResponse response) {
                                hideLoading();
                                onUserDetailResponse(response);
                            }
                        },
                        new RestErrorConsumer() {
                            @Override
                            public void error(final RestError restError) {
                                // Shows the message carried by the RestError.
                                onToast(restError.getError().getMessage());
                                hideLoading();
                            }
                        }
                ));

    }

    private void onToast(String message) {
        // Concatenating with "" turns a null message into the text "null" rather than throwing.
        Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();
    }

    public void onUserDetailResponse(RegisterResponse response) {
        // With a null response or null data the form is left untouched and stays editable.
        if (response != null && response.getData() != null) {
            updateUserData = response.getData();
            // Mobile, its country code and the ID number are locked as soon as data arrives, even
            // when the first-name check below skips pre-filling.
            edtmobileFirst.setEnabled(false);
            sprCountyCodeFirst.setEnabled(false);
            edtIdNumber.setEnabled(false);

            // The form is filled only when a first name is present. The fields are then
            // overwritten with the server's values, including the date of birth string as sent.
            if(updateUserData.getFirstName() != null) {
                edtSurname.setText(updateUserData.getLastName());
                edtFirstName.setText(updateUserData.getFirstName());
                edtIdNumber.setText(updateUserData.getPrimaryIdentityNumber());
                edtMiddleName.setText(updateUserData.getMiddleName());
                edtEmail.setText(updateUserData.getEmail());
                edtmobileFirst.setText(updateUserData.getMobile());
                edtNationality.setText(updateUserData.getNationality());
                edtDateOfBirth.setText(updateUserData.getDateOfBirth());
                // The match ignores case. Any value other than "Male" checks the female button,
                // and no value leaves the gender to be picked.
                if("Male".equalsIgnoreCase(updateUserData.getGender())) {
                    geMale.setChecked(true);
                    getFeMale.setChecked(false);
                } else if (updateUserData.getGender() != null) {
                    geMale.setChecked(false);
                    getFeMale.setChecked(true);

                }

            }
        }
    }

}
