/*
 * Screen for creating an event or editing an existing one, sending the filled form to a backend.
 * onCreate calls init to bind views and build the helpers, then setUp to start the requests, then
 * listner to attach the input handlers. setUp looks up the signed-in user's profile, and when the
 * launching intent carries an "eventId" it also fetches that event to prefill the form. The
 * profile values land in instance fields and are copied into each outgoing Event, and isValidData
 * refuses submission while mobileNumber is still null. Each request runs through baseRepository on
 * an IO thread, delivers on the main thread, and is held in one CompositeDisposable that onDestroy
 * clears; failures go to errorHandling, which sends the user back to login on a 401 code.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.Register.UserFilter;
import com.nordatec.bw.iam.data.network.model.Register.UserFilterRequest;
import com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse.RegisterFilterResponse;
import com.nordatec.bw.iam.data.network.model.event.Event;
import com.nordatec.bw.iam.data.network.model.event.EventCreateResponse;
import com.nordatec.bw.iam.data.network.model.event.EventRequestParams;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds the bound form views, the organiser profile copied from the user lookup, the id that
 * switches the screen into edit mode, and the calendar that the date and time pickers share.
 */
public class CreateTrackingActivity extends AppCompatActivity {

    /**
     * Built in init and passed to every repository call; setUp also reads the stored user name
     * through it, so init must run before setUp.
     */
    public DataManager dataManager;
    /**
     * Collects every request subscription so that onDestroy can drop responses still in flight;
     * clear disposes them but leaves the container usable.
     */
    public CompositeDisposable compositeDisposable;
    public BaseRepository baseRepository;
    /**
     * Set to this activity in init; used for toasts and cast back to Activity in errorHandling.
     */
    Context context;

    /**
     * Null-checked in showLoading and hideLoading, unlike the submit button they also toggle.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.edt_total_participate)
    AppCompatEditText edtTotalParticipate;
    @BindView(R.id.edt_address)
    AppCompatEditText edtAddress;
    @BindView(R.id.btn_create_event)
    AppCompatButton btnCreateEvent;
    @BindView(R.id.edt_city)
    AppCompatEditText edtCity;
    @BindView(R.id.edt_event_name)
    AppCompatEditText edtEventName;
    @BindView(R.id.spr_event_type)
    Spinner sprEventType;
    @BindView(R.id.spr_zone)
    Spinner sprZone;
    @BindView(R.id.event_date)
    AppCompatEditText edtEventDate;
    @BindView(R.id.event_time)
    AppCompatEditText edtEventTime;

    /**
     * Duration hours, typed by hand and read with Integer.parseInt when the Event is built; a
     * one-digit value is padded by the focus handler in listner.
     */
    @BindView(R.id.event_hour)
    AppCompatEditText edtHour;
    /**
     * Duration minutes; isValidData accepts only values below 60 before the Event is built.
     */
    @BindView(R.id.event_min)
    AppCompatEditText edtMin;


    /**
     * Read from shared preferences in setUp and sent as the primary identity number of the profile
     * lookup.
     */
    private String userName;
    /**
     * This field and the six below stay null until getUserByFilter receives at least one matching
     * profile; each submit copies them into the outgoing Event.
     */
    private String firstName;
    private String lastName;
    private String middleName;
    private String mobileNumber;
    private String mobileCountryCode;
    private String email;
    private String identificNumber;
    /**
     * Set only by a successful getEventById response and used there to prefill the form.
     */
    private GetEvent selectedEvent;
    /**
     * A non-null, non-empty value makes the submit button send an edit with this id; otherwise it
     * sends a create.
     */
    private String eventId;
    /**
     * All three are set to the current time in setUp; the start calendar seeds both pickers and
     * accumulates the chosen date and then the chosen time.
     */
    Calendar mcurrentStartTime, mcurrentEndTime, mcurrentDurationTime;
    /**
     * Last values shown or picked in the dialogs; mMonth is zero-based, as Calendar and DatePicker
     * use it.
     */
    private int mYear, mMonth, mDay, mHour, mMin;


