/*
 * Declares the registration operations a view can ask of its presenter: checking a mobile number,
 * requesting an OTP, creating and updating a user profile, loading cities and logging in.
 */
package com.nordatec.bw.iam.ui.register;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequestBody;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.city.CityRequest;

import java.util.Map;

public interface RegisterMvpPresenter<V extends RegisterMvpView> extends MvpPresenter<V> {

    void isUserExit(String mobile);

    void getOtpRequest(String mobile);

    void createRegister(RegisterRequestBody body);

    void getAllCity(CityRequest cityRequest);

    void updateUserDetail(UpdateUserRequest updateUserRequest);

    /**
     * The map holds the login parameters, which are handed unchanged to the repository's login
     * call.
     */
    void callLogin(Map<String, String> map);
}
