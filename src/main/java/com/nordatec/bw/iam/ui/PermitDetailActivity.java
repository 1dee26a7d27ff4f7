/*
 * Shows one permit holder's details and validity, filling the views first from intent extras and
 * then from one of three backend lookups. onCreate reads the "permit", "data" and "profileType"
 * extras and paints any passed Data through setData. It then colours the status from the permit's
 * start and expiry dates and starts one lookup. For profile type "USR" that is a company lookup
 * when the permit has a registration number and an event lookup otherwise; any other type gets a
 * user lookup. Each lookup runs on the io scheduler, delivers on the main thread and sends
 * failures to errorHandling. The accessUrl and encodeData fields are filled by setData and the
 * response handlers, and the QR button later passes them on.
 */
package com.nordatec.bw.iam.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyFindResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.event.EventCreateResponse;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PermitDetailActivity extends AppCompatActivity {

    /**
     * Red tint read once in onCreate and applied as a colour filter to the status icon whenever
     * compareDate finds the permit outside its term.
     */
    int newColor;
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    /**
     * Holds the last event returned by getEventById, and is set only when that response carries a
     * non-null event.
     */
    private GetEvent selectedEvent;
    @BindView(R.id.txt_destination)
    AppCompatTextView destination;
    @BindView(R.id.ll_identificationNumber)
    LinearLayout llIdentityNumber;
    @BindView(R.id.lbl_address)
    AppCompatTextView lblAddress;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txt_start_date)
    AppCompatTextView txtStartDate;
    @BindView(R.id.txt_validity)
    AppCompatTextView txtValidity;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.txt_city)
    AppCompatTextView txtCity;
    @BindView(R.id.img_status)
    AppCompatImageView imgStatus;
    @BindView(R.id.txt_permittype)
    AppCompatTextView txtPermittype;
    @BindView(R.id.txt_identificationNumber)
    AppCompatTextView txtIdentificationNumber;
    @BindView(R.id.btn_qrcode)
    AppCompatButton btnQrcode;
    @BindView(R.id.txt_mobile)
    AppCompatTextView txtMobile;
    @BindView(R.id.txt_gender)
    AppCompatTextView txtGender;
    @BindView(R.id.txt_dob)
    AppCompatTextView txtDob;
    @BindView(R.id.txt_reason)
    AppCompatTextView txtReason;
    @BindView(R.id.txt_status)
    AppCompatTextView txtStatus;
    @BindView(R.id.txt_district)
    AppCompatTextView txtDistrict;
    @BindView(R.id.txt_zone)
    AppCompatTextView txtZone;
    private UserPermit userPermit;
    /**
     * QR target read by the button listener at click time; it stays null until setData or a lookup
     * supplies one, and the button does nothing while it is null or empty.
     */
    private String accessUrl;
    private String encodeData;
    /**
     * Steers both the lookup chosen in onCreate and which rows setData shows. It is compared with
     * "USR" and "CMP", and is null when the extra is absent, which takes the non-"USR" paths.
     */
    private String profileType;
    private String userMobileNumber;
    private Data data;
    /**
     * Same object as this, assigned in onCreate; onToast and errorHandling depend on it, so
     * neither may run before onCreate sets it.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permit_detail);
        // Binding must come before listner and every setText below, because they all touch the
        // bound view fields.
        ButterKnife.bind(this);
        this.context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        // Falls back to an empty string when no mobile number is stored.
        userMobileNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");
        listner();
        newColor = getResources().getColor(R.color.red);
        // Without extras, userPermit, data and profileType all stay null, so neither setData nor
        // any lookup runs and the screen keeps its layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            userPermit = (UserPermit) getIntent().getExtras().getSerializable("permit");
            data = (Data) getIntent().getExtras().getSerializable("data");
            profileType = getIntent().getExtras().getString("profileType");
        }
        // Passed data is shown at once; a later lookup response that reaches setData overwrites
        // the same views and QR fields.
        if (data != null) {
            setData(data);
        }

        if (userPermit != null) {
            // Status is set from the permit's dates before any lookup starts, and no lookup
            // response changes it afterwards.
            compareDate(userPermit);
            // A "USR" viewer treats a permit with a registration number as a company and any other
            // permit as an event. Every other profile type, including null, fetches a user. All
            // three lookups pass the permit's id.
            if ("USR".equals(profileType)) {
                if (userPermit.getRegistrationNumber() != null) {
                    getCompanyByMongoId(userPermit.getId());
                } else {
                    getEventById(userPermit.getId());
                }
            } else {
                getUserDetailByMongoId(userPermit.getId());
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any lookups still in flight, so their callbacks no longer reach views
        // after the screen is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Fills the text views from a profile and records its QR url and id. The name combines first
     * and last name, so first "X" and last "Y" give "X Y". Without a last name it shows the first
     * name alone, and without a first name it uses getName. The zone row prefers the postal zone
     * name over address1.
     */
    private void setData(Data data) {
        if (data != null) {
            // The QR id is copied only together with a non-null url, so a profile without a url
            // leaves the previous pair in place.
            if (data.getQrCodeUrl() != null) {
                accessUrl = data.getQrCodeUrl();
                encodeData = data.getQrCodeId();
            }
            txtMobile.setText(data.getMobile());
            if (data.getFirstName() != null) {
                txtName.setText(data.getFirstName());
                if (data.getLastName() != null) {
                    txtName.setText(String.format("%s %s", data.getFirstName(), data.getLastName()));
                }
            } else {
                txtName.setText(data.getName());
            }
            if (data.getPostalZoneName() != null) {
                txtZone.setText(data.getPostalZoneName());
            } else if (data.getAddress1() != null) {
                txtZone.setText(data.getAddress1());
            }
            // City and district rows appear only for "USR" and are hidden for every other type.
            if ("USR".equals(profileType)) {
                txtCity.setText(data.getTownName());
                txtDistrict.setText(data.getDistrictName());
                llCity.setVisibility(View.VISIBLE);
                llDistrict.setVisibility(View.VISIBLE);
            } else {
                llCity.setVisibility(View.GONE);
                llDistrict.setVisibility(View.GONE);
            }
            txtDob.setText(data.getDateOfBirth());
            // Identity number and gender rows appear only for "CMP", which also relabels the
            // address as "Zone". A null or empty identity number leaves whatever text the view
            // already had.
            if ("CMP".equals(profileType)) {
                if (data.getPrimaryIdentityNumber() != null) {
                    if (!data.getPrimaryIdentityNumber().isEmpty()) {
                        txtIdentificationNumber.setText(data.getPrimaryIdentityNumber());
                    }
                }
                txtGender.setText(data.getGender());
                llIdentityNumber.setVisibility(View.VISIBLE);
                llGender.setVisibility(View.VISIBLE);
                lblAddress.setText("Zone");
            } else {
                llIdentityNumber.setVisibility(View.GONE);
                llGender.setVisibility(View.GONE);
            }
        } else {
            txtStatus.setText("Unregistered");
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
    }

    /**
     * Click opens QrcodeDetailActivity with accessUrl and encodeData as extras. The fields are
     * read when the button is clicked, so a url that arrives later from a lookup is used without
     * re-registering the listener.
     */
    private void listner() {
        btnQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accessUrl != null) {
                    if (!accessUrl.isEmpty()) {
                        Intent qrcodeIntent = new Intent(PermitDetailActivity.this, QrcodeDetailActivity.class);
                        qrcodeIntent.putExtra("accessUrl", accessUrl);
                        qrcodeIntent.putExtra("encodeData", encodeData);
                        startActivity(qrcodeIntent);
                    }
                }

            }
        });
    }

    /**
     * Sets the status text, colour and icon from the permit's term, and both ends of the term are
     * inclusive. For example, with start 09:00, expiry 17:00 and now exactly 17:00, the status is
     * Valid; at 08:59 it is InValid through the start branch.
     */
    public void compareDate(UserPermit userPermit_Item) {
        // If either date string does not match the pattern, parse throws and the catch below
        // leaves the status as it was.
        try {
            // The trailing Z is quoted, so it is matched as a literal character and the times are
            // read in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            Date startDate, endDate, currentDate;
            startDate = formatter.parse(userPermit_Item.getStartDate());
            endDate = formatter.parse(userPermit_Item.getExpiryDate());
            currentDate = new Date();

            if (startDate.compareTo(currentDate) <= 0 && endDate.compareTo(currentDate) >= 0) {
                Log.v("app", "currentDate in validity term");
                txtStatus.setText("Valid");
                txtStatus.setTextColor(ContextCompat.getColor(this, R.color.green));
                imgStatus.setImageResource(R.drawable.ic_right);
            } else if (startDate.compareTo(currentDate) > 0) {
                Log.v("app", "start date after currentDate ");
                txtStatus.setText("InValid");
                txtStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                imgStatus.setImageResource(R.drawable.ic_failer);
                imgStatus.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);

            } else if (endDate.compareTo(currentDate) < 0) {
                Log.v("app", "end date before currentDate ");
                txtStatus.setText("InValid");
                txtStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                imgStatus.setImageResource(R.drawable.ic_failer);
                imgStatus.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Searches company registrations with the given request and passes the result to
     * onUserDetailResponse. Unlike the id lookups, it does not show or hide the progress bar.
     */
    public void getUserDetail(CompanyRegistrationReq companyRegReq) {
        compositeDisposable.add(baseRepository.findCompanyReg(companyRegReq, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<CompanyFindResponse>() {
                    @Override
                    public void success(CompanyFindResponse companyFindResponse) {
                        onUserDetailResponse(companyFindResponse);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                    }
                }));
    }

    /**
     * Prefixing an empty string turns a null message into the text "null" rather than throwing.
     */
    private void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the QR url and id from the first content item only. A null at any level or an empty
     * list leaves the earlier values untouched, and no view is updated.
     */
    public void onUserDetailResponse(CompanyFindResponse companyFindResponse) {
        if (companyFindResponse != null) {
            if (companyFindResponse.getData() != null) {
                com.nordatec.bw.iam.data.network.model.company.Data data = companyFindResponse.getData();
                if (data.getContent() != null) {
                    if (data.getContent().size() > 0) {
                        accessUrl = data.getContent().get(0).getQrCodeUrl();
                        encodeData = data.getContent().get(0).getQrCodeId();
                    }
                }
            }
        }
    }

    /**
     * Looks a user up by phone number and keeps only its QR url and id, which are skipped when the
     * url is null; no view or progress bar changes.
     */
    public void getUserDetailByMobile(String phoneNo) {
        compositeDisposable.add(baseRepository.getUserDetail(phoneNo, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse findResponse) {
                        if (findResponse != null) {
                            if (findResponse.getData() != null) {
                                Data usrProfile = findResponse.getData();
                                if (usrProfile.getQrCodeUrl() != null) {
                                    accessUrl = usrProfile.getQrCodeUrl();
                                    encodeData = usrProfile.getQrCodeId();
                                }
                            }
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                    }
                }));
    }

    /**
     * Fetches a registration by id and repaints the screen through setData. The progress bar is
     * hidden first on both success and error.
     */
    public void getCompanyByMongoId(String mongoId) {
        showLoading();
        compositeDisposable.add(baseRepository.getCompanyReg(mongoId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse findResponse) {
                        hideLoading();
                        if (findResponse.getData() != null) {
                            setData(findResponse.getData());
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        hideLoading();
                        errorHandling(error);
                    }
                }));
    }

    /**
     * Same flow as getCompanyByMongoId but through the repository's user-detail call; onCreate
     * uses it for every profile type other than "USR".
     */
    public void getUserDetailByMongoId(String mongoId) {
        showLoading();
        compositeDisposable.add(baseRepository.getUserDetailByMongoId(mongoId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse findResponse) {
                        hideLoading();
                        if (findResponse.getData() != null) {
                            setData(findResponse.getData());
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        hideLoading();
                        errorHandling(error);
                    }
                }));
    }

    /**
     * Fills name, mobile, zone and city from an event rather than a profile and shows the city
     * row. No QR url is recorded here, so the QR button stays inactive unless the passed data
     * supplied one.
     */
    public void getEventById(String eventId) {
        showLoading();
        compositeDisposable.add(baseRepository.getEventById(eventId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<EventCreateResponse>() {
                    @Override
                    public void success(EventCreateResponse eventResponse) {
                        hideLoading();
                        if (eventResponse.getEvent() != null) {
                            selectedEvent = eventResponse.getEvent();
                            txtMobile.setText(selectedEvent.getMobileNumber());
                            txtName.setText(selectedEvent.getEventTitle());
                            txtZone.setText(selectedEvent.getEventLocationAddress());
                            txtCity.setText(selectedEvent.getCity());
                            llCity.setVisibility(View.VISIBLE);
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                        hideLoading();
                    }
                }));
    }

    /**
     * The null checks let the loading helpers run safely even if the progress bar field is null.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A code containing "401" shows the message, deletes the stored login data, opens UserActivity
     * on the login fragment and finishes this screen. Any other code only shows the message.
     */
    private void errorHandling(RestError error) {
        if (error.getError().getCode().contains("401")) {
            onToast(error.getError().getMessage() + "");
            dataManager.getSharedPreference().deleteLoginData();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity) context, UserActivity.class, bundle);
            ((Activity) context).finish();
        } else {
            onToast(error.getError().getMessage());
        }

    }
}
