/*
 * Lists the user's events under three tabs and opens detail and create screens. onCreate runs
 * init, listner and setEventList in that order: init binds the views, reads the stored mobile
 * number and adds the tabs, listner wires the create button and the tab listener, and setEventList
 * builds the adapter. Each tab selection, and onResume, clears the adapter, sets its eventType,
 * builds an EventRequestParams with a date range for that tab and calls getAllEvent. getAllEvent
 * fetches off the main thread and appends the events that are not suspended. Errors go to
 * errorHandling, which on a 401 code clears the login data and moves to UserActivity.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.custom.SmartRecyclerView;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.event.Daterange;
import com.nordatec.bw.iam.data.network.model.event.Event;
import com.nordatec.bw.iam.data.network.model.event.EventGetAllResponse;
import com.nordatec.bw.iam.data.network.model.event.EventRequestParams;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.MyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventTrackingActivity extends AppCompatActivity {
    @BindView(R.id.btn_create_event)
    FloatingActionButton btnCreateEvent;
    Context context;

    /**
     * All three are created in init; compositeDisposable holds at most the one request in flight,
     * because getAllEvent clears it before adding a new one.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.rv_event)
    SmartRecyclerView rvEvent;

    private EventListAdapter eventListAdapter;


    /**
     * Read once in init from shared preferences, falling back to the default passed there; sent
     * with every request as the event's mobile number.
     */
    private String userMobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_tracking_activity);
        // Order matters: init binds the views that listner and setEventList touch, and
        // setEventList creates the adapter that the tab listener and onResume use.
        init();
        listner();
        setEventList();
        // The adapter was just created by setEventList, so this leaves an empty list typed
        // "active"; the first load comes from onResume, which runs after onCreate.
        if(eventListAdapter!=null) {
            Log.v("log"," method Oncreate");
            eventListAdapter.clearAll();
            eventListAdapter.notifyDataSetChanged();
            eventListAdapter.setEventType("active");

        }
    }

    private void setEventList(){
        // context was set to this activity in init, which has already run.
        eventListAdapter                        = new EventListAdapter(context);
        rvEvent.setRecyclerViewType                (SmartRecyclerView.RecyclerViewType.VERTICAL);
        rvEvent.setLayoutManager(new LinearLayoutManager(context));
        rvEvent.setAdapter(eventListAdapter);
        eventListAdapter.setEventType("active");
        eventListAdapter.notifyDataSetChanged();
        eventListAdapter.setIClickListener(new EventListAdapter.CollectionItemClickListener() {
            @Override
            public void onClickAction(View view, GetEvent response, String eventType) {

                Intent intent = new Intent(context, EventDetailActivity.class);
                // putExtra compiles only if GetEvent is Serializable or Parcelable.
                intent.putExtra("event",response);
                intent.putExtra("eventType",eventType);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.v("log"," method OnResume");
        // Clearing on every resume makes a return from the detail or create screen reload the list
        // from scratch.
        eventListAdapter.clearAll();
        eventListAdapter.notifyDataSetChanged();

        if(tabLayout.getSelectedTabPosition()!=0)
        {
            // Selecting the first tab triggers the "active" load in the tab listener
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
        else
        {
            // Tab 0 is already selected here, so selectTab would only raise onTabReselected, which
            // does nothing; the "active" load is therefore built directly, the same way as in the
            // tab listener.
            eventListAdapter.setEventType("active");
            Daterange daterange = new Daterange();
            // 'Z' is quoted, so it is written as a letter and the time stays in the device's
            // default time zone rather than being converted to UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The range runs from MyUtil.atStartOfDay to MyUtil.atEndOfDay, both applied to the
            // current time.
            daterange.setTodate(sdf.format(MyUtil.atEndOfDay(new Date())));
            daterange.setFromDate(sdf.format(MyUtil.atStartOfDay(new Date())));

            Event event=new Event();
            event.setDomain("default");
            event.setDaterange(daterange);
            event.setMobileNumber(userMobileNumber);
            EventRequestParams eventRequestParams=new EventRequestParams();
            // Every load on this screen uses this action code, domain "default" and the user's
            // mobile number, and changes only the date range.
            eventRequestParams.setActionCode("ACTION_FILTER_EVENT");
            eventRequestParams.setEvent(event);

            getAllEvent(eventRequestParams);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request keeps its callbacks from touching the adapter and views
        // after the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void listner() {
        btnCreateEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateTrackingActivity.class);
                startActivity(intent);
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 ("Active") asks for a range with both bounds taken from the current date.
                if (tab.getPosition() == 0) {
                    eventListAdapter.clearAll();
                    eventListAdapter.setEventType("active");
                    eventListAdapter.notifyDataSetChanged();

                    Daterange daterange = new Daterange();
                    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    daterange.setTodate(sdf.format(MyUtil.atEndOfDay(new Date())));
                    daterange.setFromDate(sdf.format(MyUtil.atStartOfDay(new Date())));

                    Event event=new Event();
                    event.setDomain("default");
                    event.setDaterange(daterange);
                    event.setMobileNumber(userMobileNumber);
                    EventRequestParams eventRequestParams=new EventRequestParams();
                    eventRequestParams.setActionCode("ACTION_FILTER_EVENT");
                    eventRequestParams.setEvent(event);

                    getAllEvent(eventRequestParams);

                }
                else if (tab.getPosition() == 1) {

                    eventListAdapter.clearAll();
                    // The "upcomming" string is passed unchanged to EventDetailActivity through
                    // row clicks.
                    eventListAdapter.setEventType("upcomming");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                     Daterange daterange = new Daterange();
                    // Only a lower bound is set: events from the current moment on.
                    daterange.setFromDate(sdf.format(new Date()));


                    Event event=new Event();
                    event.setDomain("default");
                    event.setDaterange(daterange);
                    event.setMobileNumber(userMobileNumber);
                    EventRequestParams eventRequestParams=new EventRequestParams();
                    eventRequestParams.setActionCode("ACTION_FILTER_EVENT");
                    eventRequestParams.setEvent(event);

                    getAllEvent(eventRequestParams);
                }
                else {
                    eventListAdapter.clearAll();
                    eventListAdapter.setEventType("past");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Daterange daterange = new Daterange();
                    daterange.setTodate(sdf.format(new Date()));



                    Event event=new Event();
                    event.setDomain("default");
                    event.setDaterange(daterange);
                    event.setMobileNumber(userMobileNumber);
                    EventRequestParams eventRequestParams=new EventRequestParams();
                    eventRequestParams.setActionCode("ACTION_FILTER_EVENT");
                    eventRequestParams.setEvent(event);

                    getAllEvent(eventRequestParams);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }




    private void init() {
        // Must run first: every @BindView field stays null until this call.
        ButterKnife.bind(this);
        context = this;

        dataManager = new AppDataManager(this);

        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        // Sets up the base URL before any request is made from this screen.
        dataManager.setBaseUrl();

        userMobileNumber = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");

        // Adding the first tab to an empty TabLayout selects it, but the tab listener is attached
        // later in listner, so this selection starts no load.
        tabLayout.addTab(tabLayout.newTab().setText("Active"));
        tabLayout.addTab(tabLayout.newTab().setText("Upcoming"));
        tabLayout.addTab(tabLayout.newTab().setText("Past"));
    }

    public void showLoading() {
        // The null checks make these calls do nothing if the bar is not bound.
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
     * The request runs on the io scheduler and results arrive on the main thread. The subscription
     * is kept in compositeDisposable, after an earlier request still running there is disposed, so
     * its results cannot land in this tab's list. Results are appended, so callers clear the
     * adapter first.
     */
    public void getAllEvent(EventRequestParams eventRequestParams){
        showLoading();
        compositeDisposable.clear();
        compositeDisposable.add(baseRepository
                .getEvent(eventRequestParams,dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<EventGetAllResponse>() {
                    @Override
                    public void success(EventGetAllResponse response) {
                        hideLoading();
                        // If any level of the response is null the list is left untouched, so
                        // after a clear it stays empty.
                        if(response!=null && response.getData()!=null && response.getData().getContent() !=null && response.getData().getContent()!=null ) {
                            for (GetEvent getEvent : response.getData().getContent()) {
                                // Suspended events are left out of every tab.
                                if (!getEvent.isSuspend()) {
                                    eventListAdapter.addItem(getEvent);
                                }
                            }
                            // One refresh after the loop, rather than one per added item.
                            eventListAdapter.notifyDataSetChanged();

                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError e) {
                        // errorHandling may finish the activity; hideLoading still runs
                        // afterwards.
                        errorHandling(e);
                        hideLoading();
                    }
                }));
    }





    private void onToast(String msg) {
        // Concatenating with "" shows a null message as the text "null" rather than passing null.
        Toast.makeText(context, "" + msg,
                Toast.LENGTH_SHORT).show();
    }

    public void errorHandling(RestError e) {
        // A substring match, so any error code that contains "401" leads to the logout path.
        if (e.getError().getCode().contains("401")) {
            onToast("" + e.getError().getMessage());
            // The stored login data is removed, UserActivity is opened on its login fragment, and
            // this screen is finished so Back does not return to it.
            dataManager.getSharedPreference().deleteLoginData();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity) context, UserActivity.class, bundle);
            ((Activity) context).finish();
        } else {
            onToast(e.getError().getMessage());
        }
    }


}
