/*
 * Sends a change-password request for an attached ChangePasswordMvpView. changePassword shows
 * loading, runs the repository call on the io scheduler and observes the result on the main
 * thread. It then either hides loading and forwards the response unchanged to
 * onChangePasswordResponse, or toasts the error message and hides loading. The subscription is
 * added to the CompositeDisposable passed in at construction, so whoever clears that container
 * cancels the call.
 */
package com.nordatec.bw.iam.ui.changePassword;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.changePassword.ChangePasswordRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordPresenter<T extends ChangePasswordMvpView> extends BasePresenter<T> implements ChangePasswordMvpPresenter<T> {

    DataManager dataManager;
    BaseRepository baseRepository;

    public ChangePasswordPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super(dataManager, compositeDisposable, baseRepository);
        this.dataManager = dataManager;
        this.baseRepository = baseRepository;
    }

    @Override
    public void onAttach(T mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void changePassword(ChangePasswordRequest changePasswordRequest) {
        // Runs on the calling thread before the request starts; the view must already be attached,
        // as the activities do in init.
        getMvpView().showLoading();

        getDataManager().getSharedPreference().get(Constants.PREF_KEY_USER_ID, "");

        getCompositeDisposable().add(
                getBaseRepository().changePasswordRequest(changePasswordRequest, getDataManager())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RestSuccessConsumer<Object>() {
                            @Override
                            public void success(Object response) {
                                // Loading is hidden before the result is forwarded, since the view
                                // may finish itself on a non-null response.
                                getMvpView().hideLoading();
                                getMvpView().onChangePasswordResponse(response);
                            }

                        }, new RestErrorConsumer() {
                            @Override
                            public void error(RestError restError) {
                                // The toast text comes from the RestError's error message; loading
                                // is hidden afterwards, so both paths end with the spinner gone.
                                getMvpView().onToast(restError.getError().getMessage());
                                getMvpView().hideLoading();
                            }
                        })
        );
    }
}
