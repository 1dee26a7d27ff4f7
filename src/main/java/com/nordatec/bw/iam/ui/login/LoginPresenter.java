/*
 * Sends the login form to BaseRepository.login on an IO thread and handles the outcome on the
 * Android main thread. On success it writes the returned token and user profile into shared
 * preferences, then calls the view's onSuccessLogin. On failure it maps the error to a message
 * shown through onError. The subscription is added to the CompositeDisposable passed in at
 * construction, so disposing that set cancels a pending request. The progress bar is shown before
 * subscribing and hidden first thing in both callbacks.
 */
package com.nordatec.bw.iam.ui.login;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.loginAuth.LoginAuthResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements LoginMvpPresenter<V> {

    public LoginPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super(dataManager, compositeDisposable, baseRepository);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // getMvpView is usable only after super.onAttach, so the view is asked to start syncing
        // right after attaching.
        getMvpView().startSyncService();
    }

    @Override
    public void callLogin(Map<String, String> loginMap) {
        // Loading is shown before subscribing. Both consumers call hideLoading, so each request
        // shows and hides the bar once.
        getMvpView().showLoading();
        // The request runs on the io scheduler, and both consumers run on the main thread, so they
        // may touch views.
        getCompositeDisposable().add(getBaseRepository().login(loginMap, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<LoginAuthResponse>() {
                    @Override
                    public void success(LoginAuthResponse response) {
                        getMvpView().hideLoading();

                        // The logged-in flag, the token and the profile are all written in this
                        // one callback, before the view is notified.
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_IS_LOGGED_IN, true);
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_OAUTH_TOKEN, response.getAccessToken());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_OAUTH_TOKEN_TYPE, response.getTokenType());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_ID, response.getId());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_NAME, response.getUserName());
                        // PREF_KEY_NAME and PREF_KEY_FIRST_NAME both receive the first name.
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_NAME, response.getFirstName());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_EMAIL, response.getEmail());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_MOBILE, response.getMobile());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_FIRST_NAME, response.getFirstName());

                        // Example: first name "A" and last name "B" give the full name "A B". A
                        // null last name stores just "A" and leaves PREF_KEY_LAST_NAME unchanged.
                        if (response.getLastName() != null) {
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_LAST_NAME, response.getLastName());
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME, response.getFirstName() + " " + response.getLastName());
                        }else {
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME, response.getFirstName());
                        }

                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_DOMAIN, response.getDomain());

                        Timber.d("LoggedIn successfully.");
                        // The view stores the login type and navigates from onSuccessLogin. The message
                        // must be non-empty for that to happen.
                        getMvpView().onSuccessLogin("LoggedIn successfully.");
                    }

                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().hideLoading();

                        // The checks run in order. A status containing "401" shows the server
                        // message. Otherwise a detail containing "401 Unauthorized" asks for OTP
                        // and activation, a "400 Bad Request" detail shows a fixed credentials
                        // message, and anything else shows the server message. Each check
                        // dereferences getError() and its status or detail, so these must be
                        // non-null to reach the later branches.
                        if (error.getError().getStatus().contains("401")){
                            getMvpView().onError("" + error.getError().getMessage());
                        }
                        else if (error.getError().getDetail().contains("401 Unauthorized")) {
                            // The OTP screen is requested before the activation message is shown.
                            getMvpView().showOtpFragment();
                            getMvpView().onError("Please activate your account.");
                        }else if (error.getError().getDetail().contains("400 Bad Request")){
                            getMvpView().onError("There is some issue logging you in. Please make sure you have entered correct credentials.");
                        } else {
                            getMvpView().onError(error.getError().getMessage());
                        }
                    }

                }));
    }
}
