/*
 * Declares Retrofit endpoints for ration-card authentication, OTP, Aadhaar and mobile seeding,
 * stock and sales reports, member updates and log upload. Each method returns an unrun Call. Most
 * return a raw ResponseBody that callers parse themselves. rationCardHolderLogin, SaleRegister,
 * StockSummaryReport and postTransaction instead return models built by the Retrofit instance's
 * converter. GET and some POST methods send plain string arguments as URL query parameters. Body
 * methods serialize a request model, and uploadLog sends a multipart form. Four methods post to
 * the same authenticateUser path and differ only in body type and headers.
 */
package com.bralavo.annapurtiatm.api;

import com.bralavo.annapurtiatm.models.CardHolderFamilyInfoRequest;
import com.bralavo.annapurtiatm.models.MemberStatusUpdateReqModel;
import com.bralavo.annapurtiatm.models.RationAuthenticateUserOtpRequest;
import com.bralavo.annapurtiatm.models.RationAuthentication.RationAuthenticateUserRequest;
import com.bralavo.annapurtiatm.models.RationAuthentication.RationVerifyOtpRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationCardHolderLoginResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationCardHolderLoginResquest;
import com.bralavo.annapurtiatm.models.RequestOtpModel;
import com.bralavo.annapurtiatm.models.SaleRegisterResponseModel;
import com.bralavo.annapurtiatm.models.SeedingRequestModel;
import com.bralavo.annapurtiatm.models.StockHeaderPs;
import com.bralavo.annapurtiatm.models.StockSummaryReportModel;
import com.bralavo.annapurtiatm.models.VerifyOtpRequestModel;
import com.bralavo.annapurtiatm.models.postTransaction.PostTransactionRequest;
import com.bralavo.annapurtiatm.models.postTransaction.PostTransactionResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface WbAuaSeedAccess {

    //ration
    @POST("authenticateUser")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> rationAuthenticateUser(@Body RationAuthenticateUserRequest postAuthenticationRequest);

    /**
     * Unlike most methods here, the response is converted straight into
     * RationCardHolderLoginResponse rather than left as raw bytes.
     */
    @POST("LoginDeviceUser")
    @Headers("Content-Type: application/json")
    Call<RationCardHolderLoginResponse> rationCardHolderLogin(@Body RationCardHolderLoginResquest rationCardHolderLoginResquest);

    @POST("CardHolderFamilyInfoWithRC")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> rationCardSearchGetFamilyInfo(@Body RationCardHolderFamilyRequest rationCardHolderFamilyRequest);

    @POST("postTransactionOTP")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> rationVerifyOTP(@Body RationVerifyOtpRequest rationVerifyOtpRequest);

    /**
     * Overload of rationAuthenticateUser on the same path; Java picks the version from the static
     * type of the request passed in.
     */
    @POST("authenticateUser")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> rationAuthenticateUser(@Body RationAuthenticateUserOtpRequest rationAuthenticateUserOtpRequest);

    /**
     * Reuses the OTP request model as body and sets no explicit Content-Type header, so the
     * converter's default content type applies.
     */
    @POST("ManualUidEntryValidation")
    Call<ResponseBody> manualUidEntryValidation(@Body RationVerifyOtpRequest rationVerifyOtpRequest);

    //end of ration api

    @GET("AppLogin")
    Call<ResponseBody> appLogin(
            @Query("agentId") String agentId,
            @Query("password") String password,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("deviceDateTime") String date,
            @Query("macId") String macId,
            @Query("campId") String campId
    );


    @POST("GenOtpRequest")
    Call<ResponseBody> genOtpRequest(@Body RequestOtpModel requestOtpModel);

    @POST("VerifyOtp")
    Call<ResponseBody> verifyOTP(@Body VerifyOtpRequestModel requestOtpModel);

    /**
     * uid and sessionId travel only in the query string; the path segment after the slash is
     * resolved relative to the base URL.
     */
    @GET("DemoAuth/GetOTPAuth")
    Call<ResponseBody> getAuthOTP(
            @Query("uid") String uid,
            @Query("sessionId") String sessionId
    );

    /**
     * Same path and body type as the first rationAuthenticateUser, but without the JSON
     * Content-Type header.
     */
    @POST("authenticateUser")
    Call<ResponseBody> otpAuthentication(
            @Body RationAuthenticateUserRequest rationAuthenticateUserRequest
    );


    @GET("GetAgentSummary")
    Call<ResponseBody> getAgentSummary(
            @Query("agentId") String agentId,
            @Query("macId") String macId
    );


    /**
     * level and geography are passed as plain strings; null query values are left out of the URL
     * by Retrofit.
     */
    @GET("GetPendingCards")
    Call<ResponseBody> getPendingCards(
            @Query("agentId") String agentId,
            @Query("macId") String macId,
            @Query("level") String level,
            @Query("geography") String geography
    );

    /**
     * Same endpoint as getPendingCards plus a pdf flag, which Retrofit writes into the URL as
     * "true" or "false".
     */
    @GET("GetPendingCards")
    Call<ResponseBody> getPendingCardsPdf(
            @Query("agentId") String agentId,
            @Query("macId") String macId,
            @Query("level") String level,
            @Query("geography") String geography,
            @Query("pdf") boolean pdf
    );

    /**
     * A POST without a body: all eight arguments are sent as query parameters.
     */
    @POST("ConfirmEKYC")
    Call<ResponseBody> confirmEkyc(
            @Query("deviceTxnNo") String deviceTxnNo,
            @Query("status") String status,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("distCode") String distCode,
            @Query("macId") String macId,
            @Query("campId") String campId,
            @Query("duareSarkarId") String duareSarkarId
    );

    /**
     * Shares SeedingRequestModel with postMobileSeedingRequest; only the endpoint differs.
     */
    @POST("SeedingRequest")
    Call<ResponseBody> postSeedingRequest(@Body SeedingRequestModel seedingRequestModel);

    @POST("MobileSeedingRequest")
    Call<ResponseBody> postMobileSeedingRequest(@Body SeedingRequestModel seedingRequestModel);

    @GET("GetVersionDetails")
    Call<ResponseBody> getVersionDetails(
            @Query("appType") String appType,
            @Query("buildNumber") String buildNumber
    );

    /**
     * The leading slash makes this path absolute from the host root, discarding any path segment
     * the base URL carries.
     */
    @GET("/Downloads/applyPatch.json")
    Call<ResponseBody> getPatchUpdate(
            @Query("deviceId") String deviceId,
            @Query("buildNumber") String buildNumber
    );


    /**
     * A fourth authenticateUser variant, this time with a seeding model as body.
     */
    @POST("authenticateUser")
    Call<ResponseBody> authenticateUserAA(
            @Body SeedingRequestModel seedingRequestModel
    );

    @GET("common/GetDuareRationStockDetails")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getDuareStockDetails(@Query("shopNo") String shopNo);

    /**
     * fromDate and toDate are passed through unformatted, so the caller must supply the format the
     * server expects.
     */
    @GET("getSaleData")
    @Headers("Content-Type: application/json")
    Call<SaleRegisterResponseModel> SaleRegister(@Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * The whole list is serialized as one request body rather than sent item by item.
     */
    @Headers("Content-Type: application/json")
    @POST("stockHeaderPs")
    Call<ResponseBody> postStockHeaderPs(@Body List<StockHeaderPs> list);

    @GET("GetProperties")
    Call<ResponseBody> getProperties(@Query("dealerCode") String dealerCode);

    /**
     * The date parameter is sent under the name txnDate, and the reply is converted into
     * StockSummaryReportModel.
     */
    @GET("common/StockInventoryPs/StockSummaryReport")
    @Headers("Content-Type: application/json")
    Call<StockSummaryReportModel> StockSummaryReport(@Query("shopNo") String shopNo,
                                                     @Query("txnDate") String date,
                                                     @Query("dealerCode") String dealerCode,
                                                     @Query("type") String type);

    @POST("UpdateMemberStatus")
    Call<ResponseBody> postMemberStatus(@Body MemberStatusUpdateReqModel reqModel);

    /**
     * Multipart form: the file part carries its own name and headers, while userid and password
     * are named text parts; the leading slash resolves the path from the host root.
     */
    @Multipart
    @POST("/UploadFiles")
    Call<ResponseBody> uploadLog(@Part MultipartBody.Part file,
                                 @Part("userid") RequestBody id,
                                 @Part("password") RequestBody pass
    );

    /**
     * Although the parameter is named rationVerifyOtpRequest, the body is a
     * CardHolderFamilyInfoRequest.
     */
    @POST("CardHolderFamilyInfo")
    Call<ResponseBody> getMemberDetails(@Body CardHolderFamilyInfoRequest rationVerifyOtpRequest);

    /**
     * Typed call: the reply is converted into PostTransactionResponse instead of a raw body.
     */
    @Headers("Content-Type: application/json")
    @POST("postTransaction")
    Call<PostTransactionResponse> postTransaction(@Body PostTransactionRequest postTransactionRequest);

}
