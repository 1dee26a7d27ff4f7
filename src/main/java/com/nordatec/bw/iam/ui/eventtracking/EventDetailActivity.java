/*
 * Shows one event passed in by the caller and lets the user edit it, delete it or open its QR
 * code. onCreate reads the serialized event and its type from the intent extras, fills the text
 * views and wires up the buttons. Deleting goes through BaseRepository on an IO thread and returns
 * to the main thread. There, success closes the screen and a failure is reported, with a 401
 * sending the user to the login screen. Network subscriptions are held in compositeDisposable and
 * cleared when the activity is destroyed.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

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
import com.nordatec.bw.iam.data.network.model.event.EventCreateResponse;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EventDetailActivity extends AppCompatActivity {
    private Context context;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.txt_address)
    AppCompatTextView txtAddress;
    @BindView(R.id.txt_start_date)
    AppCompatTextView txtStartDate;
    @BindView(R.id.txt_validity_date)
    AppCompatTextView txtValidityDate;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.txt_event_type)
    AppCompatTextView txtEventType;
    @BindView(R.id.txt_city)
    AppCompatTextView txtCity;
    @BindView(R.id.txt_zone)
    AppCompatTextView txtZone;
    @BindView(R.id.txt_estimated_participants)
    AppCompatTextView txtEstimatedParticipants;
    /**
     * Event taken from the "event" extra; null when the extra is absent.
     */
    private GetEvent event;
    /**
     * Copied from event, then passed to the edit screen and to the delete call.
     */
    private String eventId;
    int newColor;

    /**
     * eventType comes from the "eventType" extra; userMobileNumber defaults to an empty string
     * when the preference is unset.
     */
    private String eventType, userMobileNumber;

    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    @BindView(R.id.btn_edit_event)
    AppCompatButton btnEditEvent;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;

    /**
     * Both stay null unless the event has a QR code URL, and the QR button checks accessUrl before
     * using it.
     */
    private String accessUrl,encodeData;
    @BindView(R.id.btn_qrcode)
    AppCompatButton btnQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and listner
        // runs after bind because it uses the bound buttons.
        setContentView(R.layout.event_detail);
        ButterKnife.bind(this);
        this.context = this;

        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        // The base URL is set here, before any request such as the delete call.
        dataManager.setBaseUrl();
        userMobileNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");

        listner();

        newColor = getResources().getColor(R.color.red);
        if (null != getIntent() && null != getIntent().getExtras()) {
            // The extra must be a serialized GetEvent; any other type makes this cast throw a
            // ClassCastException.
            event = (GetEvent) getIntent().getExtras().getSerializable("event");

            eventType = getIntent().getExtras().getString("eventType");

            // Edit and delete are hidden for "past" and "active" events; any other value, or
            // missing extras, leaves them visible.
            if ("past".equals(eventType) || "active".equals(eventType)) {
                btnEditEvent.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);

            }

        }

        // Without an event the views keep their layout text and eventId stays null.
        if (null != event) {
            eventId = event.getId();

            txtCity.setText(event.getCity());
            txtName.setText(event.getEventTitle());

            txtAddress.setText(event.getEventLocationAddress());
            txtZone.setText(event.getZone());
            // Appending "" turns the count into text, so setText does not treat it as a resource
            // id.
            txtEstimatedParticipants.setText(event.getPersonCount() + "");
            txtEventType.setText(event.getEventType());
            txtStartDate.setText(event.getEventDateTime());
            txtValidityDate.setText(event.getEventEndTime());
            if(event.getQrcodeUrl()!=null)
            {
                accessUrl=event.getQrcodeUrl();
                encodeData=event.getQrcodeId();
            }

        }

    }

    /**
     * Clearing disposes any running delete request, so its callbacks do not reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void listner() {

        btnEditEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first so this detail screen leaves the back stack; the edit screen
                // receives only the event id, not the event object.
                finish();
                Intent i = new Intent(context, CreateTrackingActivity.class);
                i.putExtra("eventId", eventId);
                startActivity(i);

            }
        });


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteEventById(eventId);

            }
        });

        btnQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when the event had no QR code URL or the URL is empty.
                if(accessUrl!=null && !accessUrl.isEmpty()) {
                    Intent i = new Intent(EventDetailActivity.this, QrcodeDetailActivity.class);
                    i.putExtra("accessUrl", accessUrl);
                    i.putExtra("encodeData", encodeData);
                    startActivity(i);
                }
            }
        });

    }


    public void showLoading() {

        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }


    /**
     * Shows the spinner, runs the delete off the main thread and handles the outcome on it.
     * Success hides the spinner, shows a toast and closes the screen, while an error goes through
     * errorHandling before the spinner is hidden. The subscription is added to compositeDisposable
     * so onDestroy can cancel it.
     */
    public void deleteEventById(String eventId){

        showLoading();

        compositeDisposable.add(

                baseRepository.deleteEventById(eventId,dataManager)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RestSuccessConsumer<EventCreateResponse>() {
                            @Override
                            public void success(EventCreateResponse eventCreateResponse) {
                                hideLoading();

                                Toast.makeText(context,"Event delete successfully. ",Toast.LENGTH_SHORT).show();

                                finish();




                            }
                        }, new RestErrorConsumer() {
                            @Override
                            public void error(RestError restError) {
                                errorHandling(restError);

                                hideLoading();

                            }
                        })
        );
    }

    private void onToast(String text) {

        Toast.makeText(context,  ""+text, Toast.LENGTH_SHORT).show();
    }


    /**
     * An error code containing "401" shows the message, deletes the stored login data and opens
     * UserActivity on the login fragment before closing this screen. Any other code only shows the
     * message. The cast works because context is this activity.
     */
    public void errorHandling(RestError restError) {

        if (restError.getError().getCode().contains("401")) {

            onToast("" + restError.getError().getMessage());
            dataManager.getSharedPreference().deleteLoginData();

            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);

            ActivityUtils.openActivity((Activity) context, UserActivity.class, bundle);
            ((Activity) context).finish();
        } else
            onToast(restError.getError().getMessage());

    }

}
