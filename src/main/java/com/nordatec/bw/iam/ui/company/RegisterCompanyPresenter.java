/*
 * Runs the company registration and login network calls for a RegisterCompanyMvpView and reports
 * their results back to it. Attaching a view asks it to start its sync service. Each public method
 * shows loading and runs a repository call with the DataManager on the io scheduler. The result
 * arrives on the main thread, and loading is hidden on both the success and error paths. A
 * successful login also stores the returned session and profile values in shared preferences
 * before telling the view.
 */
package com.nordatec.bw.iam.ui.company;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.loginAuth.LoginAuthResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

public class RegisterCompanyPresenter<V extends RegisterCompanyMvpView> extends BasePresenter<V>
        implements RegisterCompanyMvpPresenter<V> {

    /**
     * The three dependencies go to BasePresenter, and this class reaches them through
     * getDataManager(), getCompositeDisposable() and getBaseRepository().
     */
    public RegisterCompanyPresenter(DataManager dataManager,
                             CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super(dataManager, compositeDisposable, baseRepository);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Every attach, including a later re-attach, asks the view to start its sync service.
        getMvpView().startSyncService();
    }

    @Override
    public void createCompanyRegister(CompanyRegistrationReq req) {
        getMvpView().showLoading();
        // Network work runs on the io scheduler and the callbacks on the main thread because they
        // touch views. Adding the Disposable to the shared CompositeDisposable lets the request be
        // cancelled along with the presenter's other subscriptions.
        getCompositeDisposable().add(getBaseRepository().createCompanyReg(req, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse response) {
                        getMvpView().hideLoading();
                        getMvpView().onRegisterResponse(response);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        // Shows the message of the error's inner error object as a toast, then
                        // hides loading; on failure the view gets no onRegisterResponse call.
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Same flow as createCompanyRegister but through updateCompanyReg; the reply is untyped and
     * passed unchanged to onUpdateResponse.
     */
    @Override
    public void updateCompanyRegister(CompanyRegistrationReq req) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getBaseRepository().updateCompanyReg(req, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<Object>() {
                    @Override
                    public void success(Object response) {
                        getMvpView().hideLoading();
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
    public void callLogin(Map<String, String> params) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getBaseRepository().login(params, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<LoginAuthResponse>() {
                    @Override
                    public void success(LoginAuthResponse response) {
                        getMvpView().hideLoading();
                        // The login flag, token, token type and user details are written before
                        // the view is told of success, so a screen opened from onSuccessLogin can
                        // already read them.
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_IS_LOGGED_IN, true);
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_OAUTH_TOKEN, response.getAccessToken());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_OAUTH_TOKEN_TYPE, response.getTokenType());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_ID, response.getId());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_NAME, response.getUserName());
                        // PREF_KEY_NAME and PREF_KEY_FIRST_NAME both receive the first name.
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_NAME,response.getFirstName());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_EMAIL,response.getEmail());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_USER_MOBILE,response.getMobile());
                        getDataManager().getSharedPreference().put(Constants.PREF_KEY_FIRST_NAME,response.getFirstName());
                        // The full name joins both parts with one space only when a last name is
                        // present, for example first name A and last name B give "A B". With a
                        // null last name the full name is just A, and PREF_KEY_LAST_NAME is not
                        // written here, so it keeps whatever value it had.
                        if (response.getLastName() != null) {
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_LAST_NAME,response.getLastName());
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME,response.getFirstName()+" "+response.getLastName());
                        } else {
                            getDataManager().getSharedPreference().put(Constants.PREF_KEY_FULL_NAME,response.getFirstName());
                        }

                        Timber.d("LoggedIn successfully.");
                       getMvpView().onSuccessLogin("LoggedIn successfully.");
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        getMvpView().hideLoading();
                        // Unlike the other two error handlers, this ignores the server's message
                        // and sends a fixed text through onError instead of onToast.
                        getMvpView().onError("Incorrect Password/OTP OR User is not Registered/Active.");
                    }
                }));
    }

}
