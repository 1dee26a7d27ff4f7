/*
 * Turns a mobile number into three backend calls: checking whether a user exists, creating an OTP,
 * and validating one. Each method shows loading on the attached view, wraps its body in a request
 * carrying a fixed action code, and sends it through the base repository with the data manager.
 * Work runs on the RxJava io scheduler and results come back on the Android main thread, where
 * success hides loading and forwards the payload to the view, while failure toasts the error
 * message. Every subscription joins the shared CompositeDisposable, so disposing it cancels calls
 * still in flight. A view must be attached first, since each method starts with getMvpView().
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.otp.OtpRequest;
import com.nordatec.bw.iam.data.network.model.otp.OtpRequestBody;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpValidate;
import com.nordatec.bw.iam.data.network.model.otp.OtpValidateBody;
import com.nordatec.bw.iam.data.network.model.otpValidate.OtpValidateResponse;
import com.nordatec.bw.iam.data.network.model.user.UserExitRequestBody;
import com.nordatec.bw.iam.data.network.model.user.UserExitResponse;
import com.nordatec.bw.iam.data.network.model.user.UserExitsReq;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OtpPresenter<V extends OtpMvpView> extends BasePresenter<V> implements OtpMvpPresenter<V> {

    public OtpPresenter(DataManager mDataManager, CompositeDisposable mCompositeDisposable, BaseRepository baseRepository) {
        super(mDataManager, mCompositeDisposable, baseRepository);
    }

    /**
     * super.onAttach must run first so that getMvpView() returns the new view; startSyncService is
     * then called again on every attach.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getMvpView().startSyncService();
    }

    /**
     * Asks the backend whether a user with this mobile number and user type exists, using action
     * ACTION_VALIDATE_USER in the "default" domain; the view receives the Boolean held in the
     * response's data field.
     */
    @Override
    public void isUserExit(String mob,int userType) {
        getMvpView().showLoading();
        UserExitRequestBody userExitRequestBody = new UserExitRequestBody();
        userExitRequestBody.setDomain("default");
        userExitRequestBody.setMobile(mob);
        userExitRequestBody.setUserType(userType);
        UserExitsReq mUserExitsReq = new UserExitsReq();
        mUserExitsReq.setActionCode("ACTION_VALIDATE_USER");
        mUserExitsReq.setUserExitRequestBody(userExitRequestBody);
        // subscribeOn moves the network call to the io scheduler and observeOn brings the
        // callbacks back to the main thread, where the view may be touched; adding the
        // subscription to the composite lets it be cancelled along with the others.
        getCompositeDisposable().add(getBaseRepository().isUserExit(mUserExitsReq, getDataManager())
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<UserExitResponse>() {
                               @Override
                               public void success(UserExitResponse mUserExitResponse) {
                                   getMvpView().hideLoading();
                                   getMvpView().onUserExit(mUserExitResponse.getData());
                               }
                           }, new RestErrorConsumer() {
                               @Override
                               public void error(RestError error) {
                                   // The error path toasts first and then hides loading, the
                                   // reverse of the success path; it reads the message from the
                                   // nested error object, so that object must be present.
                                   getMvpView().onToast(error.getError().getMessage());
                                   getMvpView().hideLoading();
                               }
                           }
                ));
    }

    /**
     * Requests a new OTP for the mobile number (action ACTION_CREATE_OTP, domain "default") and
     * hands the whole OtpResponse to the view.
     */
    @Override
    public void getOtpRequest(String mob) {
        getMvpView().showLoading();
        OtpRequestBody otpRequestBody = new OtpRequestBody();
        otpRequestBody.setDomain("default");
        otpRequestBody.setMobile(mob);
        OtpRequest mOtpRequest = new OtpRequest();
        mOtpRequest.setActionCode("ACTION_CREATE_OTP");
        mOtpRequest.setOtpRequestBody(otpRequestBody);
        getCompositeDisposable().add(getBaseRepository().otpRequest(mOtpRequest, getDataManager())
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<OtpResponse>() {
                               @Override
                               public void success(OtpResponse mOtpResponse) {
                                   getMvpView().hideLoading();
                                   getMvpView().onOtpRequest(mOtpResponse);
                               }
                           }, new RestErrorConsumer() {
                               @Override
                               public void error(RestError error) {
                                   getMvpView().onToast(error.getError().getMessage());
                                   getMvpView().hideLoading();
                               }
                           }
                ));
    }

    /**
     * Unlike the other two calls, the caller builds the body here; this method only wraps it with
     * action ACTION_VALIDATE_OTP and passes the full response to onOtpValidateResponse.
     */
    @Override
    public void getOtpValidate(OtpValidateBody otpValidate) {
        getMvpView().showLoading();
        OtpValidate mOtpValidate = new OtpValidate();
        mOtpValidate.setActionCode("ACTION_VALIDATE_OTP");
        mOtpValidate.setRequestBody(otpValidate);
        getCompositeDisposable().add(getBaseRepository().otpValidate(mOtpValidate, getDataManager())
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<OtpValidateResponse>() {
                               @Override
                               public void success(OtpValidateResponse otpValidateResponse) {
                                   getMvpView().hideLoading();
                                   getMvpView().onOtpValidateResponse(otpValidateResponse);
                               }
                           }, new RestErrorConsumer() {
                               @Override
                               public void error(RestError error) {
                                   getMvpView().onToast(error.getError().getMessage());
                                   getMvpView().hideLoading();
                               }
                           }
                ));
    }
}
