/*
 * Gives every activity the screen behaviour its presenter calls: errors shown as short toasts,
 * network and keyboard helpers, an analytics handle and logout when the token expires. A subclass
 * supplies setUp and may hand in a ButterKnife unbinder, which is released when the activity is
 * destroyed.
 */
package com.nordatec.bw.iam.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordatec.bw.iam.utils.KeyboardUtils;
import com.nordatec.bw.iam.utils.MyUtil;
import com.nordatec.bw.iam.utils.NetworkUtils;

import butterknife.Unbinder;

/**
 * Base of the app's activities: the MvpView that every screen offers.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Null until setUnBinder is called; onDestroy skips the unbind in that case.
     */
    private Unbinder unBinder;

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    protected abstract void setUp();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void openActivityOnTokenExpire() {
        MyUtil.logout(this);
    }

    @Override
    public void onError(int resId) {
        // Turns the resource id into its text and passes it to onError(String), so that one method
        // decides how every error is shown.
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public FirebaseAnalytics getFireBaseAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }
}
