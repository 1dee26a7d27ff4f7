/*
 * Shows the signed-in user's essential-service quota and the permits issued under it, on two tabs
 * of one screen. onCreate binds the views, reads user id, name and domain from shared preferences,
 * and wires both lists and every click handler. onResume then fetches the quota record, whose id
 * is kept in applicationId and used as the filter for every permit search. Permit searches from
 * the Permits tab, the search button or the clear-filter icon all go through findPermit, which
 * replaces the permit list with the reply. Network calls run on an IO thread, deliver on the main
 * thread and are held in compositeDisposable until the activity is destroyed.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.custom.SmartRecyclerView;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitRequest;
import com.nordatec.bw.iam.data.network.model.createPermit.Data;
import com.nordatec.bw.iam.data.network.model.createPermit.FilterPermitResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.Content;
import com.nordatec.bw.iam.data.network.model.essentialService.EssentialServiceSingalResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.RequestBody;
import com.nordatec.bw.iam.data.network.model.essentialService.getEssentialService.EssentialRequestBody;
import com.nordatec.bw.iam.data.network.model.essentialService.getEssentialService.EssentialServiceRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;
import com.nordatec.bw.iam.ui.ValidatePermitActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EssentialServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled in by ButterKnife.bind in onCreate; like every bound view here it is null before that
     * call.
     */
    @BindView(R.id.rv_essential_list)
    SmartRecyclerView rvEssentialList;

    @BindView(R.id.rv_permit_list)
    SmartRecyclerView rvPermitList;


    private EssentialServiceAdapter essentialServiceAdapter;
    private EssentialPermitListAdapter permitListAdapter;
    private Context context;
    private AppDataManager dataManager;

    private String userName;
    private String userId;
    private String domain;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String editWhich;
    private RequestBody company;
    @BindView(R.id.ll_apply_quota)
    LinearLayout llApplyQuota;
    @BindView(R.id.btn_apply)
    AppCompatButton btnApply;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_permits)
    RelativeLayout rlPermits;
    @BindView(R.id.btn_create_permit)
    FloatingActionButton btnCreatePermit;
    @BindView(R.id.edt_identity_number)
    AppCompatEditText edtIdentityNumber;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;
    @BindView(R.id.img_clear_filter)
    AppCompatImageView imgClearFilter;

    private int mYear, mMonth, mDay;
    Calendar mDate;
    /**
     * Id of the quota record from the latest quota reply. It stays null until a reply with data
     * arrives, and is then sent as the application id of every permit search.
     */
    private String applicationId;
    boolean appredOrNot = false;
    /**
     * Only ever reset to 0 in this class, so each quota and permit request asks for the first page
     * of at most 100 rows.
     */
    int page = 0;
    int pageSize = 100;
    private String companyId;

    /**
     * Holds every network subscription so that onDestroy can cancel them all at once.
     */
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    /**
     * Read from the launching intent's extras in onCreate; stays null when no extras are passed.
     */
    String idNumber;



    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up each bound view in
        // it.
        setContentView(R.layout.activity_essential_service);
        ButterKnife.bind(this);
        this.context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        // Runs before any request goes through dataManager.
        dataManager.setBaseUrl();
        // Missing preferences give empty strings, which are then sent as-is in requests.
        userName = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
        userId = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");
        domain = dataManager.getSharedPreference().get(Constants.PREF_KEY_DOMAIN, "");
        mDate = Calendar.getInstance();
        // Tab order matters: position 0 is the quota list and position 1 the permit panel, as
        // onTabSelected checks by position.
        tabLayout.addTab(tabLayout.newTab().setText("Quota"));
        tabLayout.addTab(tabLayout.newTab().setText("Permits"));
        // Both adapters must exist before the click handlers are wired and before onResume, which
        // clears essentialServiceAdapter.
        setUpPermit();
        setSearchList();
        listner();
        if (getIntent() != null && getIntent().getExtras() != null) {
            idNumber = getIntent().getExtras().getString("idNumber");
        }
    }

    private void setUpPermit() {
        permitListAdapter = new EssentialPermitListAdapter(context);
        rvPermitList.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        rvPermitList.setHasFixedSize(true);
        rvPermitList.setAdapter(permitListAdapter);
        permitListAdapter.notifyDataSetChanged();
        permitListAdapter.setIClickListener(new EssentialPermitListAdapter.CollectionItemClickListener() {
            @Override
            public void onClickAction(View view, Data data) {
                String qrCodeUrl = data.getQrCodeUrl();
                String qrCodeId = data.getQrCodeId();
                // A permit without a QR code url does nothing on tap; otherwise its QR id and
                // record id go along, with the permit flag passed as the string "true".
                if (qrCodeUrl != null && !qrCodeUrl.isEmpty()) {
                    Intent intent = new Intent(context, QrcodeDetailActivity.class);
                    intent.putExtra("accessUrl", qrCodeUrl);
                    intent.putExtra("encodeData", qrCodeId);
                    intent.putExtra("mongoId", data.getId());
                    intent.putExtra("permit", "true");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Emptying the quota list before refetching matters because each reply appends one row;
        // without it, leaving and returning twice would show three copies of the same record.
        page=0;
        essentialServiceAdapter.clearAll();
        callCompanyAPI("");
        // Returns to the Quota tab; if it is already selected, TabLayout calls the empty reselect
        // callback instead of onTabSelected.
        tabLayout.selectTab(tabLayout.getTabAt(0));

    }

    @Override
    protected void onDestroy() {
        // Disposes pending subscriptions before the activity goes away, so their callbacks no
        // longer touch its views.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Builds an ACTION_FIND_QUOTA request for the current user and domain with an empty zone and
     * the fixed page settings, then hands it to callFindCompanyList.
     */
    private void callCompanyAPI(String idNumber) {
        EssentialServiceRequest request = new EssentialServiceRequest();
        EssentialRequestBody requestBody = new EssentialRequestBody();
        requestBody.setUserId(userId);
        requestBody.setDomain(domain);
        requestBody.setZone("");
        requestBody.setPage(page);
        requestBody.setPageSize(pageSize);
        request.setActionCode("ACTION_FIND_QUOTA");
        request.setRequestBody(requestBody);
        callFindCompanyList(request);
    }


    private void listner() {

        // Empties the identity field and the list, then reruns the unfiltered permit search for
        // the current applicationId.
        imgClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtIdentityNumber.setText("");
                permitListAdapter.clearAll();
                permitListAdapter.notifyDataSetChanged();
                com.nordatec.bw.iam.data.network.model.createPermit.RequestBody requestbody = new com.nordatec.bw.iam.data.network.model.createPermit.RequestBody();
                requestbody.setApplicationId(applicationId);
                requestbody.setPage(page);
                requestbody.setPageSize(pageSize);


                // Orders results by timestamp, descending.
                requestbody.setSortBy("timestamp desc");

                CreatePermitRequest createPermitRequest = new CreatePermitRequest();
                createPermitRequest.setActionCode("ACTION_FINDPAGE_PERMIT");
                createPermitRequest.setRequestBody(requestbody);
                findPermit(createPermitRequest);


            }
        });

        // Same request as the unfiltered search plus the typed identity number; an empty field
        // sends an empty string as the identity.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permitListAdapter.clearAll();
                permitListAdapter.notifyDataSetChanged();
                com.nordatec.bw.iam.data.network.model.createPermit.RequestBody requestbody = new com.nordatec.bw.iam.data.network.model.createPermit.RequestBody();
                requestbody.setUserIdentity(edtIdentityNumber.getText().toString());
                requestbody.setApplicationId(applicationId);
                requestbody.setPage(page);
                requestbody.setPageSize(pageSize);


                requestbody.setSortBy("timestamp desc");

                CreatePermitRequest createPermitRequest = new CreatePermitRequest();
                createPermitRequest.setActionCode("ACTION_FINDPAGE_PERMIT");
                createPermitRequest.setRequestBody(requestbody);
                findPermit(createPermitRequest);

            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CreateEssentialPermitActivity.class);
                startActivity(intent);
            }
        });

        // Tab 0 shows the quota list; any other tab shows the permit panel and reloads permits
        // every time it is selected, so they reflect the current applicationId.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    rvEssentialList.setVisibility(View.VISIBLE);
                    rlPermits.setVisibility(View.GONE);
                } else {
                    rvEssentialList.setVisibility(View.GONE);
                    rlPermits.setVisibility(View.VISIBLE);
                    com.nordatec.bw.iam.data.network.model.createPermit.RequestBody requestbody = new com.nordatec.bw.iam.data.network.model.createPermit.RequestBody();
                    requestbody.setApplicationId(applicationId);
                    requestbody.setPage(page);
                    requestbody.setPageSize(pageSize);

                    requestbody.setSortBy("timestamp desc");

                    CreatePermitRequest createPermitRequest = new CreatePermitRequest();
                    createPermitRequest.setActionCode("ACTION_FINDPAGE_PERMIT");
                    createPermitRequest.setRequestBody(requestbody);
                    findPermit(createPermitRequest);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The floating button opens ValidatePermitActivity with no extras.
        btnCreatePermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EssentialServiceActivity.this, ValidatePermitActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the vertical quota list with an empty adapter; rows arrive later from
     * callFindCompanyList.
     */
    private void setSearchList() {
        essentialServiceAdapter = new EssentialServiceAdapter(context);
        rvEssentialList.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        rvEssentialList.setHasFixedSize(true);
        rvEssentialList.setAdapter(essentialServiceAdapter);
        essentialServiceAdapter.notifyDataSetChanged();
        essentialServiceAdapter.setIClickListener(new EssentialServiceAdapter.CollectionItemClickListener() {
            @Override
            public void onClickAction(View view, Content content) {

            }

            @Override
            public void onClickEditAction(View view, Content content) {

            }

            @Override
            public void onClickMobileEditAction(View view, Content content) {

            }

            @Override
            public void onClickCancelAction(View view, Content content) {

            }

            @Override
            public void onClickRejectAction(View view, Content content) {

            }
        });


    }


    /**
     * Shows the progress bar and asks the repository for the essential-service record by userId;
     * the reply is handled on the main thread.
     */
    public void callFindCompanyList(EssentialServiceRequest essentialServiceRequest) {
        try {

            progressBar.setVisibility(View.VISIBLE);

            compositeDisposable.add(baseRepository.getEssentialServicesByCompanyId(userId, dataManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RestSuccessConsumer<EssentialServiceSingalResponse>() {
                                   @Override
                                   public void success(EssentialServiceSingalResponse result) {

                                       progressBar.setVisibility(View.GONE);
                                       // A non-null record is wrapped in a one-item list, its id
                                       // is kept in applicationId, and the list and tabs are
                                       // shown. With no record the apply-for-quota panel replaces
                                       // the list.
                                       if (result.getData() != null) {

                                           List dataList = new ArrayList<>();
                                           dataList.add(result.getData());
                                           applicationId = result.getData().getId();
                                           essentialServiceAdapter.addItems(dataList);
                                           essentialServiceAdapter.notifyDataSetChanged();
                                           llApplyQuota.setVisibility(View.GONE);
                                           rvEssentialList.setVisibility(View.VISIBLE);
                                           tabLayout.setVisibility(View.VISIBLE);


                                       } else {
                                           essentialServiceAdapter.notifyDataSetChanged();
                                           llApplyQuota.setVisibility(View.VISIBLE);
                                           rvEssentialList.setVisibility(View.GONE);
                                       }
                                   }

                               },
                            new RestErrorConsumer() {
                                @Override
                                public void error(RestError restError) {
                                    // On failure the progress bar is hidden and the error message
                                    // is shown as a toast.
                                    progressBar.setVisibility(View.GONE);
                                    onToast(restError.getError().getMessage());
                                    hideLoading();


                                }
                            }));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the loading bar, runs the permit search on an IO thread and passes the reply to
     * onFindPermitResponse on the main thread; a failure shows a toast instead.
     */
    public void findPermit(CreatePermitRequest requestbody) {
        showLoading();
        compositeDisposable.add(baseRepository.findPermit(requestbody, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<FilterPermitResponse>() {
                               @Override
                               public void success(FilterPermitResponse filterPermitResponse) {
                                   hideLoading();
                                   onFindPermitResponse(filterPermitResponse);


                               }

                           },
                        new RestErrorConsumer() {
                            @Override
                            public void error(RestError restError) {
                                onToast(restError.getError().getMessage());
                                hideLoading();

                            }
                        }));


    }

    public void onFindPermitResponse(FilterPermitResponse filterPermitResponse) {
        // The list is always cleared first, so a reply with no data or an empty content list
        // leaves it empty.
        permitListAdapter.clearAll();
        permitListAdapter.notifyDataSetChanged();
        if (filterPermitResponse != null) {
            if (filterPermitResponse.getData() != null &&  filterPermitResponse.getData().getContent()!=null && filterPermitResponse.getData().getContent().size() > 0) {
                permitListAdapter.addItems(filterPermitResponse.getData().getContent());
                permitListAdapter.notifyDataSetChanged();
            }

        } else {
            // A null reply is only logged; the list stays cleared.
            Log.d("API", String.valueOf(filterPermitResponse));
        }


    }

    @Override
    public void onRefresh() {

    }

    private void onToast(String error) {
        // Concatenating with "" turns a null message into the text "null" rather than throwing.
        Toast.makeText(context, "" + error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showLoading() {
        // The null check covers calls made before binding or after the bindings are cleared.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
