/*
 * Declares how a view of type V asks its presenter to create an essential-service permit from a
 * CreateEssentialServiceRequest.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.essentialService.CreateEssentialServiceRequest;

public interface EssentialPermitMvpPresenter<V extends EssentialPermitMvpView> extends MvpPresenter<V> {
    void createPermit(CreateEssentialServiceRequest createEssentialServiceRequest);


}
