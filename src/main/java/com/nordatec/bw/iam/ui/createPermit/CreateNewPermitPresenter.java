/*
 * Sends a create-permit request through BaseRepository on the IO scheduler and delivers the result
 * on the Android main thread to the attached view. createPermit shows the loading indicator first.
 * The success path hides the indicator and passes the response on, while the error path passes the
 * RestError to errorHandling and then hides it. The subscription goes into the presenter's
 * CompositeDisposable; the activity passes one to the constructor and clears it in onDestroy.
 */
package com.nordatec.bw.iam.ui.createPermit;

import com.nordatec.bw.iam.base.BasePresenter;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitRequest;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CreateNewPermitPresenter<V extends CreateNewPermitMvpView> extends BasePresenter<V> implements CreateNewPermitMvpPresenter<V> {
    /**
     * Kept alongside the copies handed to BasePresenter, but createPermit reads the repository and
     * data manager through the base getters instead.
     */
    DataManager dataManager = null;
    BaseRepository baseRepository = null;

    public CreateNewPermitPresenter(DataManager dataManager, CompositeDisposable compositeDisposable, BaseRepository baseRepository) {
        super( dataManager, compositeDisposable, baseRepository );
        this.dataManager = dataManager;
        this.baseRepository = baseRepository;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach( mvpView );
    }



    @Override
    public void createPermit(CreatePermitRequest createPermitRequest) {
        // The view must be attached through onAttach before this call, because getMvpView() is
        // used straight away.
        getMvpView().showLoading();
        getCompositeDisposable().add( getBaseRepository().createNewPermit( createPermitRequest,getDataManager() )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new RestSuccessConsumer<CreatePermitResponse>() {

                    @Override
                    public void success(CreatePermitResponse response) {
                        getMvpView().hideLoading();
                        getMvpView().onCreatePermitResponse( response );
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError e) {
                        getMvpView().errorHandling( e );
                        getMvpView().hideLoading();
                    }
                } ) );
    }
}
