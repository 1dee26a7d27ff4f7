/*
 * Sends a create-permit request through the repository and reports the outcome to the attached
 * view. createPermit shows loading and runs the call on the io scheduler. It delivers the result
 * on the Android main thread and hides loading in both the success and the error handler. The
 * subscription goes into the CompositeDisposable passed to the constructor, so disposing that
 * container cancels a pending request. A view must be attached before createPermit runs, because
 * getMvpView is used without a null check.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.CreateEssentialServiceRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EssentialPermitPresenter<V extends EssentialPermitMvpView> extends BasePresenter<V> implements
        EssentialPermitMvpPresenter<V> {


    BaseRepository baseRepository;
    DataManager dataManager;

    public EssentialPermitPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository repository) {
        super(dataManager, compositeDisposable, repository);
        this.dataManager = dataManager;
        this.baseRepository = repository;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }


    @Override
    public void createPermit(CreateEssentialServiceRequest createEssentialServiceRequest) {
        getMvpView().showLoading();


        getCompositeDisposable().add(getBaseRepository().createEssentialService(createEssentialServiceRequest, getDataManager())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<CreatePermitResponse>() {
                    @Override
                    public void success(CreatePermitResponse createPermitResponse) {

                        getMvpView().hideLoading();
                        // A status code of zero or above counts as success; for example 0 goes to
                        // onCreatePermitResponse, while -1 shows the response message as a toast.
                        if (createPermitResponse.getStatusCode() > -1)
                            getMvpView().onCreatePermitResponse(createPermitResponse);
                        else
                            getMvpView().onToast(createPermitResponse.getMessage().toString());

                    }

                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        // The message comes from the RestError's wrapped error. It is shown first
                        // and loading is hidden after, so this path also ends with the spinner
                        // gone.
                        getMvpView().onToast(error.getError().getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }



}
