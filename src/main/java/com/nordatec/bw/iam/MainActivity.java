/*
 * Runs the app's drawer-based main screen: it forces an English locale, reads the signed-in user's
 * fields from shared preferences, and shapes the drawer menu by the stored login type. Login type
 * "0" takes the user ("USR") paths and any other value takes the company ("CMP") paths, with "3"
 * hiding most items. A drawer tap starts a ZXing scan, and the scanned text goes through
 * onActivityResult into callApi, whose result opens PermitDetailActivity. Every network call runs
 * on the io scheduler, reports back on the main thread, and is held in compositeDisposable until
 * onDestroy clears it. Each resume also starts an update check whose answer arrives in
 * updateFound.
 */
package com.nordatec.bw.iam;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fugu.FuguConfig;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.interfaces.OnUpdateArrival;
import com.nordatec.bw.iam.data.network.interfaces.UpdateApplicationTask;
import com.nordatec.bw.iam.data.network.model.Register.UserFilter;
import com.nordatec.bw.iam.data.network.model.Register.UserFilterRequest;
import com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse.RegisterFilterResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyFindResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.company.RequestBody;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.User;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.PermitDetailActivity;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;
import com.nordatec.bw.iam.ui.ValidateActivity;
import com.nordatec.bw.iam.ui.eventtracking.EventTrackingActivity;
import com.nordatec.bw.iam.ui.home.HomeFragment;
import com.nordatec.bw.iam.ui.search.SearchActivity;
import com.nordatec.bw.iam.ui.register.newUser.NewUserActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.utils.MyUtil;
import com.hippo.AdditionalInfo;
import com.hippo.CaptureUserData;
import com.hippo.HippoConfig;
import com.hippo.HippoConfigAttributes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,OnUpdateArrival {
    /**
     * These three views stay null until ButterKnife.bind in onCreate fills them, so no code that
     * touches them may run before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Built once in onCreate and read again by onSupportNavigateUp, so both use the same top-level
     * destinations.
     */
    private AppBarConfiguration mAppBarConfiguration;

    private boolean doubleBackToExitPressedOnce;
    private AppDataManager dataManager;
    private FragmentTransaction myFragmentTransaction;
    private IntentIntegrator qrScan;
    /**
     * Set to "USR" or "CMP" only when a scan starts from the drawer, then read after the scan
     * returns by callApi and display.
     */
    private String profileType;
    private CompositeDisposable compositeDisposable;
    private BaseRepository baseRepository;
    private String versionName;
    private String userId;
    /**
     * Both this and versionName are filled by getDeviceInfo just before each scan request is
     * built.
     */
    private int version;
    private String firstName;
    private String lastName;
    /**
     * Login type from preferences: "0" selects the individual paths, and every other value,
     * including the "" default, selects the company paths.
     */
    private String userType;
    private NormalDialog normalDialog;
    /**
     * Becomes true only when the update task reports no update, so a screen with a pending update
     * checks again on every resume.
     */
    private boolean isUpdateCheck = false;
    private String  userName;
    private String  fullName;
    private String  userMobile;
    TextView txtUserName;
    /**
     * qrCodeUrl and qrCodeId stay empty until a company or profile lookup fills them, and an empty
     * or null URL makes the QR item show the awaiting-approval toast.
     */
    private String qrCodeUrl = "";
    private String qrCodeId = "";
    /**
     * Record id from the company lookup, passed on as the "mongoId" extra when a company user
     * opens the QR screen.
     */
    private String mongoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is forced before setContentView, so the layout inflated below already uses
        // English resources whatever the device language.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_main);
        // Must run before setSupportActionBar(toolbar) and any use of navigationView, which are
        // null until bound.
        ButterKnife.bind(this);
        qrScan = new IntentIntegrator(this);
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        // Called before any request below is built with dataManager, including the company lookup
        // this method may start.
        dataManager.setBaseUrl();

        // Every missing preference reads as "", so a missing login type counts as not "0" and
        // takes the company branch below.
        userId = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_ID,"");
        firstName = dataManager.getSharedPreference().get(Constants.PREF_KEY_FIRST_NAME,"");
        lastName = dataManager.getSharedPreference().get(Constants.PREF_KEY_LAST_NAME,"");
        userType = dataManager.getSharedPreference().get(Constants.KEY_LOGIN_TYPE,"");
        setSupportActionBar(toolbar);
        // setSupportActionBar just above supplies the action bar, and requireNonNull throws if
        // none was set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,R.id.nav_logout)
                .setDrawerLayout(drawerLayout)
                .build();
        // The controller comes from the nav_host_fragment container, which
        // onNavigationItemSelected also replaces directly for the home item.
        NavController navController = Navigation.findNavController(this,R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        fullName = dataManager.getSharedPreference().get(Constants.PREF_KEY_FULL_NAME,"");
        userName = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_NAME,"");
        userMobile = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE,"");

        // The drawer layout must declare a header at index 0 that contains txt_user_name, or the
        // lookup below fails.
        View headerview = navigationView.getHeaderView(0);
        txtUserName = headerview.findViewById(R.id.txt_user_name);

        if (!fullName.isEmpty()){
            txtUserName.setText(String.format("Hello , %s", fullName));
        }

        Menu nav_menu = navigationView.getMenu();
        // Company-type users get the create-user and validate items, and a lookup keyed by
        // userName as the registration number. Its reply fills qrCodeUrl, qrCodeId and mongoId
        // later, so tapping "my QR" before it arrives still shows the awaiting-approval toast.
        if (!userType.equals("0")){
            nav_menu.findItem(R.id.nav_events).setVisible(false);
            nav_menu.findItem(R.id.nav_permit).setVisible(false);
            nav_menu.findItem(R.id.nav_create_new_user).setVisible(true);
            nav_menu.findItem(R.id.nav_validate_id).setVisible(true);

            RequestBody requestBody = new RequestBody();
            requestBody.setRegistrationNumber(userName);
            requestBody.setDomain("default");
            CompanyRegistrationReq registrationReq = new CompanyRegistrationReq();
            registrationReq.setActionCode("ACTION_FIND_COMPANY");
            registrationReq.setRequestBody(requestBody);
            getUserDetail(registrationReq);
        }

        // "3" is also not "0", so such a user first passes through the block above, which sends
        // the company lookup and shows two items, and is then left with all six of these items
        // hidden.
        if (userType.equals("3")){
            nav_menu.findItem(R.id.nav_events).setVisible(false);
            nav_menu.findItem(R.id.nav_permit).setVisible(false);
            nav_menu.findItem(R.id.nav_qr_scan).setVisible(false);
            nav_menu.findItem(R.id.nav_my_qr_scan).setVisible(false);
            nav_menu.findItem(R.id.nav_create_new_user).setVisible(false);
            nav_menu.findItem(R.id.nav_validate_id).setVisible(false);

        }


        // NavigationUI.setupWithNavController above installed its own item listener, and this call
        // replaces it, so every drawer tap reaches onNavigationItemSelected. It must stay after
        // that setup.
        navigationView.setNavigationItemSelectedListener(this);
        // Raises the drawer above its sibling views so its items receive touches over the host
        // content.
        navigationView.bringToFront();
    }

    @Override
    protected void onResume() {
        super.onResume();

        fullName = dataManager.getSharedPreference().get(Constants.PREF_KEY_FULL_NAME,"");
        // Re-read on every resume so the header shows whatever name preferences hold when the
        // screen returns to the front, even when it is empty.
        txtUserName.setText(String.format("Hello , %s", fullName));
        if (!isUpdateCheck){
            // Passes this as the OnUpdateArrival that receives updateFound. It runs on the thread
            // pool so it is not queued behind other AsyncTasks on the serial executor.
            new UpdateApplicationTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes of pending requests so that none of their callbacks runs against a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At a top-level destination this opens the drawer given in mAppBarConfiguration;
        // otherwise it pops the nav controller, and super handles anything left.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Every branch falls through to close the drawer and return true, which marks the tapped item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            HomeFragment homeFragment = new HomeFragment();
            myFragmentTransaction = getSupportFragmentManager().beginTransaction();
            myFragmentTransaction.replace(R.id.nav_host_fragment, homeFragment);
            // Each home tap pushes another back-stack entry, so Back steps through every earlier
            // replacement.
            myFragmentTransaction.addToBackStack(null);
            myFragmentTransaction.commit();
        }
        else if (id == R.id.nav_edit_profile) {
            if (userType.equals("0")){
                Bundle bundle = new Bundle();
                bundle.putString("for","edit");
                bundle.putString(Constants.FRAGMENT_NAME,Constants.FRAGMENT_REGISTER_INDIVIDIUAL);
                ActivityUtils.openActivity(this, UserActivity.class,bundle);

            }else {
                Bundle bundle = new Bundle();
                bundle.putString("for","edit");
                bundle.putString(Constants.FRAGMENT_NAME,Constants.FRAGMENT_REGISTER_CMP);
                ActivityUtils.openActivity(this, UserActivity.class,bundle);

            }

        }
        else if (id == R.id.nav_logout) {
           MyUtil.logout(this);
        }
        else if (id == R.id.nav_events) {
                startActivity(new Intent(this, EventTrackingActivity.class));
        }
        else if (id == R.id.nav_permit) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        else if (id == R.id.nav_my_qr_scan) {
            // Individual users fetch their own profile by the upper-cased userName, and the
            // non-empty "viewQr" argument makes getUserByFilter open the QR screen rather than the
            // permit detail. Company users instead reuse the values cached by the lookup from
            // onCreate.
            if (userType.equals("0")){
                UserFilter userFilter = new UserFilter();
                userFilter.setPrimaryIdentityNumber(userName.toUpperCase());
                UserFilterRequest userFilterRequest =  new UserFilterRequest();
                userFilterRequest.setActionCode("ACTION_GET_USERPROFILE");
                userFilterRequest.setRequestBody(userFilter);
                getUserByFilter(userFilterRequest,"viewQr");
            }else {
                // Null covers a lookup that returned a record without a QR URL, and empty covers
                // no reply yet.
                if (qrCodeUrl!=null && !qrCodeUrl.isEmpty()){
                    Intent intent = new Intent(this, QrcodeDetailActivity.class);
                    intent.putExtra("accessUrl",qrCodeUrl);
                    intent.putExtra("encodeData",qrCodeId);
                    intent.putExtra("mongoId",mongoId);
                    intent.putExtra("profileType","CMP");
                    startActivity(intent);
                }else {
                    Toast.makeText(this, "awaiting approval, cannot share QR code... ", Toast.LENGTH_SHORT).show();
                }

            }
        }
        else if (id == R.id.nav_qr_scan) {
            // Both branches start the same scan and differ only in profileType, which callApi and
            // display read back once the result arrives.
            if (userType.equals("0")){
                profileType = "USR";
                qrScan.initiateScan(IntentIntegrator.QR_CODE_TYPES);
            }else {
                profileType = "CMP";
                qrScan.initiateScan(IntentIntegrator.QR_CODE_TYPES);
            }
        }
        else if (id == R.id.nav_create_new_user) {
            startActivity(new Intent(this, NewUserActivity.class));
        }
        else if (id == R.id.nav_validate_id) {
            startActivity(new Intent(this, ValidateActivity.class));
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * True shows a one-button update dialog. False only sets isUpdateCheck, which ends checks on
     * later resumes.
     */
    @Override
    public void updateFound(boolean isAvailable) {
        if (isAvailable) {
            BounceTopEnter bas_in = new BounceTopEnter();
            SlideBottomExit bas_out = new SlideBottomExit();
            // One dialog for the screen, so the check below sees one shown by an earlier resume.
            if (normalDialog == null) normalDialog = new NormalDialog(this);
            // The dialog cannot be cancelled or closed by touching outside it, so OK is its only
            // way out, and OK always tries to open the store first.
            normalDialog.setCancelable(false);
            normalDialog.setCanceledOnTouchOutside(false);
            normalDialog.isTitleShow(false)
                    .cornerRadius(5.0f)
                    .content("A new version is available. Download the update now!")
                    .contentGravity(Gravity.CENTER)
                    .contentTextColor(Color.BLACK)
                    .btnNum(1)
                    .btnText("OK")
                    .btnTextSize(16.0f, 16.0f)
                    .btnTextColor(Color.BLACK)
                    .widthScale(0.85f)
                    .showAnim(bas_in)
                    .dismissAnim(bas_out);
            normalDialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The store is launched before the dialog is dismissed, so the store
                            // screen opens from a live activity.
                            performUpdateProcess();
                            normalDialog.dismiss();
                        }
                    });
            if (!normalDialog.isShowing()) {
                normalDialog.show();
            }
        }
        else {
            isUpdateCheck = true;
        }
    }

    private void performUpdateProcess() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            Uri mUri = Uri.parse("market://details?id=" + pInfo.packageName);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            Log.v("log", " Activity Not Found ==>  " + e);
            Uri mUri = Uri.parse(Constants.PLAY_STORE_URL + pInfo.packageName);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(mIntent);
        } catch (Exception e) { }
    }

    /**
     * An empty viewQr opens PermitDetailActivity with the first matching record, and a non-empty
     * one opens the QR screen for it. Only the first content entry is ever used. A null response
     * or null data does nothing, and an empty list shows "No user found".
     */
    public void getUserByFilter(UserFilterRequest userFilterRequest, String viewQr) {
        compositeDisposable.add(baseRepository.getUserByFilter(userFilterRequest, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterFilterResponse>() {
                               @Override
                               public void success(RegisterFilterResponse filterResponse) {
                                   if (filterResponse != null && filterResponse.getData()!= null){
                                       if (filterResponse.getData().getContent() != null && filterResponse.getData().getContent().size() > 0){

                                           if (viewQr.isEmpty()){
                                               Intent intent = new Intent(MainActivity.this,PermitDetailActivity.class);
                                               intent.putExtra("data", filterResponse.getData().getContent().get(0));
                                               startActivity(intent);
                                           }else {
                                               // Writes into the same fields that the company
                                               // lookup fills, so later drawer taps see the latest
                                               // values.
                                               qrCodeUrl = filterResponse.getData().getContent().get(0).getQrCodeUrl();
                                               qrCodeId = filterResponse.getData().getContent().get(0).getQrCodeId();
                                               if (qrCodeUrl!=null && !qrCodeUrl.isEmpty()){
                                                   Intent intent = new Intent(MainActivity.this, QrcodeDetailActivity.class);
                                                   intent.putExtra("accessUrl",qrCodeUrl);
                                                   intent.putExtra("encodeData",qrCodeId);
                                                   intent.putExtra("mongoId",filterResponse.getData().getContent().get(0).getId());
                                                   intent.putExtra("profileType","USR");
                                                   startActivity(intent);
                                               }else {
                                                   Toast.makeText(MainActivity.this, "awaiting approval, cannot share QR code... ", Toast.LENGTH_SHORT).show();
                                               }
                                           }

                                       }
                                      else {
                                           Toast.makeText(MainActivity.this, "No user found", Toast.LENGTH_SHORT).show();
                                       }
                                   }

                               }
                           },
                        new RestErrorConsumer() {
                            @Override
                            public void error(RestError error) {
                                // Any request error is shown as a short toast of its message.
                                onToast(error.getError().getMessage());

                            }
                        }
                )

        );

    }
    private void onToast(String message) {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to makeText.
        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
    }


    public void getUserDetail(CompanyRegistrationReq registrationReq) {

        // When any of the three is null the lookup is silently skipped. onCreate sets all three
        // before its call.
        if (compositeDisposable != null && baseRepository != null && dataManager != null) {
            compositeDisposable.add(baseRepository.findCompanyReg(registrationReq, dataManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RestSuccessConsumer<CompanyFindResponse>() {
                                   @Override
                                   public void success(CompanyFindResponse  response) {
                                       onUserDetailResponse(response);
                                   }
                               }, new RestErrorConsumer() {
                                   @Override
                                   public void error(RestError error) {
                                       onToast(error.getError().getMessage());

                                   }
                               }
                    )

            );
        }
    }


    public void onUserDetailResponse(CompanyFindResponse  response) {

        // Only the first entry is read. A null first entry, or a response with no content, leaves
        // the cached QR fields unchanged.
        if (response!=null && response.getData()!=null  &&  response.getData().getContent() !=null  && response.getData().getContent().size() > 0){
            List<RequestBody> content = response.getData().getContent();
            if (content.get(0)!=null){
                qrCodeUrl =  content.get(0).getQrCodeUrl();
                qrCodeId =  content.get(0).getQrCodeId();
                mongoId =  content.get(0).getId();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those
        // are passed to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if(result.getContents() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                // A cancelled scan still sends a request, with empty content, after the toast.
                callApi("","");

            } else {
                callApi(result.getContents(),"");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void callApi(String encodeContent,String identityNumber) {
        User user =  new User();
        // Refreshes versionName and version before they are copied into the request below.
        getDeviceInfo();
        user.setId(userId);
        user.setAccountName(firstName);
        user.setLastName(lastName);
        user.setUsername(userName.toUpperCase());

        ScanQrRequest scanQrRequest = new ScanQrRequest();
        scanQrRequest.setEncodedContent(encodeContent);
        scanQrRequest.setScannedBy(user);
        scanQrRequest.setOsName(versionName);
        // version is the device's SDK_INT as getDeviceInfo found it in Build.VERSION_CODES, and
        // versionName is that field's name.
        scanQrRequest.setOsVersion(String.valueOf(version));
        // Joined with one space, so brand "google" and model "Pixel 5" give "google Pixel 5".
        scanQrRequest.setDeviceModel(Build.BRAND+" "+Build.MODEL);
        scanQrRequest.setScanInfo("Check-In");
        scanQrRequest.setProfileType(profileType);
        scanQrRequest.setIdentityNumber(identityNumber);

        ScanQrActionBody scanQrActionBody = new ScanQrActionBody();
        scanQrActionBody.setActionCode("ACTION_SCAN_QR");
        scanQrActionBody.setRequestBody(scanQrRequest);

        compositeDisposable.add(baseRepository.scanQrRequest(scanQrActionBody,dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserPermit>() {
                               @Override
                               public void success(UserPermit userPermit) {
                                    display(userPermit);
                               }
                           },
                        new RestErrorConsumer() {
                            @Override
                            public void error(RestError error) {
                                // The dialog text depends only on whether an identity number was
                                // sent, never on the error returned. Both calls in this class send
                                // "", so it takes the QR message.
                                if (identityNumber!=null && !identityNumber.isEmpty())
                                    callDialog("Oops !","Incorrect ID number of user is not registered");
                                else
                                    callDialog("Oops !","Use correct Qr code / No QR code detected");

                            }
                        }
                )

        );
    }

    /**
     * Passes along the profileType chosen when the scan started, so the detail screen knows which
     * kind of scan produced the permit.
     */
    public void display(UserPermit userPermit) {
        Intent intent = new Intent(this,PermitDetailActivity.class);
        intent.putExtra("permit",userPermit);
        intent.putExtra("profileType",profileType);
        startActivity(intent);
    }

    private void callDialog(String title,String message){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * The public field of Build.VERSION_CODES whose value is the running device's SDK_INT gives
     * versionName and version. The object passed to getInt is ignored because these fields are
     * static.
     */
    private void getDeviceInfo() {

        // Every matching field overwrites the previous one, so the last in getFields order wins.
        // For example, SDK_INT 30 matches field R, which gives versionName "R" and version 30.
        // When no field matches, both keep their earlier values, which start as null and 0.
        for (Field codeName : Build.VERSION_CODES.class.getFields()) {
            try {
                if (codeName.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    versionName = codeName.getName();
                    version = codeName.getInt(new Object());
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
     * Builds chat user data from the stored userName, firstName and userMobile, and the device
     * messaging token. It then initialises Hippo with them and opens the conversation list through
     * FuguConfig.
     */
    private void setChatModule() {
        CaptureUserData captureUserData = new CaptureUserData.Builder()
                .userUniqueKey(userName)
                .fullName(firstName)
                .email("")
                .phoneNumber(userMobile).build();
        String token = FirebaseInstanceId.getInstance().getToken();
        AdditionalInfo additionalInfo = new AdditionalInfo.Builder()
                .hasChannelPager(true)
                .hasCreateNewChat(true)
                .setEmptyChannelList("No Conversation Found")
                .setCreateChatBtnText(getString(R.string.talk_to))
                .replyOnFeedback(true)
                .build();

        HippoConfig.initHippoConfig(this, new HippoConfigAttributes.Builder()
                .setAppKey("YOUR_HIPPO_APP_KEY")
                .setAppType("1")
                .setCaptureUserData(captureUserData)
                .setProvider(Constants.FILE_PROVIDER)
                .setDeviceToken(token)
                .setAdditionalInfo(additionalInfo)
                .build());


        FuguConfig fuguConfig = FuguConfig.getInstance();
        fuguConfig.showConversations(this, "Chat");

    }
}
