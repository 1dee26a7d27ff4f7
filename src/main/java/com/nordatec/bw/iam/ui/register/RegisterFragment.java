/*
 * Shows a choice of registration type and, when Continue is pressed, sends the user to the
 * matching next step. The next step is a company-info form, the individual form, or a separate
 * NewUserActivity. Each branch also stores a boolean informal-service flag in shared preferences.
 * onCreateView binds the views, then setUp builds the data manager, then the click listener is
 * installed, so the handler can rely on both views and dataManager.
 */
package com.nordatec.bw.iam.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseFragment;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.register.newUser.NewUserActivity;
import com.nordatec.bw.iam.ui.user.UserActivity;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterFragment  extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;

    @BindView(R.id.login_type)
    RadioGroup loginType;

    /**
     * Taken in onCreate, after the fragment is attached. setUp later passes it to AppDataManager,
     * and the click handler uses it to build the Intent.
     */
    private Context context;


    /**
     * Stays null until setUp runs from onCreateView. Every Continue branch writes through it.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;


    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment fragment = new RegisterFragment();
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
        final View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding has to come first because setListner dereferences btnContinue and loginType. The
        // returned unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this, v));
        setUp(v);
        setListner();
        getBundleData();
        return v;
    }

    private void setListner() {
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio group's checked id picks the branch. The company and individual
                // options set the informal flag to false before or after showing their fragment.
                if (loginType.getCheckedRadioButtonId() == R.id.essential) {
                    ((UserActivity)getBaseActivity()).showRegisterCompanyInfoFragment(new Bundle());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);

                } else if (loginType.getCheckedRadioButtonId() == R.id.individual) {
                    ((UserActivity)getBaseActivity()).showRegisterIndividualFragment(new Bundle());
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);
                } else if (loginType.getCheckedRadioButtonId() == R.id.checkpoints) {
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, false);

                    final Intent intent = new Intent(context, NewUserActivity.class);
                    // The new activity receives the integer 3 under the "userType" extra.
                    intent.putExtra("userType", 3);
                    startActivity(intent);

                    // After the activity starts, the top back-stack entry is popped at once. The
                    // null checks skip the pop when the fragment is no longer attached to an
                    // activity.
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }

                else {
                    // This branch is reached when no option is checked (id -1) or when some other
                    // button is. It stores true for the informal flag and still opens the
                    // individual form.
                    dataManager.getSharedPreference().put(Constants.PREF_KEY_INFORMAL_SERVICE, true);
                    ((UserActivity)getBaseActivity()).showRegisterIndividualFragment(new Bundle());
                }
            }

            });


    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(Constants.KEY_USER)) {

            }
        }
  }

    @Override
    protected void setUp(View view) {
        // The AppDataManager is built from the context captured in onCreate. setBaseUrl is called
        // on it before any request can be made.
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The null check matters because unbinding clears this field, so a late loading call after
        // the view is gone does nothing here.
        if (progressBar != null)
            progressBar.setVisibility( View.VISIBLE );

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null)
            progressBar.setVisibility( View.GONE);
    }


}
