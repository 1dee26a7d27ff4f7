/*
 * Callbacks the new-permit presenter uses to report to the screen: toast messages plus the city,
 * state, user-detail, update and create-permit responses.
 */
package com.nordatec.bw.iam.ui.newPermit;

import com.nordatec.bw.iam.base.MvpView;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;

public interface NewPermitMvpView extends MvpView {
    void onToast(String toastMsg);

    void onCityResponse(CityResponse cityResponse);

    void onStateResponse(CityResponse cityResponse);

    void onUserDetailResponse(RegisterResponse response);

    void onUpdateResponse(RegisterResponse response);
    void onCreatePermitResponse(Object response);
}
