/*
 * Declares the app's Retrofit endpoints; each method returns an RxJava Observable that sends its
 * request when subscribed. Several POST bodies shown here are envelopes that pair an actionCode
 * with a requestBody model, while GET and DELETE calls that need an action code put it in a fixed
 * query string. Calls that need authorization take the full Authorization header value as a
 * parameter. Relative paths resolve against the configured base URL, paths with a leading slash
 * resolve from the host root, and absolute URLs skip the base URL entirely.
 */
package com.nordatec.bw.iam.data.network.service;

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

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface Botswana service.
 */
public interface BotswanaService {

    /**
     * The fixed width=350 query is part of the template, and accessUrlId is URL-encoded into the
     * path; the raw response body is returned unconverted for the caller to read.
     */
    @GET("services/iwant-cdn-service/iwantcdn/resources/{accessUrlId}?width=350")
    Observable<ResponseBody> getQrCode(@Path("accessUrlId") String accessUrlId);

    /**
     * Sends the session id as the id query parameter; compare scanQrRequest, which posts a
     * ScanQrActionBody with an auth header and returns the same UserPermit type.
     */
    @GET("services/qr-service/scan")
    Observable<UserPermit> scan(@Query("id") String sessionId);

    /**
     * The response is typed as Object, so no response model is bound; getUserPermit posts the same
     * envelope type to the find path.
     */
    @POST("services/qr-service/api/userpermit")
    Observable<Object> createPermit(@Body GenrateQrRequest genrateQrRequest);

