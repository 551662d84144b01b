/*
 * Declares Retrofit calls for one service. Each method returns an unrun Call whose raw
 * ResponseBody the caller parses, and whose request model is serialized by the Retrofit instance's
 * converter.
 */
package com.bralavo.annapurtiatm.api;

import com.bralavo.annapurtiatm.models.FpsAppDownloadReq;
import com.bralavo.annapurtiatm.models.FpsDataAckFinalRequest;
import com.bralavo.annapurtiatm.models.RationAuthentication.PostAuthenticationRequest;
import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCompleteRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UkApiAccess {
    // call.execute().body() for synchronous call
    // call.enqueue() for asynchronous call

    @POST("PDSReceiveFPSTransaction")
    Call<ResponseBody> postTxn(@Body PostTxnCompleteRequest postTxnCompleteRequest);

    @POST("FpsAppDownload")
    Call<ResponseBody> fpsAppDownload(@Body FpsAppDownloadReq postTxnCompleteRequest);

    /**
     * The relative path carries its own fixed query string, so the POST goes to webservice.asmx
     * with op=GetFPSDetails appended.
     */
    @POST("webservice.asmx?op=GetFPSDetails")
    Call<ResponseBody> GetFPSDetails(@Body PostTxnCompleteRequest postTxnCompleteRequest);

    @POST("FPSDataDownloadAcknowledgement")
    Call<ResponseBody> fpsAppDownloadAck(@Body FpsDataAckFinalRequest postTxnCompleteRequest);

    /**
     * No fixed path: fileUrl is resolved per call, a relative value against the base URL, an
     * absolute one replacing it.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * uidVersion is substituted into the path, so passing "2.5" posts to PosAuthentication/2.5.
     */
    @POST("PosAuthentication/{uidVersion}")
    Call<ResponseBody> rationAuthenticateUser(@Body PostAuthenticationRequest postAuthenticationRequest, @Path("uidVersion") String uidVersion);


}
