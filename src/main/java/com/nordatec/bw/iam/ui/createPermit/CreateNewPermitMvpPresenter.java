/*
 * Presenter contract for the new-permit screen: one call, createPermit, which submits the
 * assembled request.
 */
package com.nordatec.bw.iam.ui.createPermit;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitRequest;

public interface CreateNewPermitMvpPresenter<V extends CreateNewPermitMvpView> extends MvpPresenter<V> {
    void createPermit(CreatePermitRequest createPermitRequest);

}