    /**
     * The leading slash makes this resolve from the host root rather than under any path in the
     * base URL.
     */
    @POST("/services/user-service/api/users/forgotPassword")
    Observable<Object> changePasswordRequest(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * This call and getVillage use absolute URLs, so the configured base URL is not used for them.
     */
    @GET("https://api.example/v1/districts")
    Observable<DistrictResponse> getDistrict();

    @GET("https://api.example/v1/districts/{id}/villages")
    Observable<VillageResponse> getVillage(@Path("id") String districtId);

    /**
     * Sent without an Authorization parameter, unlike findCompanyReg and updateCompanyReg, which
     * take the same request type.
     */
    @POST("services/userprofile-service/api/company/create")
    Observable<RegisterResponse> createCompanyReg(@Body CompanyRegistrationReq companyRegistrationReq);

    /**
     * filterParams are appended as query parameters; Retrofit throws if the map holds a null key
     * or value.
     */
    @GET("services/userprofile-service/api/company/{userId}")
    Observable<RegisterResponse> getCompanyReg(@Path("userId") String userId, @QueryMap Map<String, String> filterParams, @Header("Authorization") String authToken);


    @POST("services/userprofile-service/api/permit/company/application")
    Observable<CreatePermitResponse> createEssentialService(@Body CreateEssentialServiceRequest createEssentialServiceRequest, @Header("Authorization") String authToken);

    /**
     * Posts a QuotaPermitRequest envelope; issue and findAll both return EssentialServiceResponse.
     */
    @POST("/services/userprofile-service/api/permit/company/application/issue")
    Observable<EssentialServiceResponse> issueConsumeQuotaPermit(@Body QuotaPermitRequest quotaPermitRequest, @Header("Authorization") String authToken);

    @POST("/services/userprofile-service/api/permit/company/application/findAll")
    Observable<EssentialServiceResponse> getEssentialServices(@Body EssentialServiceRequest essentialServiceRequest, @Header("Authorization") String authToken);

    /**
     * The lookup by company id returns EssentialServiceSingalResponse instead of the
     * EssentialServiceResponse that findAll returns.
     */
    @GET("/services/userprofile-service/api/permit/company/application/findByCompany/{id}")
    Observable<EssentialServiceSingalResponse> getEssentialServicesByCompanyId(@Path("id") String id, @Header("Authorization") String authToken);


    @POST("services/userprofile-service/api/permit/create")
    Observable<CreatePermitResponse> createNewPermit(@Body CreatePermitRequest createPermitRequest, @Header("Authorization") String authToken);

    /**
     * Reuses CreatePermitRequest as the search body for the find path.
     */
    @POST("services/userprofile-service/api/permit/find")
    Observable<FilterPermitResponse> findPermit(@Body CreatePermitRequest getPermitrequest, @Header("Authorization") String authToken);

    /**
     * A GET carries no body, so ACTION_VIEW_PERMIT goes in the fixed query string and permitId
     * fills the path.
     */
    @GET("services/userprofile-service/api/permit/{id}?actionCode=ACTION_VIEW_PERMIT")
    Observable<ViewPermitDetailResponse> findPermitDetail(@Path("id") String permitId, @Header("Authorization") String authToken);

    /**
     * Registration is sent with no Authorization parameter.
     */
    @POST("services/userprofile-service/api/user/registration")
    Observable<RegisterResponse> registerUser(@Body RegisterRequest registerRequest);

    @PUT("/services/userprofile-service/api/user/profile/update")
    Observable<RegisterResponse> updateUserDetail(@Body UpdateUserRequest updateUserRequest, @Header("Authorization") String authToken);

    @POST("services/userprofile-service/api/company/find")
    Observable<CompanyFindResponse> findCompanyReg(@Body CompanyRegistrationReq companyRegistrationReq, @Header("Authorization") String authToken);

    @POST("services/userprofile-service/api/company/update")
    Observable<Object> updateCompanyReg(@Body CompanyRegistrationReq companyRegistrationReq, @Header("Authorization") String authToken);

    @POST("/services/userprofile-service/api/user/getAll")
    Observable<RegisterFilterResponse> getUserByFilter(@Body UserFilterRequest userFilterRequest, @Header("Authorization") String authToken);

    /**
     * FormUrlEncoded sends params as form fields rather than a JSON body; Retrofit rejects null
     * keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("services/user-service/oauth/token")
    Observable<LoginAuthResponse> login(@FieldMap Map<String, String> params, @Header("Authorization") String authToken);

    /**
     * The leading slash makes this resolve from the host root, while getUserDetailByMongoId below
     * resolves relative to the base URL.
     */
    @GET("/services/userprofile-service/api/user/{userId}")
    Observable<RegisterResponse> getUserDetail(@Path("userId") String userId, @QueryMap Map<String, String> filterParams, @Header("Authorization") String authToken);

    @GET("services/userprofile-service/api/user/get/{id}")
    Observable<RegisterResponse> getUserDetailByMongoId(@Path("id") String id, @QueryMap Map<String, String> filterParams, @Header("Authorization") String authToken);

    /**
     * Posts the scanned content in a ScanQrActionBody envelope and returns the same UserPermit
     * type as scan.
     */
    @POST("services/qr-service/api/qrcode/decode")
    Observable<UserPermit> scanQrRequest(@Body ScanQrActionBody scanQrRequest, @Header("Authorization") String authToken);

    @POST("services/user-service/api/users/otp")
    Observable<OtpResponse> otpRequest(@Body OtpRequest otpRequest);

    @POST("services/user-service/api/users/validateotp")
    Observable<OtpValidateResponse> otpValidate(@Body OtpValidate otpValidate);

    @POST("services/userprofile-service/api/common/allCity")
    Observable<CityResponse> getAllCity(@Body CityRequest cityRequest);

    /**
     * Takes the same GenrateQrRequest envelope as createPermit, posted to the find path.
     */
    @POST("services/qr-service/api/userpermit/find")
    Observable<UserPermitSearchResponse> getUserPermit(@Body GenrateQrRequest userPermitSearchRequest);

    @POST("services/user-service/api/users/exits")
    Observable<UserExitResponse> isExits(@Body UserExitsReq userExitsReq);

    /**
     * Its body defaults to ACTION_SCANHISTORY_CUSTOM; the download variant below posts the same
     * type to the download path.
     */
    @POST("services/qr-service/api/userpermit/statement")
    Observable<HistoryPermitSearchResponse> getScanPermitHistory(@Body QrScanEventFilterRequest eventFilterRequest, @Header("Authorization") String authToken);

    /**
     * Returns the raw body so the file can be streamed, as
     * BackgroundNotificationService.saveToDisk does after setting ACTION_DOWNLOAD_CUSTOM and XLSX
     * on the request.
     */
    @POST("services/qr-service/api/userpermit/statement/download")
    Observable<ResponseBody> getDownloadScanPermitHistory(@Body QrScanEventFilterRequest eventFilterRequest, @Header("Authorization") String authToken);

    /**
     * The event endpoints take no Authorization parameter; create, filter and edit each send an
     * EventRequestParams envelope, which serializes its event under requestBody.
     */
    @POST("/services/iwant-eventservice/api/eventprofile/create")
    Observable<EventCreateResponse> creatEvent(@Body EventRequestParams eventRequestParams);

    @POST("/services/iwant-eventservice/api/eventprofile/filter")
    Observable<EventGetAllResponse> getEvent(@Body EventRequestParams eventRequestParams);

    @GET("/services/iwant-eventservice/api/eventprofile/find/{eventId}?actionCode=ACTION_FIND_EVENT")
    Observable<EventCreateResponse> getEventById(@Path("eventId") String id);

    /**
     * A DELETE carries no body, so ACTION_DELETE_EVENT is sent in the query string.
     */
    @DELETE("/services/iwant-eventservice/api/eventprofile/delete/{eventId}?actionCode=ACTION_DELETE_EVENT")
    Observable<EventCreateResponse> deleteEventById(@Path("eventId") String id);

    /**
     * Edits use PUT with the same EventRequestParams envelope used for create and filter.
     */
    @PUT("/services/iwant-eventservice/api/eventprofile/edit")
    Observable<EventCreateResponse> editEvent(@Body EventRequestParams eventRequestParams);

    /**
     * The three export calls, for permit, company and user QR codes, are each a GET by document id
     * that returns the raw body for the caller to save.
     */
    @GET("services/userprofile-service/api/user/permit/export/qrcode/{id}")
    Observable<ResponseBody> getDownloadPermitQrcode(@Path("id") String docId, @Header("Authorization") String authToken);

    @GET("services/userprofile-service/api/company/export/qrcode/{id}")
    Observable<ResponseBody> getDownloadCMPQrcode(@Path("id") String docId, @Header("Authorization") String authToken);

    @GET("services/userprofile-service/api/user/export/qrcode/{id}")
    Observable<ResponseBody> getDownloadQrcode(@Path("id") String docId, @Header("Authorization") String authToken);
}
