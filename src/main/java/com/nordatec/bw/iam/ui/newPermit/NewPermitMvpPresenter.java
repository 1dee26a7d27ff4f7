/*
 * Presenter contract for the new-permit screen: city and state lookups, fetching and updating the
 * user's detail, and creating a permit, each bound to a NewPermitMvpView.
 */
package com.nordatec.bw.iam.ui.newPermit;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.city.CityRequest;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;

public interface NewPermitMvpPresenter<V extends NewPermitMvpView> extends MvpPresenter<V> {
    void getAllCity(CityRequest cityRequest);

    void getAllState(CityRequest cityRequest);

    void getUserDetail(String userMobileNumber);

    void updateUserDetail(UpdateUserRequest updateUserRequest);
    void createPermit(GenrateQrRequest genrateQrRequest);
}
