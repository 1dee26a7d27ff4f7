/*
 * Drives the home screen: it reads the login type and user fields stored in shared preferences,
 * shows the individual, company or checkpoint panel, and loads that user's QR scan history into a
 * paged list. Scan buttons launch the ZXing scanner, whose result comes back through
 * onActivityResult and is sent with device details as an ACTION_SCAN_QR request; the returned
 * permit then opens a detail screen. The history can also be emailed, and the server's file
 * response is streamed to Downloads by a background task whose progress updates end in a dialog
 * that opens the file. Both lists share the page, loading and previousTotal counters, scans share
 * profileType, and QR values cached from a user or company lookup feed the view-QR buttons.
 * Requests run on the io scheduler, deliver on the main thread and sit in disposables cleared in
 * onDestroyView, while a 401 error logs the user out.
 */
package com.nordatec.bw.iam.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.custom.SmartRecyclerView;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.Data;
import com.nordatec.bw.iam.data.network.model.Register.UserFilter;
import com.nordatec.bw.iam.data.network.model.Register.UserFilterRequest;
import com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse.RegisterFilterResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyFindResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.company.RequestBody;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.permit.UserPermitSearchResponse;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.HistoryPermitSearchResponse;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.QrScanEvent;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.QrScanEventFilterRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.User;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.PermitDetailActivity;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;
import com.nordatec.bw.iam.ui.SearchHistoryAdapter;
import com.nordatec.bw.iam.ui.ValidateActivity;
import com.nordatec.bw.iam.ui.ViewPermitDetailActivity;
import com.nordatec.bw.iam.ui.createessentialpermit.EssentialServiceActivity;
import com.nordatec.bw.iam.ui.eventtracking.EventTrackingActivity;
import com.nordatec.bw.iam.ui.newPermit.NewPermitActivity;
import com.nordatec.bw.iam.ui.search.SearchActivity;
import com.nordatec.bw.iam.ui.register.newUser.NewUserActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.utils.ValidationUtils;
import com.nordatec.bw.iam.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.ResponseBody;

public class HomeFragment extends BaseFragment {

