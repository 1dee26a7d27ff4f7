/*
 * A stateless set of request builders. Each method takes the caller's DataManager, calls the
 * matching method on its user service and returns that service's RxJava Observable, without
 * subscribing, mapping or handling errors. Methods for authenticated endpoints first read the
 * token stored under Constants.PREF_KEY_OAUTH_TOKEN and prefix it with "Bearer ", so the header
 * reflects whatever token is stored when the call is made. The sign-in, OTP, registration,
 * location lookup and event methods pass no header argument.
 */
package com.nordatec.bw.iam.data.repository;

import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.network.model.Register.RegisterRequest;
import com.nordatec.bw.iam.data.network.model.Register.RegisterResponse;
import com.nordatec.bw.iam.data.network.model.Register.UpdateUserRequest;
import com.nordatec.bw.iam.data.network.model.Register.UserFilterRequest;
import com.nordatec.bw.iam.data.network.model.Register.registerFilterResponse.RegisterFilterResponse;
import com.nordatec.bw.iam.data.network.model.changePassword.ChangePasswordRequest;
import com.nordatec.bw.iam.data.network.model.city.CityRequest;
import com.nordatec.bw.iam.data.network.model.city.CityResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyFindResponse;
import com.nordatec.bw.iam.data.network.model.company.CompanyRegistrationReq;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitRequest;
import com.nordatec.bw.iam.data.network.model.createPermit.CreatePermitResponse;
import com.nordatec.bw.iam.data.network.model.createPermit.FilterPermitResponse;
import com.nordatec.bw.iam.data.network.model.district.DistrictResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.CreateEssentialServiceRequest;
import com.nordatec.bw.iam.data.network.model.essentialService.EssentialServiceResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.EssentialServiceSingalResponse;
import com.nordatec.bw.iam.data.network.model.essentialService.QuotaPermit.QuotaPermitRequest;
import com.nordatec.bw.iam.data.network.model.essentialService.getEssentialService.EssentialServiceRequest;
import com.nordatec.bw.iam.data.network.model.event.EventCreateResponse;
import com.nordatec.bw.iam.data.network.model.event.EventGetAllResponse;
import com.nordatec.bw.iam.data.network.model.event.EventRequestParams;
import com.nordatec.bw.iam.data.network.model.loginAuth.LoginAuthResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpRequest;
import com.nordatec.bw.iam.data.network.model.otp.OtpResponse;
import com.nordatec.bw.iam.data.network.model.otp.OtpValidate;
import com.nordatec.bw.iam.data.network.model.otpValidate.OtpValidateResponse;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.permit.UserPermitSearchResponse;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.HistoryPermitSearchResponse;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.QrScanEventFilterRequest;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.ScanQrActionBody;
import com.nordatec.bw.iam.data.network.model.user.UserExitResponse;
import com.nordatec.bw.iam.data.network.model.user.UserExitsReq;
import com.nordatec.bw.iam.data.network.model.viewPermitDetail.ViewPermitDetailResponse;
import com.nordatec.bw.iam.data.network.model.village.VillageResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The class holds no fields, so calls from different threads share no state here; all state lives
 * in the DataManager that is passed in.
 */
public class BaseRepository {

    public Observable<UserExitResponse> isUserExit(UserExitsReq userExitsReq, DataManager dataManager) {
        // Passes no bearer header, unlike the methods that read Constants.PREF_KEY_OAUTH_TOKEN, so it can
        // be called before any token is saved.
        return dataManager.getUserService().isExits(userExitsReq);
    }

    public Observable<LoginAuthResponse> login(Map<String, String> params, DataManager dataManager) {
        // Uses a fixed Basic authorization value instead of the stored bearer token, and forwards
        // the params map unchanged, so its keys must match what the login endpoint expects.
        return dataManager.getUserService().login(params, "Basic <CLIENT_CREDENTIALS>");
    }

    public Observable<OtpResponse> otpRequest(OtpRequest otpRequest, DataManager dataManager) {
        // Like the other OTP and registration calls below, this forwards the request object
        // unchanged and adds no header argument.
        return dataManager.getUserService().otpRequest(otpRequest);
    }

    public Observable<OtpValidateResponse> otpValidate(OtpValidate otpValidate, DataManager dataManager) {
        return dataManager.getUserService().otpValidate(otpValidate);
    }

    public Observable<RegisterResponse> registerUser(RegisterRequest registerRequest, DataManager dataManager) {
        return dataManager.getUserService().registerUser(registerRequest);
    }

    public Observable<CityResponse> getAllCity(CityRequest cityRequest, DataManager dataManager) {
        return dataManager.getUserService().getAllCity(cityRequest);
    }

