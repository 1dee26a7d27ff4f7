/*
 * Gives every fragment the same screen behaviour as BaseActivity. It also supplies the objects a
 * presenter is built from: a data manager made on first use, a subscription container and a
 * repository, each owned by this fragment instance. The helpers reach the host through getActivity
 * or getContext, so they expect the fragment to be attached.
 */
package com.nordatec.bw.iam.base;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.utils.KeyboardUtils;
import com.nordatec.bw.iam.utils.MyUtil;
import com.nordatec.bw.iam.utils.NetworkUtils;

import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: the MvpView that every screen offers, and the data manager,
 * repository and subscriptions its presenter works with.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    private Unbinder unBinder;
    /**
     * Stays null until the first getDataManager call, so a fragment that never asks for it builds
     * no service.
     */
    private DataManager baseDataManager;
    private final CompositeDisposable baseCompositeDisposable = new CompositeDisposable();
    private final BaseRepository baseBaseRepository = new BaseRepository();

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    protected abstract void setUp(View view);

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        return (BaseActivity) getActivity();
    }

    public DataManager getDataManager() {
        // Built once per fragment. setBaseUrl also replaces the service that AppDataManager keeps
        // in a static field, so every data manager hands out the new one from then on.
        if (baseDataManager == null) {
            baseDataManager = new AppDataManager(getContext());
            baseDataManager.setBaseUrl();
        }
        return baseDataManager;
    }

    public CompositeDisposable getCompositeDisposable() {
        return baseCompositeDisposable;
    }

    public BaseRepository getBaseRepository() {
        return baseBaseRepository;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void openActivityOnTokenExpire() {
        MyUtil.logout(getActivity());
    }

    @Override
    public void onError(int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getContext());
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public FirebaseAnalytics getFireBaseAnalytics() {
        return FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onDestroyView() {
        // Unbinding here rather than in onDestroy follows the view's lifetime: a fragment can
        // outlive its view and later get a new one.
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }
}
