/*
 * Runs the new-permit screen's network calls through BaseRepository and reports the results to the
 * attached view. getAllCity, getUserDetail and createPermit each show loading, subscribe on the io
 * scheduler, observe on the main thread and add the subscription to the presenter's
 * CompositeDisposable. On success the progress bar is hidden before the view gets the response; on
 * error the nested error message is toasted first and the bar is hidden after. onAttach must come
 * before any request, since each of these methods starts with getMvpView().
 */
package com.nordatec.bw.iam.ui.newPermit;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.city.CityRequest;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewPermitPresenter<V extends NewPermitMvpView> extends BasePresenter<V> implements NewPermitMvpPresenter<V> {

    /**
     * These hold the same objects that are passed to the base class; the request methods read them
     * through the base class getters instead.
     */
    DataManager dataManager;
    BaseRepository baseRepository;

    public NewPermitPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super(dataManager, compositeDisposable, baseRepository);
        this.dataManager = dataManager;
        this.baseRepository = baseRepository;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void getAllState(CityRequest cityRequest) {
        getMvpView().showLoading();
    }

    @Override
    public void getAllCity(CityRequest cityRequest) {
        getMvpView().showLoading();

        // The subscription joins the presenter's CompositeDisposable, so it is disposed along with
        // that container, and the reply reaches the view unchanged through onCityResponse.
        getCompositeDisposable().add(getBaseRepository().getAllCity(cityRequest, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<CityResponse>() {
                    @Override
                    public void success(CityResponse cityResponse) {
                        getMvpView().hideLoading();
                        getMvpView().onCityResponse(cityResponse);

                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        // The toast text is the message of the error object nested inside
                        // RestError.
                        getMvpView().onToast(error.getError().getMessage());

                        getMvpView().hideLoading();
                    }
                }));

    }

    @Override
    public void getUserDetail(String userMobileNumber) {
        getMvpView().showLoading();

        // Looks the user up by mobile number; the RegisterResponse is forwarded unchanged, and the
        // screen keeps its data for building the permit.
        getCompositeDisposable().add(getBaseRepository().getUserDetail(userMobileNumber, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<RegisterResponse>() {
                    @Override
                    public void success(RegisterResponse registerResponse) {
                        getMvpView().hideLoading();
                        getMvpView().onUserDetailResponse(registerResponse);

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
    }

    @Override
    public void createPermit(GenrateQrRequest genrateQrRequest) {
        getMvpView().showLoading();
        // The reply is typed as Object and forwarded as it is; the view decides what counts as
        // success.
        getCompositeDisposable().add(getBaseRepository().createPermit(genrateQrRequest, getDataManager())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<Object>() {
                               @Override
                               public void success(Object response) {
                                   // Loading is hidden first because the view may finish the
                                   // activity inside onCreatePermitResponse.
                                   getMvpView().hideLoading();
                                   getMvpView().onCreatePermitResponse(response);
                               }

                           }

                        , new RestErrorConsumer() {
                            @Override
                            public void error(RestError error) {

                                getMvpView().onToast(error.getError().getMessage());
                                getMvpView().hideLoading();
                            }
                        }));
    }
}
