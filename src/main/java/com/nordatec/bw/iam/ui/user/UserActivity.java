/*
 * Entry screen for sign-in and registration that decides what to show each time it is created or
 * receives a new intent. setUp first checks a stored policy-agreement flag. Until that flag is
 * set, a dialog that cannot be dismissed blocks the flow, and tapping agree stores the flag and
 * continues. Routing then reads the FRAGMENT_NAME extra to pick a login or registration fragment.
 * With no match, it opens MainActivity when a logged-in flag is stored and shows the login
 * fragment otherwise. Every fragment goes into contentContainer through ActivityUtils and onto the
 * back stack, which onBackPressed relies on.
 */
package com.nordatec.bw.iam.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.ui.company.RegisterCompanyInfoFragment;
import com.nordatec.bw.iam.ui.company.RegisterRepresentativeFragment;
import com.nordatec.bw.iam.ui.login.LoginFragment;
import com.nordatec.bw.iam.ui.register.RegisterAddressFragment;
import com.nordatec.bw.iam.ui.register.RegisterFragment;
import com.nordatec.bw.iam.ui.register.RegisterIndividualFragment;
import com.nordatec.bw.iam.ui.register.RegisterMemberFragment;

import timber.log.Timber;

public class UserActivity extends BaseActivity {

    /**
     * Created in onCreate before setUp runs; the routing and the agreement dialog both read shared
     * preferences through it.
     */
    private AppDataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_user);
        setUnBinder(ButterKnife.bind(this));
        dataManager = new AppDataManager(this);
        setUp();
    }

    /**
     * Runs the same routing again, on the new intent, when one arrives for this existing instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing reads getIntent(), so the new intent must be stored first, or the extras of the
        // earlier one would pick the screen.
        setIntent(intent);
        setUp();
    }

    @Override
    protected void setUp() {
        getSupportActionBar().hide();
        // The flag defaults to false, so on a first run the dialog is shown and routing waits
        // until agree is tapped.
        if (!dataManager.getSharedPreference().get(Constants.PREF_KEY_POLICY_AGREE,false)){
            appPermissionsDialog();
        }else {
            redirectionToMainActivity();
        }

    }

    private void redirectionToMainActivity() {
        // Branches are tried in order and the first FRAGMENT_NAME match wins; with no extras, no
        // key or an unlisted value, control falls to the last branch. For example, extras whose
        // FRAGMENT_NAME equals FRAGMENT_LOGIN show the login fragment, which receives all the
        // extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FRAGMENT_NAME)
                && getIntent().getExtras().get(Constants.FRAGMENT_NAME).equals(Constants.FRAGMENT_REGISTER_CMP)) {
            Bundle bundle = new Bundle();
            // The company and individual screens get a new bundle holding only this marker, not
            // the incoming extras.
            bundle.putString("for", "forEditOrNot");
            showRegisterCompanyInfoFragment(bundle);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FRAGMENT_NAME)
                && getIntent().getExtras().get(Constants.FRAGMENT_NAME).equals(Constants.FRAGMENT_REGISTER_INDIVIDIUAL)) {
            Bundle bundle = new Bundle();
            bundle.putString("for", "forEditOrNot");
            showRegisterIndividualFragment(bundle);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FRAGMENT_NAME)
                && getIntent().getExtras().get(Constants.FRAGMENT_NAME).equals(Constants.FRAGMENT_REGISTER)) {
            showRegisterFragment(getIntent().getExtras());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.FRAGMENT_NAME)
                && getIntent().getExtras().get(Constants.FRAGMENT_NAME).equals(Constants.FRAGMENT_LOGIN)) {
            showLoginFragment(getIntent().getExtras());
        } else {
            // Default route: a stored logged-in flag skips the login screen.
            if (dataManager.getSharedPreference().get(Constants.PREF_KEY_IS_LOGGED_IN, false)) {
                // goToMainActivity finishes this activity, so back from MainActivity does not
                // return here.
                goToMainActivity(getIntent().getExtras());
            } else {
                showLoginFragment(getIntent().getExtras());
            }
            Intent intent = getIntent();

            //Checks for queryparam="key"
            if(Intent.ACTION_VIEW.equals(intent.getAction())){
               String key = intent.getData().getQueryParameter("key");
                Timber.d("key:" + key);
            }
            Uri deepLinkData = getIntent().getData();
            if(deepLinkData != null){
                Snackbar.make(findViewById(android.R.id.content),deepLinkData.toString(), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    public void goToMainActivity(Bundle bundle) {
        // finish() only marks the activity to close, so the start below still runs and this
        // activity leaves the stack once MainActivity opens.
        finish();
        ActivityUtils.openActivity(this, MainActivity.class, bundle);
    }

    public void showLoginFragment(Bundle bundle) {
        // Each show method replaces whatever sits in contentContainer and pushes a back-stack
        // entry named by the fragment's toString(), so back returns to the previous screen.
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                LoginFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterIndividualFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterIndividualFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterAddressFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterAddressFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterMemberFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterMemberFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterCompanyInfoFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterCompanyInfoFragment.newInstance(bundle), R.id.contentContainer);
    }

    public void showRegisterRepresentativeFragment(Bundle bundle) {
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                RegisterRepresentativeFragment.newInstance(bundle), R.id.contentContainer);
    }

    @Override
    public void onBackPressed() {
        // One entry means only the first screen is shown; popping it would leave the container
        // empty, so the activity closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void clearBackStackInclusive(String tag) {
        // The tag must match a fragment toString() value that ActivityUtils used as a back-stack
        // name; the entry with that name and everything above it are popped.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    public void appPermissionsDialog() {
        View view = LayoutInflater.from(UserActivity.this).inflate(R.layout.dialog_app_permissions, null);
        AlertDialog alertDialog = new AlertDialog.Builder(UserActivity.this).create();
        // Neither a touch outside nor back closes the dialog, so the agree button is the only
        // control that dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before routing so that later setUp calls, including those from
                // onNewIntent, skip the dialog.
                dataManager.getSharedPreference().put(Constants.PREF_KEY_POLICY_AGREE,true);
                alertDialog.dismiss();
                // setUp returned after showing the dialog, so routing happens here instead.
                redirectionToMainActivity();
            }
        });

        AppCompatTextView txtPolicy = view.findViewById(R.id.txt_policy);
        txtPolicy.setPaintFlags(txtPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openUrl = new Intent(Intent.ACTION_VIEW);
                openUrl.setData(Uri.parse("https://portal.example/privacy_policy"));
                startActivity(openUrl);
            }
        });
        if (alertDialog != null) { // Check for null alertDialog
            // show() throws BadTokenException when the activity's window token is no longer valid;
            // the error is logged, no dialog appears and routing does not run on this pass.
            try {
                alertDialog.setView(view);
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                //use a log message
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }
}