    /**
     * Needs the token saved under Constants.PREF_KEY_OAUTH_TOKEN. If none is stored, the header is just
     * "Bearer " and the request is still sent.
     */
    public Observable<RegisterResponse> getUserDetail(String userUID, DataManager dataManager) {
        Map<String, String> actionCodeMap = new HashMap<>();
        // The action code travels as a one-entry map next to the user id. getCompanyReg and
        // getUserDetailByMongoId build the same map with their own codes, so a new action means a
        // new string here rather than a new parameter.
        actionCodeMap.put("actionCode", "ACTION_USERID_USERPROFILE");

        // With a stored token of abc, the header becomes "Bearer abc". The token is read again on
        // every call, so a token saved after login takes effect on the next request.
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getUserDetail(userUID, actionCodeMap, bearerToken);
    }

    /**
     * Unlike createNewPermit, this sends no header argument. The result is typed Object, so
     * callers must cast or inspect it themselves.
     */
    public Observable<Object> createPermit(GenrateQrRequest generateQrRequest, DataManager dataManager) {
        return dataManager.getUserService().createPermit(generateQrRequest);
    }

    public Observable<UserPermitSearchResponse> getUserPermit(GenrateQrRequest getUserPermit, DataManager dataManager) {
        return dataManager.getUserService().getUserPermit(getUserPermit);
    }

    public Observable<ResponseBody> getQrCode(String accessUrlId, DataManager dataManager) {
        // Returns the raw ResponseBody, which leaves reading and closing the body to the
        // subscriber; the same holds for the other methods in this class that return ResponseBody.
        return dataManager.getUserService().getQrCode(accessUrlId);
    }

    public Observable<RegisterResponse> createCompanyReg(CompanyRegistrationReq companyRegistrationReq, DataManager dataManager) {
        return dataManager.getUserService().createCompanyReg(companyRegistrationReq);
    }

    public Observable<UserPermit> scanPermit(String mobileNumber, DataManager dataManager) {
        // Looks up a permit by mobile number with no header argument; scanQrRequest is the path
        // that sends a bearer header.
        return dataManager.getUserService().scan(mobileNumber);
    }

    public Observable<RegisterResponse> getCompanyReg(String userUID, DataManager dataManager) {
        // Here the header is built before the action-code map, the reverse of getUserDetail; the
        // order has no effect because both are plain local values.
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");

        Map<String, String> actionCodeMap = new HashMap<>();
        actionCodeMap.put("actionCode", "ACTION_VIEW_COMPANY");
        return dataManager.getUserService().getCompanyReg(userUID, actionCodeMap, bearerToken);
    }

    public Observable<CompanyFindResponse> findCompanyReg(CompanyRegistrationReq companyRegistrationReq, DataManager dataManager) {
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // Sends a CompanyRegistrationReq as the search body, with a bearer header;
        // createCompanyReg sends the same type without one.
        return dataManager.getUserService().findCompanyReg(companyRegistrationReq, bearerToken);
    }

    public Observable<DistrictResponse> getDistrict(DataManager dataManager) {
        // Takes no input apart from the DataManager; getVillage takes a district id to narrow its
        // result.
        return dataManager.getUserService().getDistrict();
    }

    public Observable<VillageResponse> getVillage(String districtId, DataManager dataManager) {
        return dataManager.getUserService().getVillage(districtId);
    }

    public Observable<Object> changePasswordRequest(ChangePasswordRequest changePasswordRequest, DataManager dataManager) {
        // Forwards the request with no header argument and returns an Object result, which the
        // caller must cast or inspect.
        return dataManager.getUserService().changePasswordRequest(changePasswordRequest);
    }

    public Observable<RegisterResponse> updateUserDetail(UpdateUserRequest updateUserRequest, DataManager dataManager) {
        // This and the methods below all rebuild the same header string, so if the token key or
        // prefix changes, every such line in this class has to change with it.
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().updateUserDetail(updateUserRequest, bearerToken);
    }

    public Observable<RegisterResponse> getUserDetailByMongoId(String userUID, DataManager dataManager) {
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");

        Map<String, String> actionCodeMap = new HashMap<>();
        actionCodeMap.put("actionCode", "ACTION_FIND_USERPROFILE");
        return dataManager.getUserService().getUserDetailByMongoId(userUID, actionCodeMap, bearerToken);
    }

    public Observable<Object> updateCompanyReg(CompanyRegistrationReq companyRegistrationReq, DataManager dataManager) {
        String bearerToken = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().updateCompanyReg(companyRegistrationReq, bearerToken);
    }


    public Observable<UserPermit> scanQrRequest(ScanQrActionBody scanQrActionBody, DataManager dataManager) {
        // Named authHeader here but built exactly like bearerToken above: "Bearer " plus the
        // stored token, or "Bearer " alone when no token is saved.
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");

        return dataManager.getUserService().scanQrRequest(scanQrActionBody, authHeader);
    }