    /**
     * Views below are injected by ButterKnife.bind in onCreateView and are null before that. The
     * individual, company and checkpoint layouts are the three panels that setUp shows or hides by
     * login type.
     */
    @BindView(R.id.btn_scan_permit)
    Button btnScanPermit;
    @BindView(R.id.rv_permit_list)
    SmartRecyclerView rvPermitList;
    @BindView(R.id.individual)
    LinearLayout individual;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.checkpoint)
    LinearLayout checkpoint;
    @BindView(R.id.btn_applied_essential_service)
    Button btnAppliedEssentialService;
    @BindView(R.id.rv_scan_history)
    SmartRecyclerView rvScanHistoryCmp;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.ll_refresh_cmp_history)
    LinearLayout llRefreshCmpHistory;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_download_cmp)
    LinearLayout llDownloadCmp;
    @BindView(R.id.ll_new_user)
    LinearLayout llNewUser;
    @BindView(R.id.ll_permit)
    LinearLayout llPermit;
    @BindView(R.id.ll_scan_qr)
    LinearLayout llScanQr;
    @BindView(R.id.ll_scan_qr_ind)
    LinearLayout llScanQrInd;
    @BindView(R.id.new_permit)
    AppCompatButton newPermit;
    @BindView(R.id.ll_event_tracking)
    LinearLayout llEventTracking;
    @BindView(R.id.ll_validate)
    LinearLayout llValidate;
    @BindView(R.id.ll_view_qr_in)
    LinearLayout llViewQrIn;
    @BindView(R.id.ll_id_number)
    LinearLayout llIdNumber;
    @BindView(R.id.edt_permit_number)
    AppCompatEditText edtPermitNumber;
    @BindView(R.id.ll_view_qr)
    LinearLayout llViewQr;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String email;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mIndLayoutManager;
    /**
     * True while a page request is in flight or while the last page has not yet grown the list. A
     * scroll listener asks for the next page only after it sees the item count pass previousTotal,
     * which sets this false.
     */
    private boolean loading = true;
    /**
     * Scratch values written by whichever scroll listener fires. They are only meaningful inside
     * that one onScrolled call.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Item count recorded when the last page was seen to land. A larger count from the layout
     * manager is how the scroll listeners detect that a requested page arrived.
     */
    private int previousTotal;
    /**
     * Zero-based page index shared by the user and company history lists. Refresh and onResume
     * reset it to 0, and scrolling increments it before each request.
     */
    int page = 0;
    /**
     * Sent as the request page size. The scroll listeners also use it as the look-ahead: the next
     * page is asked for once this many items or fewer remain below the visible window.
     */
    int pageSize = 15;
    /**
     * Filled from shared preferences in setUp, each with an empty-string default. userName is
     * upper-cased into history and scan requests, so it must be non-null before any handler runs.
     */
    private String mobile, name, userName, userId, firstName, lastName;
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    /**
     * Login type from preferences. "0" shows the individual panel and "2" the company panel, and
     * any other value shows the checkpoint panel. "3" also makes onActivityResult open scanned
     * content locally instead of calling the server. The empty default keeps equals calls in
     * onResume safe.
     */
    private String userType = "";
    private Context context;
    private IntentIntegrator qrScan;
    /**
     * Shared by the company lookup (onUserDetailResponse) and the individual view-QR lookup
     * (getUserByFilter), whichever ran last. Empty or null means no QR is available, and the
     * company view-QR button then shows the awaiting-approval toast.
     */
    private String qrCodeUrl = "";
    private String qrCodeId = "";
    /**
     * Set to "CMP" or "USR" by the two scan buttons before the scanner starts. callApi sends it
     * and display forwards it. btnScanPermit leaves whatever value was set last, which is null if
     * neither button was used.
     */
    private String profileType;
    /**
     * Record id taken from the company lookup and passed as "mongoId" when the company QR detail
     * screen opens.
     */
    private String mongoId;
    /**
     * Adapter for the individual list, tagged "USR". searchCompanyHistoryAdapter below serves the
     * company list, tagged "CMP".
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHistoryAdapter searchCompanyHistoryAdapter;
    /**
     * versionName and version are refreshed by getDeviceInfo before each scan request. version
     * stays -1 until a Build.VERSION_CODES constant matches the device.
     */
    String currentVersion, latestVersion, versionName;
    int version = -1;
    Dialog playStoreUpdateDialog;
    /**
     * The task currently writing a downloaded file. saveToDisk reports progress through this
     * field, so it must be assigned before execute is called.
     */
    private DownloadZipFileTask downloadZipFileTask;
    /**
     * Action name for local broadcasts handled by mBroadcastReceiver.
     */
    private static final String PROGRESS_UPDATE = "progress_update";
    /**
     * Set by the email dialog before the download request. saveToDisk writes to this name in
     * Downloads and openFileDialog opens the same name, so both touch the same file.
     */
    private String downloadFileName;
    private Data updateUserData;

    /**
     * ButterKnife binds first because setUp and setListner use the injected views. The unbinder
     * goes to the base class so the bindings can be released later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        setListner();
        getBundleData();
        return view;
    }

    /**
     * Builds the company history list. mLayoutManager is kept in a field because the company
     * scroll listener reads its child count, item count and first visible position.
     */
    private void setScanHistoryList() {
        searchCompanyHistoryAdapter = new SearchHistoryAdapter(context, "CMP");
        rvScanHistoryCmp.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvScanHistoryCmp.setLayoutManager(mLayoutManager);
        rvScanHistoryCmp.setAdapter(searchCompanyHistoryAdapter);
        searchCompanyHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the individual history list, with mIndLayoutManager kept for the individual scroll
     * listener's position checks.
     */
    private void setPermitList() {
        searchHistoryAdapter = new SearchHistoryAdapter(context, "USR");
        rvPermitList.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        mIndLayoutManager = new LinearLayoutManager(getActivity());
        rvPermitList.setLayoutManager(mIndLayoutManager);
        rvPermitList.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Wires every click and scroll handler. The handlers read userName, adapters and the paging
     * counters when they fire, so setUp must already have filled them, which onCreateView's call
     * order ensures.
     */
    private void setListner() {
        btnAppliedEssentialService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EssentialServiceActivity.class);
                startActivity(intent);
            }
        });

        // Endless scrolling for the company list. Example with pageSize 15: the first page lands
        // with 15 items, previousTotal 0 and loading true. On a scroll, 15 > 0 sets loading false
        // and previousTotal 15. With 8 visible from position 0, 15 - 8 = 7 <= 0 + 15, so page
        // becomes 1 and a request goes out with loading true again. No further request goes out
        // until the count exceeds 15.
        rvScanHistoryCmp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //check for scroll down
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Clears loading only once the list has grown past the last recorded total,
                    // which is the sign that the requested page arrived.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // totalItemCount - visibleItemCount - pastVisiblesItems is the number of items
                    // below the visible window. The test asks for a page once that count is
                    // pageSize or fewer.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (pastVisiblesItems + pageSize)) {
                        Log.i("Yaeye!", "end called");
                        // Incremented before the request because callScanAPI reads the page field.
                        // The company response steps it back when the page comes back empty.
                        page++;
                        callScanAPI();
                        loading = true;
                    }
                }
            }
        });

        // Same paging test for the individual list, with the request built here by primary
        // identity number and profile "USR". It shares page, loading and previousTotal with the
        // company listener, and only one of the two panels is visible for a given login type.
        rvPermitList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //check for scroll down
                if (dy > 0) {
                    visibleItemCount = mIndLayoutManager.getChildCount();
                    totalItemCount = mIndLayoutManager.getItemCount();
                    pastVisiblesItems = mIndLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (pastVisiblesItems + pageSize)) {
                        Log.i("Yaeye!", "end called");
                        page++;
                        QrScanEvent qrScanEvent = new QrScanEvent();
                        qrScanEvent.setPrimaryIdentityNumber(userName.toUpperCase());
                        qrScanEvent.setProfileType("USR");
                        qrScanEvent.setDomain("default");
                        qrScanEvent.setSortBy("time desc");
                        qrScanEvent.setPage(page);
                        qrScanEvent.setPageSize(pageSize);

                        QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
                        qrScanEventFilterRequest.setRequestBody(qrScanEvent);
                        getScanHistory(qrScanEventFilterRequest);
                        // Set after the request is queued so later scroll events send nothing
                        // until the new page grows the list past previousTotal.
                        loading = true;
                    }
                }
            }
        });

        llEventTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EventTrackingActivity.class);
                startActivity(intent);
            }
        });

        // Restarts user history from page 0. As at first show, loading holds until that page
        // grows the list past previousTotal, so the next scrolls page again one page at a time.
        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first matters because getScanHistory appends each page to the adapter
                // rather than replacing its contents.
                searchHistoryAdapter.clearAll();
                page = 0;
                loading = true;
                previousTotal = 0;
                QrScanEvent qrScanEvent = new QrScanEvent();
                qrScanEvent.setPrimaryIdentityNumber(userName.toUpperCase());
                qrScanEvent.setProfileType("USR");
                qrScanEvent.setDomain("default");
                qrScanEvent.setSortBy("time desc");
                qrScanEvent.setPage(page);
                qrScanEvent.setPageSize(pageSize);

                QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
                qrScanEventFilterRequest.setRequestBody(qrScanEvent);
                getScanHistory(qrScanEventFilterRequest);
            }
        });

        // Same restart for the company list. page is reset before callScanAPI because that method
        // builds its request from the field.
        llRefreshCmpHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCompanyHistoryAdapter.clearAll();
                page = 0;
                loading = true;
                previousTotal = 0;
                callScanAPI();
            }
        });

        // Both download buttons open the same email dialog, which picks the user or company
        // request from userType.
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmailDialog();
            }
        });

        llDownloadCmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmailDialog();
            }
        });


        llPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });

        llNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);
                Intent intent = new Intent(context, NewUserActivity.class);
                startActivity(intent);
            }
        });

        llValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openActivity(getActivity(), ValidateActivity.class, null);
            }
        });

        // Fetches the user profile on every tap. The non-empty key "viewQr" makes getUserByFilter
        // open the QR detail screen instead of the permit detail screen.
        llViewQrIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserFilter userFilter = new UserFilter();
                userFilter.setPrimaryIdentityNumber(userName.toUpperCase());

                UserFilterRequest userFilterRequest = new UserFilterRequest();
                userFilterRequest.setActionCode("ACTION_GET_USERPROFILE");
                userFilterRequest.setRequestBody(userFilter);

                getUserByFilter(userFilterRequest, "viewQr");
            }
        });

        // Uses the QR values cached by the company lookup started in setUp. If that lookup has not
        // returned, failed or had no URL, the awaiting-approval toast is shown instead.
        llViewQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qrCodeUrl != null && !qrCodeUrl.isEmpty()){
                    Intent intent = new Intent(context, QrcodeDetailActivity.class);
                    intent.putExtra("accessUrl", qrCodeUrl);
                    intent.putExtra("encodeData", qrCodeId);
                    intent.putExtra("mongoId", mongoId);
                    intent.putExtra("profileType", "CMP");
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "awaiting approval, cannot share QR code... ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // profileType must be set before the scan starts because callApi and display read it when
        // the result comes back through onActivityResult.
        llScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileType = "CMP";
                IntentIntegrator.forSupportFragment(HomeFragment.this).initiateScan();
            }
        });

        llScanQrInd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileType = "USR";
                IntentIntegrator.forSupportFragment(HomeFragment.this).initiateScan();
            }
        });

        // Starts a scan without touching profileType, so the request carries the value from the
        // last company or individual scan button, or null.
        btnScanPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentIntegrator.forSupportFragment(HomeFragment.this).initiateScan();
            }
        });

        newPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, NewPermitActivity.class));
            }
        });

    }

    private void getBundleData() {
        Bundle extra = getArguments();
        if (extra != null) {
            if (extra.containsKey(Constants.KEY_USER)) {

            }

        }
    }

    /**
     * context is set first because AppDataManager, the adapters and the permission check use it.
     * setBaseUrl runs before any request is built. The individual history is loaded in onResume,
     * not here, while the company branch starts the company lookup right away.
     */
    @Override
    protected void setUp(View view) {
        context = getActivity();
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        // Request code 101 is the one onRequestPermissionsResult answers with the granted toast.
        askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
        // Paired with the unregister call in onDestroyView.
        registerReceiver();
        qrScan = new IntentIntegrator(getActivity());
        setPermitList();
        setScanHistoryList();
        email = dataManager.getSharedPreference().get(Constants.PREF_KEY_EMAIL, "");
        mobile = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");
        name = getDataManager().getSharedPreference().get(Constants.PREF_KEY_NAME, "");
        userName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_NAME, "");
        userId = getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");
        firstName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME, "");
        lastName = getDataManager().getSharedPreference().get(Constants.PREF_KEY_LAST_NAME, "");
        userType = dataManager.getSharedPreference().get(Constants.KEY_LOGIN_TYPE, "");
        if (userType.equals("0")) {
            individual.setVisibility(View.VISIBLE);
            company.setVisibility(View.GONE);
            checkpoint.setVisibility(View.GONE);
        } else if (userType.equals("2")) {
            individual.setVisibility(View.GONE);
            company.setVisibility(View.VISIBLE);
            checkpoint.setVisibility(View.GONE);
            // ACTION_FIND_COMPANY by registration number. Unlike the history and scan requests,
            // userName is sent here without upper-casing. The reply fills qrCodeUrl, qrCodeId and
            // mongoId for the company view-QR button.
            RequestBody requestBody = new RequestBody();
            requestBody.setRegistrationNumber(userName);
            requestBody.setDomain("default");
            CompanyRegistrationReq companyRegistrationReq = new CompanyRegistrationReq();
            companyRegistrationReq.setActionCode("ACTION_FIND_COMPANY");
            companyRegistrationReq.setRequestBody(requestBody);
            getUserDetail(companyRegistrationReq);
        } else {
            individual.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
            checkpoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a company history request for the current page, keyed by registration number with no
     * profile type. Results are appended to the company list by callScanCompanyHistoryList.
     */
    private void callScanAPI() {
        QrScanEvent qrScanEvent = new QrScanEvent();
        qrScanEvent.setRegistrationNumber(userName.toUpperCase());
        qrScanEvent.setDomain("default");
        qrScanEvent.setPage(page);
        qrScanEvent.setPageSize(pageSize);
        qrScanEvent.setSortBy("time desc");

        QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
        qrScanEventFilterRequest.setRequestBody(qrScanEvent);
        callScanCompanyHistoryList(qrScanEventFilterRequest);

    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * mBroadcastReceiver.
     */
    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PROGRESS_UPDATE);
        bManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver added in setUp. It also clears compositeDisposable, which holds the
     * history and download requests, and the container from getCompositeDisposable, which holds
     * the user, company and scan requests, so no callback runs against views being torn down.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        compositeDisposable.clear();
        getCompositeDisposable().clear();
        super.onDestroyView();
    }

    /**
     * Reloads page 0 each time the fragment resumes, so returning from a scan or detail screen
     * shows the latest history. The checkpoint panel loads no history, and counters are reset so
     * scrolling pages from the start again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userType.equals("0")) {
            page = 0; loading = true; previousTotal = 0;
            searchHistoryAdapter.clearAll();
            searchHistoryAdapter.notifyDataSetChanged();
            QrScanEvent qrScanEvent = new QrScanEvent();
            qrScanEvent.setPrimaryIdentityNumber(userName.toUpperCase());
            qrScanEvent.setProfileType("USR");
            qrScanEvent.setDomain("default");
            qrScanEvent.setSortBy("time desc");
            qrScanEvent.setPage(page);
            qrScanEvent.setPageSize(pageSize);

            QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
            qrScanEventFilterRequest.setRequestBody(qrScanEvent);
            getScanHistory(qrScanEventFilterRequest);
        } else if (userType.equals("2")) {
            page = 0; loading = true; previousTotal = 0;
            searchCompanyHistoryAdapter.clearAll();
            searchCompanyHistoryAdapter.notifyDataSetChanged();
            callScanAPI();
        }
    }

    /**
     * Looks up permits by mobile number with ACTION_FINDPERMIT_CUSTOM. Unlike the history calls, a
     * non-empty result replaces the individual list's contents, while an empty result leaves the
     * list as it was.
     */
    public void callUserPermitList(String number) {
        UserPermit userPermit = new UserPermit();
        userPermit.setMobile(number);
        GenrateQrRequest genrateQrRequest = new GenrateQrRequest();
        genrateQrRequest.setActionCode("ACTION_FINDPERMIT_CUSTOM");
        genrateQrRequest.setRequestBody(userPermit);
        showLoading();
        compositeDisposable.add(baseRepository.getUserPermit(genrateQrRequest, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<UserPermitSearchResponse>() {
                    @Override
                    public void success(UserPermitSearchResponse data) {
                        hideLoading();
                        if (data != null) {
                            if (data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                                searchHistoryAdapter.clearAll();
                                searchHistoryAdapter.addItems(data.getData().getContent());
                                searchHistoryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.d("API", data.getMessage().toString());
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
     * Fetches one page of individual scan history and appends it. The download button is shown
     * once any page has content. An empty page leaves both the list and the page counter
     * unchanged, so loading stays true until a refresh or resume.
     */
    public void getScanHistory(QrScanEventFilterRequest qrScanEventFilterRequest) {
        showLoading();
        compositeDisposable.add(baseRepository.getScanPermitHistory(qrScanEventFilterRequest, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<HistoryPermitSearchResponse>() {
                    @Override
                    public void success(HistoryPermitSearchResponse data) {
                        hideLoading();
                        if (data != null) {
                            if (data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                                llDownload.setVisibility(View.VISIBLE);
                                List<UserPermit> content = data.getData().getContent();
                                searchHistoryAdapter.addItems(content);
                                searchHistoryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.d("API", data.getMessage().toString());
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
     * Concatenating with "" turns a null message into the text "null" instead of throwing.
     */
    private void onToast(String mMessage) {
        Toast.makeText(context, "" + mMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The null check keeps a callback that arrives before binding, or after ButterKnife's unbinder
     * clears the views, from throwing.
     */
    @Override
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Looks up a user profile and uses only the first record. An empty mKey opens the permit
     * detail screen. Any other key caches that record's QR URL and id into the shared fields,
     * overwriting company values, and opens the QR detail screen or shows the awaiting-approval
     * toast. mKey must be non-null.
     */
    public void getUserByFilter(UserFilterRequest userFilterRequest, String mKey) {
        hideKeyboard();
        showLoading();
        getCompositeDisposable().add(getBaseRepository().getUserByFilter(userFilterRequest, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<RegisterFilterResponse>() {
                    @Override
                    public void success(RegisterFilterResponse data) {
                        hideLoading();
                        if (data != null) {
                            if (data.getData() != null) {
                                if (data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                                    if (mKey.isEmpty()) {
                                        Intent intent = new Intent(context, PermitDetailActivity.class);
                                        intent.putExtra("data", data.getData().getContent().get(0));
                                        startActivity(intent);
                                    } else {
                                        qrCodeUrl = data.getData().getContent().get(0).getQrCodeUrl();
                                        qrCodeId = data.getData().getContent().get(0).getQrCodeId();
                                        if (qrCodeUrl != null && !qrCodeUrl.isEmpty()) {
                                            Intent intent = new Intent(context, QrcodeDetailActivity.class);
                                            intent.putExtra("accessUrl", qrCodeUrl);
                                            intent.putExtra("encodeData", qrCodeId);
                                            intent.putExtra("mongoId", data.getData().getContent().get(0).getId());
                                            intent.putExtra("profileType", "USR");
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(context, "awaiting approval, cannot share QR code... ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "No user found", Toast.LENGTH_SHORT).show();
                                }
                                // Clears the permit number field whenever data is present,
                                // including when no user was found.
                                edtPermitNumber.setText("");
                            }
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
     * Runs the company lookup and passes the reply to onUserDetailResponse. A failed lookup leaves
     * the cached QR fields as they were.
     */
    public void getUserDetail(CompanyRegistrationReq companyRegistrationReq) {
        showLoading();
        getCompositeDisposable().add(getBaseRepository().findCompanyReg(companyRegistrationReq, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<CompanyFindResponse>() {
                    @Override
                    public void success(CompanyFindResponse data) {
                        hideLoading();
                        onUserDetailResponse(data);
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
     * Takes the first company record only. When the content is missing or empty, qrCodeUrl,
     * qrCodeId and mongoId keep their previous values, which are empty strings or null until a
     * lookup succeeds.
     */
    public void onUserDetailResponse(CompanyFindResponse data) {
        if (data != null) {
            if (data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                List<RequestBody> content = data.getData().getContent();

                    if (content.get(0) != null) {
                        qrCodeUrl = content.get(0).getQrCodeUrl();
                        qrCodeId = content.get(0).getQrCodeId();
                        mongoId = content.get(0).getId();
                    }
            }
        }
    }

    /**
     * parseActivityResult returns null for request codes that are not the scanner's, and those go
     * to super. Null contents means nothing was read; outside login type "3", an empty request is
     * still sent, and if it fails the missing-QR dialog appears because identityNo is empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), "Result Not Found", Toast.LENGTH_LONG).show();
                if (!userType.equals("3")) {
                    callApi("", "");
                }
            } else {
                // For login type "3" the raw scanned text becomes the permitId of the local view
                // screen, and no scan request is sent.
                if (userType.equals("3")) {
                    Intent intent = new Intent(context, ViewPermitDetailActivity.class);
                    intent.putExtra("permitId", result.getContents());
                    startActivity(intent);
                } else {
                    callApi(result.getContents(), "");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * encodedContent is the scanned text and identityNo an ID number; the caller passes one and
     * leaves the other empty. The success reply opens the permit screen through display, and the
     * error dialog wording depends on whether an ID number was sent.
     */
    public void callApi(String encodedContent, String identityNo) {
        edtPermitNumber.setText("");
        // Must run before the request is built, because the OS name and version fields read
        // versionName and version.
        getDeviceInfo();

        User user = new User();
        user.setId(userId);
        user.setAccountName(firstName);
        user.setLastName(lastName);
        user.setUsername(userName.toUpperCase());


        ScanQrRequest scanQrRequest = new ScanQrRequest();
        scanQrRequest.setEncodedContent(encodedContent);
        scanQrRequest.setScannedBy(user);
        scanQrRequest.setOsName(versionName);
        scanQrRequest.setOsVersion(String.valueOf(version));
        // Joins the manufacturer brand and the model name with a space.
        scanQrRequest.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        scanQrRequest.setScanInfo("Check-In");
        scanQrRequest.setProfileType(profileType);
        scanQrRequest.setIdentityNumber(identityNo);

        ScanQrActionBody scanQrActionBody = new ScanQrActionBody();
        scanQrActionBody.setActionCode("ACTION_SCAN_QR");
        scanQrActionBody.setRequestBody(scanQrRequest);

        getCompositeDisposable().add(getBaseRepository().scanQrRequest(scanQrActionBody, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<UserPermit>() {
                    @Override
                    public void success(UserPermit data) {
                        hideLoading();
                        display(data);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        hideLoading();
                        // A non-empty identityNo means the lookup was by ID number, so the message
                        // blames the ID. Otherwise it blames the QR code.
                        if (identityNo != null && !identityNo.isEmpty()) {
                            callDialog("Oops !", "Incorrect ID number of user is not registered");
                        } else {
                            callDialog("Oops !", "Use correct Qr code / No QR code detected");
                        }

                    }
                }));
    }

    /**
     * Opens the permit detail screen with the server's permit and the profileType current at the
     * time of the reply.
     */
    public void display(UserPermit userPermit) {
        Intent intent = new Intent(context, PermitDetailActivity.class);
        intent.putExtra("permit", userPermit);
        intent.putExtra("profileType", profileType);
        startActivity(intent);
    }

    /**
     * Builds a single-button dialog. BadTokenException is caught because showing a dialog can
     * throw it when the host activity's window is already gone as a late callback arrives.
     */
    private void callDialog(String mHead, String mMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mHead);
        builder.setMessage(mMessage);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("WindowManagerBad ", e.toString());
        }
    }


    /**
     * Walks every public constant of Build.VERSION_CODES and keeps in versionName and version the
     * one whose value is the running device's SDK_INT.
     * field.getInt ignores its object argument because these fields are static.
     */
    private void getDeviceInfo() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();

            try {
                // If no constant equals SDK_INT, versionName keeps its earlier value (null on
                // first use) and version stays at -1 or at the last match.
                if (field.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    versionName = fieldName;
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
     * Asks the server to email the history as a file and also return it as the body. The success
     * toast appears before the file is written. A new DownloadZipFileTask is stored in the field
     * first, because saveToDisk reports progress through it, and then it writes the body in the
     * background.
     */
    public void callDownloadcanHistoryList(QrScanEventFilterRequest qrScanEventFilterRequest) {
        try {
            showLoading();
            compositeDisposable.add(baseRepository.getDownloadScanPermitHistory(qrScanEventFilterRequest, dataManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<ResponseBody>() {
                        @Override
                        public void success(ResponseBody data) {
                            hideLoading();
                            if (data != null) {
                                Toast.makeText(context, "Email sent successfully.", Toast.LENGTH_LONG).show();
                                //Write file
                                downloadZipFileTask = new DownloadZipFileTask();
                                downloadZipFileTask.execute(data);
                            }
                        }
                    }, new RestErrorConsumer() {
                        @Override
                        public void error(RestError error) {
                            hideLoading();
                            errorHandling(error);
                        }
                    }));

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Streams the body into Downloads under the given name in 4096-byte chunks, replacing any file
     * already there. Each chunk publishes a pair of bytes written so far and the content length.
     * The pair (100, 100) marks completion and (-1, -1) marks failure. It runs on the AsyncTask
     * worker thread.
     */
    private void saveToDisk(ResponseBody body, String filename) {
        try {
            File destinationFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), filename);

            InputStream is = null;
            OutputStream os = null;

            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);
                byte data[] = new byte[4096];
                // contentLength is -1 when the length is unknown. onProgressUpdate then skips the
                // percentage because the second value is not positive.
                long fileSize = body.contentLength();
                Log.d("log", "File Size=" + fileSize);
                int count;
                int progress = 0;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    progress += count;
                    Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
                    // Called from the worker thread. AsyncTask delivers each pair to
                    // onProgressUpdate on the main thread.
                    downloadZipFileTask.doProgress(pairs);
                    Log.d("log", "Progress: " + progress + "/" + fileSize + " >>>> " + (float) progress / fileSize);
                }

                os.flush();

                Log.d("log", "destination file =" + destinationFile.getParent());

                // Completion sentinel: a first value of 100 makes onProgressUpdate show the
                // success toast and open the file dialog.
                downloadZipFileTask.doProgress(new Pair<>(100, 100L));
            } catch (IOException e) {
                e.printStackTrace();

                // Failure sentinel, followed by an early return. The finally block still closes
                // whichever streams were opened.
                downloadZipFileTask.doProgress(new Pair<>(-1, -1L));
                Log.d("log", "Failed to save the file!");
                return;
            } finally {
                if (is != null) is.close();
                if (os != null) os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("log", "Failed to save the file!");
        }
    }

    /**
     * When the permission is missing, both branches request it with the given code, whether or not
     * a rationale should be shown, and the system result carries that code back.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getActivity(), "Permission was denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the current state of the first permission rather than grantResults, so permission must
     * hold at least one entry. Only request code 101 shows the granted toast, while a denial shows
     * its toast for any code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (ActivityCompat.checkSelfPermission(getActivity(), permission[0])
                == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 101) {
                Toast.makeText(getActivity(), "Permission granted", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable dialog prefilled with the stored email, so only its buttons close it.
     * OK checks for an empty and then an invalid address and stays open on either. A valid address
     * sends ACTION_DOWNLOAD_CUSTOM in XLSX form, by primary identity number for login type "0" or
     * by registration number otherwise, with a matching file name.
     */
    public void sendEmailDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_email, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitle("Send over E-Mail");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Travel history will be sent to below email address");

        EditText edtEmail = dialogView.findViewById(R.id.edt_email);
        edtEmail.setText(email);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userType.equals("0")) {
                    if (!edtEmail.getText().toString().isEmpty()) {
                        if (ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtEmail))) {
                            QrScanEvent qrScanEvent = new QrScanEvent();
                            qrScanEvent.setPrimaryIdentityNumber(userName.toUpperCase());
                            qrScanEvent.setProfileType("USR");
                            qrScanEvent.setDomain("default");
                            qrScanEvent.setSortBy("time desc");
                            qrScanEvent.setEmail(edtEmail.getText().toString());

                            QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
                            qrScanEventFilterRequest.setRequestBody(qrScanEvent);
                            qrScanEventFilterRequest.setActionCode("ACTION_DOWNLOAD_CUSTOM");
                            qrScanEvent.setDownloadFormat("XLSX");
                            // Set before the request so saveToDisk and openFileDialog later use
                            // this name.
                            downloadFileName = "user_scanhistory.xlsx";
                            callDownloadcanHistoryList(qrScanEventFilterRequest);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(context, "Please enter valid email.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please enter email id for ScanHistory", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!edtEmail.getText().toString().isEmpty()) {
                        if (ValidationUtils.isEmailValid(ViewUtils.getEditTextValue(edtEmail))) {
                            QrScanEvent qrScanEvent = new QrScanEvent();
                            qrScanEvent.setRegistrationNumber(userName.toUpperCase());
                            qrScanEvent.setDomain("default");
                            qrScanEvent.setPage(0);
                            qrScanEvent.setPageSize(0);
                            qrScanEvent.setSortBy("time desc");
                            qrScanEvent.setEmail(edtEmail.getText().toString());

                            QrScanEventFilterRequest qrScanEventFilterRequest = new QrScanEventFilterRequest();
                            qrScanEventFilterRequest.setRequestBody(qrScanEvent);
                            qrScanEventFilterRequest.setActionCode("ACTION_DOWNLOAD_CUSTOM");
                            qrScanEvent.setDownloadFormat("XLSX");
                            downloadFileName = "business_scanhistory.xlsx";
                            callDownloadcanHistoryList(qrScanEventFilterRequest);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(context, "Please enter valid email.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please enter email id for History", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // setView comes before show so the inflated email field and buttons appear in the dialog.
        // BadTokenException is caught because the activity window may already be gone.
        if (alertDialog != null) {
            try {
                alertDialog.setView(dialogView);
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Fetches one page of company history and appends it, showing the download button once content
     * arrives. An empty page steps page back. For example, an empty page 2 returns page to 1, and
     * the list did not grow, so loading stays true and scrolling sends nothing until a refresh or
     * resume resets the counters.
     */
    public void callScanCompanyHistoryList(QrScanEventFilterRequest qrScanEventFilterRequest) {
        try {
            showLoading();
            compositeDisposable.add(baseRepository.getScanPermitHistory(qrScanEventFilterRequest, dataManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<HistoryPermitSearchResponse>() {
                        @Override
                        public void success(HistoryPermitSearchResponse data) {
                            hideLoading();
                            if (data != null) {
                                if (data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                                    llDownloadCmp.setVisibility(View.VISIBLE);
                                    searchCompanyHistoryAdapter.addItems(data.getData().getContent());
                                    searchCompanyHistoryAdapter.notifyDataSetChanged();
                                } else if (page > 0) {
                                    page--;
                                }
                            } else {
                                Log.d("API", data.getMessage().toString());
                            }
                        }
                    }, new RestErrorConsumer() {
                        @Override
                        public void error(RestError error) {
                            hideLoading();
                            errorHandling(error);
                        }
                    }));

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * The OK button opens the downloaded file through a FileProvider content URI with a read grant
     * and the MIME type for xlsx. Constants.FILE_PROVIDER must match a provider declared in the
     * manifest whose paths cover Downloads, or getUriForFile throws. If no app can view the file,
     * nothing happens.
     */
    public void openFileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Open File");
        builder.setMessage("Travel History open in file.");
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), downloadFileName);
                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), Constants.FILE_PROVIDER, file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("WindowManagerBad ", e.toString());
        }
    }

    /**
     * An error code containing "401" shows the message, deletes the stored login data, opens
     * UserActivity on the login fragment and finishes the host activity. Any other error only
     * shows a toast. error.getError() must be non-null, and context must be an Activity, which
     * setUp ensures by assigning getActivity().
     */
    private void errorHandling(RestError error) {
        if (error.getError().getCode().contains("401")) {
            onError(error.getError().getMessage() + "");
            getDataManager().getSharedPreference().deleteLoginData();
            Bundle mBundle = new Bundle();
            mBundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity) context, UserActivity.class, mBundle);
            ((Activity) context).finish();
        } else {
            onToast(error.getError().getMessage());
        }
    }

    /**
     * Writes a downloaded body on a worker thread. Progress values are pairs of bytes written and
     * total length, and the String result is unused. doInBackground handles only the first body
     * passed to execute.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... bodies) {
            saveToDisk(bodies[0], downloadFileName);
            return null;
        }

        /**
         * Runs on the main thread for each published pair. It reacts to the completion sentinel
         * with a toast and the open-file dialog, and to the failure sentinel with a toast. For a
         * positive total it moves the progress bar to the integer percentage.
         */
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("API123", progress[0].second + " ");
            if (progress[0].first == 100)
                Toast.makeText(context, "File downloaded successfully", Toast.LENGTH_SHORT).show();

            //Update progress
            if (progress[0].second > 0) {
                // Example: (4096, 10000) gives 4096 / 10000 * 100 = 40.96, truncated to 40 by the
                // int cast.
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressBar.setProgress(currentProgress);
            }

            if (progress[0].first == -1) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            }

            if (progress[0].first == 100) {
                openFileDialog();
            }
        }

        /**
         * publishProgress is protected, so this exposes it to saveToDisk. That caller runs inside
         * doInBackground, which is the thread AsyncTask expects progress to come from.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this receiver exists before
     * setUp registers it. It shows a toast when a PROGRESS_UPDATE broadcast carries
     * downloadComplete true, and it ignores the broadcast when the extra is missing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in registerReceiver admits only PROGRESS_UPDATE, so action is
            // that string here.
            if (action.equals(PROGRESS_UPDATE)) {
                boolean downloadComplete = intent.getBooleanExtra("downloadComplete", false);
                if (downloadComplete) {
                    Toast.makeText(context, "File download completed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