    /**
     * The order matters: init binds views and builds dataManager and baseRepository, setUp uses
     * them to start requests, and listner attaches handlers to the views that init bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_event);
        init();
        setUp();
        listner();

    }

    /**
     * Clearing before super.onDestroy disposes pending subscriptions so their success or error
     * callbacks do not touch the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }


    /**
     * Hides the action bar, prepares the calendars, starts the profile lookup and, in edit mode,
     * the event fetch.
     */
    protected void setUp() {
        // The two calls after hide only matter if the action bar is shown again.
        getSupportActionBar().hide();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        mcurrentStartTime = Calendar.getInstance();
        mcurrentEndTime = Calendar.getInstance();
        mcurrentDurationTime = Calendar.getInstance();

        // With no user name stored the default "" is used, and that empty value is still sent as
        // the identity number.
        userName = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");

        // The profile is found by primary identity number, wrapped in a request whose action code
        // names the backend operation.
        UserFilter userFilter = new UserFilter();
        userFilter.setPrimaryIdentityNumber(userName);
        UserFilterRequest request = new UserFilterRequest();
        request.setActionCode("ACTION_GET_USERPROFILE");
        request.setRequestBody(userFilter);
        getUserByFilter(request,"viewQr");

        // In edit mode two requests run at once and either may finish first; each calls
        // showLoading, and whichever completes first calls hideLoading and re-enables the button.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("eventId")) {
            eventId = getIntent().getExtras().getString("eventId");
            getEventById(eventId);
            // Only the label changes; the click handler chooses the edit path from eventId, not
            // from this text.
            btnCreateEvent.setText("Update Event");
        }


    }

    /**
     * Wires zero-padding on the duration fields, the submit button, and the date and time pickers
     * that fill the read-only looking date and time fields.
     */
    private void listner() {

        // On losing focus a one-digit hour gains a leading zero, so "7" becomes "07"; "07" parses
        // back to 7 and stays "07", values of 10 or more and an empty field are left as they are.
        edtHour.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s= edtHour.getText().toString();
                if (!(hasFocus)) {
                    if (!s.equals("")) {
                        int i = Integer.parseInt(s);
                        if (i < 10) {
                            edtHour.setText("0" + i);
                        }
                    }
                }

            }
        });

        // Same padding for minutes: "5" becomes "05" when the field loses focus, which keeps the
        // stored text in a two-digit form.
        edtMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s= edtMin.getText().toString();
                if (!(hasFocus)) {
                    if (!s.equals("")) {
                        int i = Integer.parseInt(s);
                        if (i < 10) {
                            edtMin.setText("0" + i);
                        }
                    }
                }

            }
        });


        // Submits only when isValidData passes; both branches build the same Event and differ just
        // in setting the id and in the action code.
        btnCreateEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidData()) {
                    // Edit path, taken when the screen was opened with an event id.
                    if ((eventId != null) && (!eventId.isEmpty())) {
                        Event event = new Event();
                        event.setId(eventId);
                        // The domain is always sent as "default".
                        event.setDomain("default");
                        event.setFirstName(firstName);
                        event.setLastName(lastName);
                        event.setMiddleName(middleName);
                        event.setMobileCountryCode(mobileCountryCode);
                        event.setMobileNumber(mobileNumber);
                        event.setIdentificNumber(identificNumber);
                        // Email is set only when the profile had a non-empty one, so otherwise the
                        // Event keeps whatever default it starts with.
                        if ((email != null) && (!email.isEmpty())) {
                            event.setEmail(email);
                        }
                        // The visible spinner text is sent as the event type, the same text
                        // getEventById matches when prefilling.
                        event.setEventType(sprEventType.getSelectedItem().toString());
                        event.setEventTitle(ViewUtils.getEditTextValue(edtEventName));
                        // Joins the picked date and time into one string; a date "2024-3-5" and
                        // time "09:05" give "2024-3-5T09:05:00Z", which the pattern accepts
                        // because the single-digit month and day are delimited by dashes.
                        String strTime=ViewUtils.getEditTextValue(edtEventDate)+"T"+ViewUtils.getEditTextValue(edtEventTime)+":00Z";
                        // The quoted 'Z' is matched as a literal letter, so the wall-clock time is
                        // read in the device's default time zone rather than as UTC.
                        SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        try {
                            // A ParseException is only printed, and the request still goes out
                            // without this date being set.
                            event.setEventDateTime(outputFormat1.parse(strTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Validation has already ensured both duration fields are non-empty; a
                        // padded "07" parses to 7.
                        event.setEventdurationHours(Integer.parseInt(edtHour.getText().toString()));
                        event.setEventdurationMinutes(Integer.parseInt(edtMin.getText().toString()));
                        event.setEventLocationAddress(ViewUtils.getEditTextValue(edtAddress));
                        event.setZone(sprZone.getSelectedItem().toString());
                        event.setCity(ViewUtils.getEditTextValue(edtCity));
                        // isValidData has checked that this count is greater than 2 before
                        // reaching here.
                        event.setPersonCount(Integer.parseInt(ViewUtils.getEditTextValue(edtTotalParticipate)));
                        EventRequestParams eventRequestParams = new EventRequestParams();
                        eventRequestParams.setActionCode("ACTION_EDIT_EVENT");
                        eventRequestParams.setEvent(event);
                        // Sends the edit; on success that method closes this screen.
                        editEvent(eventRequestParams);

                    } else {
                        // Create path: the same fields as the edit branch but without an id, so
                        // the backend assigns one.
                        Event event = new Event();
                        event.setDomain("default");
                        event.setFirstName(firstName);
                        event.setLastName(lastName);
                        event.setMiddleName(middleName);
                        event.setMobileCountryCode(mobileCountryCode);
                        event.setMobileNumber(mobileNumber);
                        event.setIdentificNumber(identificNumber);
                        if ((email != null) && (!email.isEmpty())) {
                            event.setEmail(email);
                        }
                        event.setEventType(sprEventType.getSelectedItem().toString());
                        event.setEventTitle(ViewUtils.getEditTextValue(edtEventName));
                        String strTime=ViewUtils.getEditTextValue(edtEventDate)+"T"+ViewUtils.getEditTextValue(edtEventTime)+":00Z";
                        SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        try {
                            event.setEventDateTime(outputFormat1.parse(strTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        event.setEventdurationHours(Integer.parseInt(edtHour.getText().toString()));
                        event.setEventdurationMinutes(Integer.parseInt(edtMin.getText().toString()));
                        event.setEventLocationAddress(ViewUtils.getEditTextValue(edtAddress));
                        event.setZone(sprZone.getSelectedItem().toString());
                        event.setCity(ViewUtils.getEditTextValue(edtCity));
                        event.setPersonCount(Integer.parseInt(ViewUtils.getEditTextValue(edtTotalParticipate)));
                        EventRequestParams eventRequestParams = new EventRequestParams();
                        // This action code is what distinguishes a create from the edit request
                        // above.
                        eventRequestParams.setActionCode("ACTION_CREATE_EVENT");
                        eventRequestParams.setEvent(event);
                        createEvent(eventRequestParams);

                    }
                }

            }
        });


        // Opens a date dialog on the last chosen date, or today, and writes the choice into the
        // date field and the start calendar.
        edtEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading from mcurrentStartTime keeps the dialog in step with what was picked
                // before.
                mYear = mcurrentStartTime.get(Calendar.YEAR);
                mMonth = mcurrentStartTime.get(Calendar.MONTH);
                mDay = mcurrentStartTime.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(CreateTrackingActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {



                                // The picker's month is zero-based, hence the +1; no padding is
                                // applied, so March 5 shows as "2024-3-5".
                                edtEventDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);


                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                // set(year, month, day) leaves the hour and minute already in the
                                // calendar untouched.
                                mcurrentStartTime.set(mYear, mMonth, mDay);


                            }
                        }, mYear, mMonth, mDay);

                // Using now minus one second keeps today selectable while disabling earlier days.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);


                datePickerDialog.show();
            }
        });


        // Opens a 24-hour time dialog on the stored start time and writes the choice into the time
        // field.
        edtEventTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken from the start calendar, so a reopened dialog shows the last chosen time,
                // or the current time at first.
                mHour = mcurrentStartTime.get(Calendar.HOUR_OF_DAY);
                mMin = mcurrentStartTime.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(CreateTrackingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // %02d pads both parts, so 9 and 5 become "09:05", the HH:mm shape
                                // the submit handler joins with the date.
                                edtEventTime.setText(String.format("%02d:%02d",hourOfDay , minute));
                                mHour = hourOfDay;
                                mMin = minute;
                                // Only the hour and minute change, so the stored start time keeps
                                // the day last set by the date dialog, or today.
                                mcurrentStartTime.set(Calendar.HOUR_OF_DAY, mHour);
                                mcurrentStartTime.set(Calendar.MINUTE, mMin);

                                // Used only for the log line below; the unquoted Z prints a
                                // numeric offset such as +0100.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                                String formattedDate = df.format(mcurrentStartTime.getTime());
                                Log.v("TAG","formatted string: " + formattedDate);





                            }
                        }, mHour, mMin, true);
                // The dialog was created with 24-hour mode on, matching the HH hours written to
                // the field.
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();


            }
        });

    }

    /**
     * ButterKnife.bind must run before any bound view is used, and setBaseUrl runs here so every
     * later request has its base URL.
     */
    private void init() {
        ButterKnife.bind(this);
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
    }

    /**
     * Disabling the button blocks repeat submits while a request is pending.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        btnCreateEvent.setEnabled(false);
    }

    /**
     * Called by every success and error callback, which re-enables submitting.
     */
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        btnCreateEvent.setEnabled(true);
    }


    /**
     * Fetches the signed-in user's profile and copies the first match into the organiser fields
     * used by every submit.
     */
    public void getUserByFilter(UserFilterRequest request, String response) {
        showLoading();
        compositeDisposable.add(baseRepository.getUserByFilter(request, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterFilterResponse>() {
                    @Override
                    public void success(RegisterFilterResponse successData) {
                        hideLoading();
                        // A null response or null data ends silently; only an empty or null
                        // content list shows "No user found", and the organiser fields then stay
                        // null.
                        if (successData != null) {
                            if (successData.getData() != null) {
                                if ((successData.getData().getContent() != null) && (successData.getData().getContent().size() > 0)) {
                                    // When several profiles match, only the first is used.
                                    Data data = successData.getData().getContent().get(0);
                                    firstName = data.getFirstName();
                                    lastName = data.getLastName();
                                    middleName = data.getMiddleName();
                                    mobileNumber = data.getMobile();
                                    mobileCountryCode = data.getMcc();
                                    email = data.getEmail();
                                    identificNumber = data.getPrimaryIdentityNumber();

                                } else {
                                    Toast.makeText(context, "No user found", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        // errorHandling runs first, so on a 401 the activity is already finishing
                        // when hideLoading runs.
                        errorHandling(restError);
                        hideLoading();
                    }
                }));
    }


    /**
     * Sends a create request; on a response carrying an event it confirms and finishes, returning
     * to the previous screen.
     */
    public void createEvent(EventRequestParams eventRequestParams) {
        showLoading();

        compositeDisposable.add(baseRepository.createEvent(eventRequestParams, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<EventCreateResponse>() {
                    @Override
                    public void success(EventCreateResponse successData) {
                        hideLoading();
                        // A response without an event leaves the screen open with the button
                        // re-enabled and no message.
                        if (successData != null) {
                            if (successData.getEvent() != null) {
                                Toast.makeText(context, "Event Created SuccessFully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        errorHandling(restError);

                        hideLoading();
                    }
                }));
    }


    /**
     * The "" + prefix turns a null message into the text "null" instead of passing null to the
     * toast.
     */
    private void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast for each failed check, so several messages can queue up, then recomputes the
     * checks in the return expression to decide.
     */
    private boolean isValidData() {

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtEventName))) {
            onToast("" + getString(R.string.validation_msg_empty_evet_name));
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtCity))) {
            onToast("" + getString(R.string.validation_msg_empty_village));
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtTotalParticipate))) {
            onToast("" + getString(R.string.validation_msg_empty_total_participate));
        }
        // The parse runs only for a non-empty value, and the count must be above 2: "3" passes,
        // "2" shows this message.
        if ((!(TextUtils.isEmpty(ViewUtils.getEditTextValue(edtTotalParticipate)))) && (Integer.parseInt(ViewUtils.getEditTextValue(edtTotalParticipate)) <= 2)) {
            onToast("Count of Estimated Participants must be > 2");
        }

        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))) {
            onToast("" + getString(R.string.validation_msg_empty_address));
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtHour))) {
            onToast("" + getString(R.string.validation_msg_empty_event_hour));
        }
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtMin))) {
            onToast("" + getString(R.string.validation_msg_empty_event_min));
        }
        // Together with the return expression, minutes must lie below 60, so "59" passes and "60"
        // fails.
        if ((!(TextUtils.isEmpty(ViewUtils.getEditTextValue(edtMin)))) && (Integer.parseInt(ViewUtils.getEditTextValue(edtMin)) > 59)) {
            onToast("Please Enter Event Duration Minute less than 60");
        }

        // A missing date or a missing time gives the same message.
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(edtEventDate))|| TextUtils.isEmpty(ViewUtils.getEditTextValue(edtEventTime))) {
            onToast(getString(R.string.please_enter_event_date));
        }
        // The organiser fields stay null until the profile request finds the user.
        if (mobileNumber == null) {
            onToast("No user found");
        }

        // && stops at the first false term, so each Integer.parseInt runs only after its field
        // passed the empty check; an empty participants field returns false before its parse is
        // reached.
        return !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtEventName))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtCity))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtTotalParticipate))
                && (Integer.parseInt(ViewUtils.getEditTextValue(edtTotalParticipate)) > 2)
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtAddress))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtEventTime))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtHour))
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtMin))
                && (Integer.parseInt(ViewUtils.getEditTextValue(edtMin)) < 60)
                && !ValidationUtils.isEmpty(ViewUtils.getEditTextValue(edtEventDate))
                && mobileNumber != null;
    }


    /**
     * Loads the stored event and prefills the text fields, the date and time fields and both
     * spinners.
     */
    public void getEventById(String eventId) {
        showLoading();
        compositeDisposable.add(baseRepository.getEventById(eventId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<EventCreateResponse>() {
                    @Override
                    public void success(EventCreateResponse successData) {
                        hideLoading();
                        if (successData != null) {
                            if (successData.getEvent() != null) {
                                selectedEvent = successData.getEvent();

                                edtEventName.setText(selectedEvent.getEventTitle());
                                edtAddress.setText(selectedEvent.getEventLocationAddress());
                                edtCity.setText(selectedEvent.getCity());
                                // Numbers are turned into text with + "", so a duration of 5 shows
                                // as "5" until the focus handler pads it.
                                edtHour.setText(selectedEvent.getEventdurationHours()+"");
                                edtMin.setText(selectedEvent.getEventdurationMinutes()+"");
                                edtTotalParticipate.setText(selectedEvent.getPersonCount()+"");


                                // The calendar's zone does not carry into the Date built from it,
                                // and dateFormat formats in the device's default zone. The split below
                                // relies on the single space in "yyyy-MM-dd HH:mm". For example,
                                // "2024-03-05 09:05" fills the date field with "2024-03-05" and
                                // the time field with "09:05", the same shapes the pickers write.
                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(selectedEvent.getTimeZoneId()));
                                calendar.setTime(new Date(selectedEvent.getTimeStamp()));
                                Date currentLocalTime = new Date(calendar.getTimeInMillis());
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String localTime = dateFormat.format(currentLocalTime);
                                edtEventDate.setText(localTime.split(" ")[0]);
                                edtEventTime.setText(localTime.split(" ")[1]);

                                // Case-insensitive match against the eventType string array; if
                                // several entries match, the last one wins, and no match leaves
                                // the spinner where it was.
                                if (selectedEvent.getEventType() != null) {
                                    List<String> eventTypeList = Arrays.asList(getResources().getStringArray(R.array.eventType));
                                    for (int i = 0; i < eventTypeList.size(); i++) {
                                        if (eventTypeList.get(i).equalsIgnoreCase(selectedEvent.getEventType())) {
                                            sprEventType.setSelection(i);
                                        }
                                    }
                                }

                                // Same matching for the zone against the locality array.
                                if (selectedEvent.getZone() != null) {
                                    List<String> placeList = Arrays.asList(getResources().getStringArray(R.array.locality));
                                    for (int i = 0; i < placeList.size(); i++) {
                                        if (placeList.get(i).equalsIgnoreCase(selectedEvent.getZone())) {
                                            sprZone.setSelection(i);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        errorHandling(restError);

                        hideLoading();
                    }
                }));
    }

    /**
     * Sends an edit request; on a response carrying an event it confirms and finishes this screen,
     * otherwise it stays open.
     */
    public void editEvent(EventRequestParams eventRequestParams) {
        showLoading();
        compositeDisposable.add(baseRepository.editEvent(eventRequestParams, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<EventCreateResponse>() {
                    @Override
                    public void success(EventCreateResponse successData) {
                        hideLoading();
                        if (successData != null) {
                            if (successData.getEvent() != null) {
                                Toast.makeText(context, "Updated Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        errorHandling(restError);

                        hideLoading();
                    }
                }));
    }

    /**
     * Expects restError.getError() and its code to be non-null; any code containing "401" clears
     * the stored login data, opens UserActivity on its login fragment and finishes this screen,
     * while other errors only show their message.
     */
    public void errorHandling(RestError restError) {
        if (restError.getError().getCode().contains("401")) {
            onToast("" + restError.getError().getMessage());
            dataManager.getSharedPreference().deleteLoginData();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            // The cast holds because init set context to this activity.
            ActivityUtils.openActivity((Activity) context, UserActivity.class, bundle);
            ((Activity) context).finish();
        } else {
            onToast(restError.getError().getMessage());
        }
    }


}