    public Observable<HistoryPermitSearchResponse> getScanPermitHistory(QrScanEventFilterRequest qrScanEventFilterRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getScanPermitHistory(qrScanEventFilterRequest, authHeader);
    }

    public Observable<RegisterFilterResponse> getUserByFilter(UserFilterRequest userFilterRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getUserByFilter(userFilterRequest, authHeader);
    }

    public Observable<EventCreateResponse> createEvent(EventRequestParams eventRequestParams, DataManager dataManager) {
        // Each event method, from creation through deletion, passes only its argument and no
        // header. creatEvent is the service's own method name and is called as spelled.
        return dataManager.getUserService().creatEvent(eventRequestParams);
    }

    public Observable<EventGetAllResponse> getEvent(EventRequestParams eventRequestParams, DataManager dataManager) {
        return dataManager.getUserService().getEvent(eventRequestParams);
    }

    public Observable<EventCreateResponse> getEventById(String eventId, DataManager dataManager) {
        return dataManager.getUserService().getEventById(eventId);
    }

    public Observable<EventCreateResponse> editEvent(EventRequestParams eventRequestParams, DataManager dataManager) {
        return dataManager.getUserService().editEvent(eventRequestParams);
    }

    public Observable<EventCreateResponse> deleteEventById(String eventId, DataManager dataManager) {
        // Returns an EventCreateResponse, as getEventById and editEvent do, so one response type
        // covers all three.
        return dataManager.getUserService().deleteEventById(eventId);
    }

    public Observable<ResponseBody> getDownloadScanPermitHistory(QrScanEventFilterRequest qrScanEventFilterRequest, DataManager dataManager) {
        // Takes the same filter type as getScanPermitHistory, but returns a raw ResponseBody
        // instead of a parsed HistoryPermitSearchResponse.
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getDownloadScanPermitHistory(qrScanEventFilterRequest, authHeader);
    }

    public Observable<CreatePermitResponse> createNewPermit(CreatePermitRequest createPermitRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().createNewPermit(createPermitRequest, authHeader);
    }

    public Observable<FilterPermitResponse> findPermit(CreatePermitRequest createPermitRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // Uses CreatePermitRequest as the filter body, so createNewPermit and findPermit share one
        // request type and differ only in the service call and the response type.
        return dataManager.getUserService().findPermit(createPermitRequest, authHeader);
    }

    public Observable<ResponseBody> getDownloadQrcode(String permitId, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // The three QR download methods differ only in which service method they call; each takes
        // a permit id and returns the raw body with the same bearer header.
        return dataManager.getUserService().getDownloadQrcode(permitId, authHeader);
    }

    public Observable<ResponseBody> getDownloadCMPQrcode(String permitId, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getDownloadCMPQrcode(permitId, authHeader);
    }

    public Observable<ResponseBody> getDownloadPermitQrcode(String permitId, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getDownloadPermitQrcode(permitId, authHeader);
    }

    public Observable<ViewPermitDetailResponse> findPermitDetail(String permitId, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // Returns a parsed ViewPermitDetailResponse for the same kind of permit id that the
        // download methods take.
        return dataManager.getUserService().findPermitDetail(permitId, authHeader);
    }


    public Observable<CreatePermitResponse> createEssentialService(CreateEssentialServiceRequest createEssentialServiceRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // Creating an essential service returns a CreatePermitResponse, the same type that
        // createNewPermit returns.
        return dataManager.getUserService().createEssentialService(createEssentialServiceRequest, authHeader);
    }

    public Observable<EssentialServiceResponse> getEssentialServices(EssentialServiceRequest essentialServiceRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        return dataManager.getUserService().getEssentialServices(essentialServiceRequest, authHeader);
    }

    public Observable<EssentialServiceSingalResponse> getEssentialServicesByCompanyId(String companyId, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // The single-company lookup returns EssentialServiceSingalResponse, while the filtered
        // list from getEssentialServices returns EssentialServiceResponse.
        return dataManager.getUserService().getEssentialServicesByCompanyId(companyId, authHeader);
    }

    public Observable<EssentialServiceResponse> issueConsumeQuotaPermit(QuotaPermitRequest quotaPermitRequest, DataManager dataManager) {
        String authHeader = "Bearer " + dataManager.getSharedPreference().get(Constants.PREF_KEY_OAUTH_TOKEN, "");
        // The quota request returns an EssentialServiceResponse, the list type that
        // getEssentialServices uses, not a permit response type.
        return dataManager.getUserService().issueConsumeQuotaPermit(quotaPermitRequest, authHeader);
    }
}
