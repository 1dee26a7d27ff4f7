/*
 * Presenter operations for company registration: create or update a registration from one request
 * object, and log in with a map of parameters, with results going to view V.
 */
package com.nordatec.bw.iam.ui.company;

import com.nordatec.bw.iam.base.MvpPresenter;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;

import java.util.Map;

public interface RegisterCompanyMvpPresenter<V extends RegisterCompanyMvpView> extends MvpPresenter<V> {
    public void createCompanyRegister(CompanyRegistrationReq req);

    void updateCompanyRegister(CompanyRegistrationReq req);

    void callLogin(Map<String, String> params);

}
