/*
 * Turns registration actions from the view into repository requests and hands each result back to
 * the view. Every method shows the loading indicator, then builds or takes a request and runs it
 * on the io scheduler. It observes the result on the main thread and adds the subscription to the
 * shared CompositeDisposable. Both the success and the error callbacks hide the indicator. A view
 * must be attached before any method is called, since each one calls getMvpView at once; login
 * also writes the returned token and profile fields into shared preferences.
 */
package com.nordatec.bw.iam.ui.register;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequest;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequestBody;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.city.CityRequest;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.loginAuth.LoginAuthResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpRequest;
import com.nordatec.bw.iam.data.network.model.otp.OtpRequestBody;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.user.UserExitRequestBody;
import com.nordatec.bw.iam.data.network.model.user.UserExitResponse;
import com.nordatec.bw.iam.data.network.model.user.UserExitsReq;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

/**
 * Generic in the view type, so that a subclass can work with a narrower RegisterMvpView.
 */
public class RegisterPresenter<V extends RegisterMvpView> extends BasePresenter<V> implements RegisterMvpPresenter<V> {
    public RegisterPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super(dataManager, compositeDisposable, baseRepository);
    }

    @Override
    public void onAttach(V mvpView) {
        // The base attach must run first so that getMvpView returns the view used on the next
        // line.
        super.onAttach(mvpView);
        getMvpView().startSyncService();
    }

    @Override
    public void isUserExit(String mobile) {
        // Loading starts before the request is built, and each callback below ends it.
        getMvpView().showLoading();
        UserExitRequestBody body = new UserExitRequestBody();
        // The user check is sent for the fixed domain default, with the action code
        // ACTION_VALIDATE_USER wrapped around the body.
        body.setDomain("default");
        body.setMobile(mobile);
        UserExitsReq request = new UserExitsReq();
        request.setActionCode("ACTION_VALIDATE_USER");
        request.setUserExitRequestBody(body);
        // Network work runs on an io thread and the callbacks run on the main thread, so the view
        // may be touched inside them; the subscription is kept so pending calls can be disposed
        // together with the others.
        getCompositeDisposable().add(getBaseRepository().isUserExit(request, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserExitResponse>() {
                    @Override
                    public void success(UserExitResponse response) {
                        getMvpView().hideLoading();
                        // Only the Boolean data of the response reaches the view.
                        getMvpView().onUserExit(response.getData());
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        // An error is shown as a toast of the nested error's message, and then
                        // loading is hidden.
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void getOtpRequest(String mobile) {
        getMvpView().showLoading();
        OtpRequestBody body = new OtpRequestBody();
        body.setDomain("default");
        body.setMobile(mobile);
        OtpRequest request = new OtpRequest();
        // ACTION_CREATE_OTP asks for a code for the given mobile, again under the domain default.
        request.setActionCode("ACTION_CREATE_OTP");
        request.setOtpRequestBody(body);
        getCompositeDisposable().add(getBaseRepository().otpRequest(request, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<OtpResponse>() {
                    @Override
                    public void success(OtpResponse response) {
                        getMvpView().hideLoading();
                        // The whole OTP response is passed on, which leaves the view to read its
                        // fields.
                        getMvpView().onOtpRequest(response);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void createRegister(RegisterRequestBody body) {
        getMvpView().showLoading();
        RegisterRequest request = new RegisterRequest();
        // The body comes from the caller; only the action code is set here.
        request.setActionCode("ACTION_CREATE_USERPROFILE");
        request.setRequestBody(body);
        getCompositeDisposable().add(getBaseRepository().registerUser(request, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse response) {
                        getMvpView().hideLoading();
                        // A success reply with status code -101 is shown as a toast of its message
                        // and never reaches onRegisterResponse; a reply with any other code is
                        // passed on.
                        if (response.getStatusCode() == -101)
                            getMvpView().onToast(response.getMessage().toString());
                        else
                            getMvpView().onRegisterResponse(response);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void getAllCity(CityRequest cityRequest) {
        getMvpView().showLoading();
        // City requests arrive fully built and go to the repository unchanged.
        getCompositeDisposable().add(getBaseRepository().getAllCity(cityRequest, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<CityResponse>() {
                    @Override
                    public void success(CityResponse response) {
                        getMvpView().hideLoading();
                        getMvpView().onCityResponse(response);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void updateUserDetail(UpdateUserRequest updateUserRequest) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getBaseRepository().updateUserDetail(updateUserRequest, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse response) {
                        getMvpView().hideLoading();
                        // A successful update goes to onUpdateResponse rather than
                        // onRegisterResponse, even though both carry a RegisterResponse.
                        getMvpView().onUpdateResponse(response);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void callLogin(Map<String, String> map)  {
        getMvpView().showLoading();
        // The map goes to the repository's login call unchanged.
        getCompositeDisposable().add(getBaseRepository().login(map, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<LoginAuthResponse>() {
                    @Override
                    public void success(LoginAuthResponse loginResponse) {
                        getMvpView().hideLoading();
                        // The logged-in flag and the token are stored first and the profile fields
                        // after them, all before the view is told of success.
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_IS_LOGGED_IN, true);
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_OAUTH_TOKEN, loginResponse.getAccessToken());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_OAUTH_TOKEN_TYPE, loginResponse.getTokenType());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_USER_ID, loginResponse.getId());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_USER_NAME, loginResponse.getUserName());
                        // PREF_KEY_NAME and PREF_KEY_FIRST_NAME both receive the first name.
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_NAME, loginResponse.getFirstName());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_EMAIL, loginResponse.getEmail());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_USER_MOBILE, loginResponse.getMobile());
                        getDataManager().getSharedPreference()
                                .put(Constants.PREF_KEY_FIRST_NAME, loginResponse.getFirstName());

                        // Full name joins the first and last names with one space when a last name
                        // exists, so Ana and Lee give Ana Lee; with a null last name it is the
                        // first name alone, and PREF_KEY_LAST_NAME is not written.
                        if (loginResponse.getLastName() != null) {
                            getDataManager().getSharedPreference()
                                    .put(Constants.PREF_KEY_LAST_NAME, loginResponse.getLastName());
                            getDataManager().getSharedPreference()
                                    .put(Constants.PREF_KEY_FULL_NAME, loginResponse.getFirstName() + " " + loginResponse.getLastName());
                        }
                        else
                            getDataManager().getSharedPreference()
                                    .put(Constants.PREF_KEY_FULL_NAME, loginResponse.getFirstName());
                        Timber.d("LoggedIn successfully.");
                        getMvpView().onSuccessLogin("LoggedIn successfully.");
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().hideLoading();
                        // Any login failure shows the same fixed message through onError, whatever
                        // error the server returned, and nothing is written to preferences.
                        getMvpView().onError("Incorrect Password/OTP OR User is not Registered/Active.");
                    }
                }));
    }
}
