/*
 * Lets a user fetch the master data for a typed FPS code and load it into local Room tables. The
 * main path posts a download request, fetches the gzip-compressed JSON file whose URL the server
 * returns, and replaces each table's rows on a worker thread. It then posts an acknowledgement
 * carrying the month and year of the first entitlement row. One non-cancelable progress dialog is
 * shared by every step: each step shows it before starting and dismisses it in its callback. A
 * second path, through the DownloadFile task, fetches a tar.gz archive and runs an SQL script from
 * it against the database instead. Every network step reads its base URL from ShareUtills under
 * the key "remoteurl".
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.AppDatabase;
import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.CheckInternet;
import com.bralavo.annapurtiatm.Utils.DataBaseHelper;
import com.bralavo.annapurtiatm.Utils.OkHttpClientCreator;
import com.bralavo.annapurtiatm.Utils.RoomConverters;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.TarUtil;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.UkApiAccess;
import com.bralavo.annapurtiatm.dao.AllocationOrderDetailsDao;
import com.bralavo.annapurtiatm.dao.AllocationTypeDetailsDao;
import com.bralavo.annapurtiatm.dao.CardTypesDao;
import com.bralavo.annapurtiatm.dao.CommodityDetailsDao;
import com.bralavo.annapurtiatm.dao.EntitlementDetailsDao;
import com.bralavo.annapurtiatm.dao.FpsDetailsDao;
import com.bralavo.annapurtiatm.dao.MeasurementDetailsDao;
import com.bralavo.annapurtiatm.dao.MemberDetailsDao;
import com.bralavo.annapurtiatm.dao.OpenBalanceDetailsDao;
import com.bralavo.annapurtiatm.dao.RelationshipDetailsDao;
import com.bralavo.annapurtiatm.databinding.ActivityMasterDataDownloadBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.entity.AllocationOrderDetails;
import com.bralavo.annapurtiatm.entity.AllocationTypeDetails;
import com.bralavo.annapurtiatm.entity.CardTypes;
import com.bralavo.annapurtiatm.entity.CommodityDetails;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.entity.MeasurementDetails;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.entity.OpeningBalanceDetails;
import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;
import com.bralavo.annapurtiatm.entity.RelationshipDetails;
import com.bralavo.annapurtiatm.models.FpsAppDownloadReq;
import com.bralavo.annapurtiatm.models.FpsDataAckFinalRequest;
import com.bralavo.annapurtiatm.models.FpsDatadownloadAckReq;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Screen that drives the download chain; a successful acknowledgement ends it with RESULT_OK
 * through showAlert, so a caller started for result can tell that the data arrived.
 */
public class MasterDataDownloadActivity extends AppCompatActivity {

    /**
     * View binding created in onCreate; it supplies the toolbar, the fpsCode input and the
     * downloadMasterData button.
     */
    ActivityMasterDataDownloadBinding binding;

    /**
     * Prefix used in the Log and Timber messages of the two Retrofit calls.
     */
    private static String TAG = "[MasterDataDownloadAct]";
    /**
     * Single progress dialog reused by every step; onCreate must build it through dialogIninit
     * before any click can call show() on it.
     */
    private AlertDialog alertDialog;
    /**
     * Holds the inflated custom layout that dialogIninit puts inside alertDialog.
     */
    private CustomProgressDialogBinding customProgressDialogBinding;
    FpsDetails fpsDetails;
    /**
     * Chunk size, in bytes, for copying the HTTP body to disk in downloadFile.
     */
    private final int BUFFER_SIZE = 4096;
    /**
     * Preference store read for "remoteurl", "deviceId" and "cookie"; assigned in onCreate before
     * the click listener is set.
     */
    ShareUtills shareUtills;

    /**
     * Sets up the toolbar's up arrow, which onOptionsItemSelected maps to back navigation, and
     * wires the download button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMasterDataDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        // Must come before the listener is set, because downloadMasterData shows alertDialog
        // straight away.
        dialogIninit();
        shareUtills = ShareUtills.getInstance(this);
        binding.downloadMasterData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is used exactly as typed; only an empty field is rejected, so a value
                // of spaces alone still goes to the server.
                String fpsCode = binding.fpsCode.getText().toString();

                if(!fpsCode.isEmpty()){
                    downloadMasterData(fpsCode);
                }else{
                    showMessage("ePaddy","Please enter valid fps code");
                }
            }
        });
    }

    /**
     * First network step: posts an FpsAppDownloadReq and, when the server answers with acks
     * "SUCCESS", hands the returned url, filesize and md5 to downloadDocumentFromServer. With no
     * connectivity it only shows a snackbar and sends nothing.
     */
    public void downloadMasterData(String dealercode){
        if (CheckInternet.checkInternet(MasterDataDownloadActivity.this)) {
            alertDialog.show();
            // Pattern gives 14 digits with no separators: two-digit day, two-digit month,
            // four-digit year, then 24-hour hour, minute and second. Locale.ROOT keeps the digits
            // ASCII whatever the device locale.
            DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ROOT);
            String dateTime = dateFormat.format(new Date());
            String macId = Util.getMacAddress(getApplicationContext());

            // Only the FPS code, MAC id and timestamp change between calls; every other field is a
            // fixed literal string.
            FpsAppDownloadReq fpsAppDownloadReq = new FpsAppDownloadReq();
            fpsAppDownloadReq.setBid("1");
            fpsAppDownloadReq.setFpsCode(dealercode);
            fpsAppDownloadReq.setLatitude("1");
            fpsAppDownloadReq.setCompanyCode("10");
            fpsAppDownloadReq.setMacId(macId);

            fpsAppDownloadReq.setVersion("2.5");
            fpsAppDownloadReq.setReqTimeStamp(dateTime);

            fpsAppDownloadReq.setTotCount("1");
            fpsAppDownloadReq.setBid("1");
            fpsAppDownloadReq.setReccnt("1");
            fpsAppDownloadReq.setLongitude("1");
            // A fresh service is built on each call, so a changed "remoteurl" preference takes
            // effect on the next tap.
            UkApiAccess ukApiAccess = ServiceGenerator.createService(UkApiAccess.class, shareUtills.getData("remoteurl"));

            // Retrofit on Android runs these callbacks on the main thread, so they can touch
            // dialogs and the snackbar directly.
            ukApiAccess.fpsAppDownload(fpsAppDownloadReq).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismissed before any branch so that no outcome leaves the spinner up.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    if (response.isSuccessful()) {

                        try {
                            // string() reads and consumes the whole body; it can be read only
                            // once.
                            String responseStr = response.body().string();
                            Log.d(TAG, " ==> [getVersionDetails] response" + responseStr);

                            Log.d(TAG, responseStr);
                            JSONObject jsonObject1 = new JSONObject(responseStr);

                            // getString throws JSONException when "acks", "filesize", "url" or
                            // "md5" is missing; the catch below only prints it, so the user sees
                            // no message in that case.
                            String acks = jsonObject1.getString("acks");
                            // Case-sensitive exact match; any other acks text is shown to the user
                            // as the dialog message.
                            if(acks.equals("SUCCESS")){

                                String filesize = jsonObject1.getString("filesize");
                                String url = jsonObject1.getString("url");
                                String md5Sum = jsonObject1.getString("md5");

                                // Starts the second request; this callback returns at once and the
                                // next step shows the dialog again.
                                downloadDocumentFromServer(filesize, url, md5Sum, dealercode);

                            }else{
                                showMessage("UK-PDS", acks);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-2xx status: the code is logged and the HTTP reason phrase is shown
                        // in a snackbar.
                        Timber.e(TAG + " Apply Patch Call Un-Succesfully " + response.code());
                        showSnackBar(response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    showSnackBar(t.getMessage());
                    Timber.e(TAG + " Apply Patch API CALL Method Failure " + t.getMessage());
                }
            });


        } else {
            showSnackBar("Check Internet");
        }
    }

    /**
     * The home item is the toolbar's up arrow enabled in onCreate; it behaves like the back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Plain OK dialog with no side effects, unlike showAlert, which can close the screen.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Builds the shared progress dialog once. setCancelable(false) stops back presses and outside
     * touches from closing it, so only the code's own dismiss calls remove it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * Second step: fetches the file at the url from the first response and passes its byte stream
     * to unzipAndWriteResponseBodyToDisk. It also sets the shared ServiceGenerator logging level
     * to BODY and the client builder's connect, read and write timeouts to 120 seconds.
     */
    public void downloadDocumentFromServer(String filesize, String url, String md5Sum, String dealercode) {

        alertDialog.setMessage("Please wait...");
        alertDialog.show();

        // get download stream
        UkApiAccess service = ServiceGenerator.createService(UkApiAccess.class, shareUtills.getData("remoteurl"));
        ServiceGenerator.getInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        ServiceGenerator.getOkhttpClientBuilder().connectTimeout(120, TimeUnit.SECONDS);
        ServiceGenerator.getOkhttpClientBuilder().readTimeout(120, TimeUnit.SECONDS);
        ServiceGenerator.getOkhttpClientBuilder().writeTimeout(120, TimeUnit.SECONDS);

        Call<ResponseBody> call = service.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }

                try {
                    Log.v("Upload", "success");
                    // Only 200, 201 and 204 count as success; any other code is shown as "<code> :
                    // File download failed", for example "404 : File download failed".
                    if (response != null && (response.code() == 200 || response.code() == 201 || response.code() == 204)) {
                        // The stream is read on another thread after this callback has returned,
                        // so the body stays open until that thread consumes it.
                        unzipAndWriteResponseBodyToDisk(response.body().byteStream(), filesize, md5Sum, dealercode);
                    } else {
                        String exceptionmsg = String.valueOf(response.code()) + " : File download failed";
                        showAlert("ePaddy", exceptionmsg);
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed, and the user gets no dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the log entry and the dismissed dialog are the only results; no
                // message is shown to the user.
                Log.e("Upload error:", t.getMessage());
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Third step: on a new thread it gunzips the body, parses it as one JSON object and replaces
     * the rows of each Room table with the matching section. It then returns to the UI thread,
     * either to acknowledge the download or to report failure. The work is kept off the main
     * thread because it reads the network stream and Room rejects main-thread queries by default.
     */
    private void unzipAndWriteResponseBodyToDisk(InputStream inputStream, String fileSize, String md5Sum, String dealercode) {

        alertDialog.setMessage("Please wait...");
        alertDialog.show();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Becomes true only after every table has been written without an exception; the
                // finally block uses it to choose between acknowledging and reporting failure.
                boolean downloadStatus = false;
                // month and year stay empty strings when the entitlement list is empty, and the
                // acknowledgement is then sent with empty values.
                String month = "";
                String year = "";
                StringBuilder outstring = new StringBuilder();
                try {
                    // GZIPInputStream reads the gzip header here and throws IOException at once if
                    // the body is not gzip data; the outer catch handles it.
                    GZIPInputStream gzis = new GZIPInputStream(inputStream);
                    // InputSource.getByteStream returns the stream it was given, so the buffered
                    // reader below reads the decompressed bytes.
                    InputSource is = new InputSource(gzis);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(is.getByteStream());
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int readNum;
                    //Looping the read block until all bytes read
                    while ((readNum = bufferedInputStream.read(buffer)) > 0) {
                        bao.write(buffer, 0, readNum);
                    }
                    // The whole decompressed payload is held in memory as one UTF-8 string before
                    // parsing.
                    String message = bao.toString("UTF-8");
                    bao.flush();
                    bao.close();
                    bufferedInputStream.close();

                    JSONObject jsonMain = new JSONObject(message);
                    AppDatabase appDatabase = AppDatabase.getInstance(MasterDataDownloadActivity.this, "UkPDS.sqlite");
                    // Tables are replaced one after another with no transaction around them here.
                    // A failure part way leaves the earlier tables with new data and the later
                    // ones unchanged, and downloadStatus stays false.
                    try {
                        // Each section is read with getString, which returns the JSON text of an
                        // array value; RoomConverters then turns that text into entity lists.
                        String fpsReceiveEntitlementDetail = jsonMain.getString("fpsReceiveEntitlementDetail");

                        EntitlementDetailsDao entitlementDetailsDao = appDatabase.getEntitlementDetailsDao();
                        // Deleting first makes each table hold exactly the downloaded rows rather
                        // than a merge with older data.
                        entitlementDetailsDao.deleteAll();
                       List<ReceiveEntitlementDetails> entitlementList =  RoomConverters.getEntitlementDetailsFromString(fpsReceiveEntitlementDetail);
                        entitlementDetailsDao.insert(entitlementList);
                        // Only the first entitlement row's month and year are kept, for the
                        // acknowledgement request.
                        if(entitlementList.size()>0){
                            ReceiveEntitlementDetails receiveEntitlementDetails = entitlementList.get(0);
                            month  = receiveEntitlementDetails.getMonth();
                            year = receiveEntitlementDetails.getYear();
                        }


                        String fpsReceiveFpsDetail = jsonMain.getString("fpsReceiveFpsDetail");
                        FpsDetailsDao fpsDetailsDao = appDatabase.getFpsDetailsDao();
                        fpsDetailsDao.deleteAll();
                       List<FpsDetails> fpsDetailsList = RoomConverters.getFpsDetailsFromString(fpsReceiveFpsDetail);
                        fpsDetailsDao.insert(fpsDetailsList);


                        String fpsReceiveRcMemberDetail = jsonMain.getString("fpsReceiveRcMemberDetail");
                        MemberDetailsDao memberDetailsDao = appDatabase.getMemberDetailsDao();
                        memberDetailsDao.deleteAll();
                        List<MemberDetails> memberDetailsList =  RoomConverters.getMemberDetailsFromString(fpsReceiveRcMemberDetail);
                        memberDetailsDao.insert(memberDetailsList);

                        // From here on the table is cleared before its key is read, so a missing
                        // key leaves that table empty instead of unchanged.
                        CardTypesDao cardTypesDao = appDatabase.getCardTypesDao();
                        cardTypesDao.deleteAll();
                        String fpsReceiveCardTypeDetail = jsonMain.getString("fpsReceiveCardTypeDetail");
                       List<CardTypes> cardTypeDetailsList = RoomConverters.getCardTypeDetailsFromString(fpsReceiveCardTypeDetail);
                        cardTypesDao.insert(cardTypeDetailsList);


                        CommodityDetailsDao commodityDetailsDao = appDatabase.getCommodityDetailsDao();
                        commodityDetailsDao.deleteAll();

                        String fpsReceiveCommodityDetail = jsonMain.getString("fpsReceiveCommodityDetail");
                        List<CommodityDetails> commodityDetailsList = RoomConverters.getCommodityDetailsFromString(fpsReceiveCommodityDetail);
                        commodityDetailsDao.insert(commodityDetailsList);

                        MeasurementDetailsDao measurementDetailsDao = appDatabase.getMeasurementDetailsDao();
                        measurementDetailsDao.deleteAll();
                        String fpsReceiveMeasurementDetail = jsonMain.getString("fpsReceiveMeasurementDetail");
                       List<MeasurementDetails> measurementDetailsList =  RoomConverters.getMeasurementDetailsFromString(fpsReceiveMeasurementDetail);
                        measurementDetailsDao.insert(measurementDetailsList);

                        RelationshipDetailsDao relationshipDetailsDao = appDatabase.getRelationshipDetailsDao();
                        relationshipDetailsDao.deleteAll();
                        String fpsReceiveRelationshipDetail = jsonMain.getString("fpsReceiveRelationshipDetail");
                        List<RelationshipDetails> relationshipDetailsList = RoomConverters.getRelationshipDetailsFromString(fpsReceiveRelationshipDetail);
                        relationshipDetailsDao.insert(relationshipDetailsList);

                        AllocationOrderDetailsDao allocationOrderDetailsDao = appDatabase.getAllocationOrderDetailsDao();
                        allocationOrderDetailsDao.deleteAll();
                        String fpsReceiveAllocationOrderDetail = jsonMain.getString("fpsReceiveAllocationOrderDetail");
                        List<AllocationOrderDetails> allocationOrderDetailsList = RoomConverters.getAllocationOrderDetailsFromString(fpsReceiveAllocationOrderDetail);
                        allocationOrderDetailsDao.insert(allocationOrderDetailsList);

                        AllocationTypeDetailsDao allocationTypeDetailsDao = appDatabase.getAllocationTypeDetailsDao();
                        allocationTypeDetailsDao.deleteAll();
                        String fpsReceiveAllocationTypeDetail = jsonMain.getString("fpsReceiveAllocationTypeDetail");
                       List<AllocationTypeDetails>  allocationTypeDetailsList =  RoomConverters.getAllocationTypeDetailsFromString(fpsReceiveAllocationTypeDetail);
                        allocationTypeDetailsDao.insert(allocationTypeDetailsList);

                        String fpsReceiveOpeningBalanceDetail = jsonMain.getString("fpsReceiveOpeningBalanceDetail");
                        List<OpeningBalanceDetails> openingBalanceDetailsList =  RoomConverters.getOpeningBalanceDetailsFromString(fpsReceiveOpeningBalanceDetail);

                        // Each opening-balance row starts with its closing balance equal to its
                        // getSqty value before it is stored.
                        for (OpeningBalanceDetails openingBalanceDetails:openingBalanceDetailsList) {
                            openingBalanceDetails.setClosingBalance(openingBalanceDetails.getSqty());
                        }

                        OpenBalanceDetailsDao openBalanceDetailsDao = appDatabase.getOpenBalanceDetailsDao();
                        openBalanceDetailsDao.deleteAll();
                        openBalanceDetailsDao.delete();
                        openBalanceDetailsDao.insert(openingBalanceDetailsList);
                        // Reached only when every section above was read and inserted without
                        // throwing.
                        downloadStatus = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // The finally block runs whatever happened above; the Java rules for anonymous
                    // classes need these effectively-final copies, because the originals are
                    // reassigned.
                    boolean finalDownloadStatus = downloadStatus;
                    String finalYear = year;
                    String finalMonth = month;
                    // Dialogs, and the next network call, must start from the main thread, so the
                    // outcome is posted there.
                    MasterDataDownloadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()){
                                alertDialog.dismiss();
                            }
                            // On success the acknowledgement is sent with the month and year found
                            // above; on any failure only the alert is shown, and no
                            // acknowledgement goes to the server.
                            if(finalDownloadStatus){
                                acknowledgeFpsDownload(dealercode, finalMonth, finalYear);
                            }else{
                                String msg = "Allotment Data Download Failed";
                                showAlert("UK_PDS",msg);
                            }
                        }
                    });
                }
            }
        });
        // The method returns at once; the dialog stays up until the posted UI runnable dismisses
        // it.
        thread.start();


    }

    /**
     * OK dialog that, when the message is exactly "Allotment Data Download Successfull", sets
     * RESULT_OK and finishes the activity on OK. Callers that want the screen to close must pass
     * that exact text; any other text just dismisses the dialog.
     */
    public void showAlert(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (message.equals("Allotment Data Download Successfull")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        alert.show();
    }
    /**
     * Anchored to the activity's content root and shown for LENGTH_LONG; used for connectivity and
     * HTTP errors.
     */
    private void showSnackBar(String message){
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content)
                , message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }



    /**
     * Last step: tells the server that the tables were written. It wraps the same base request,
     * plus a request string, and a one-entry list with download status, month and year in an
     * FpsDataAckFinalRequest. Without connectivity the tables written earlier stay in place and
     * only the snackbar appears.
     */
    public void acknowledgeFpsDownload(String dealercode, String month, String year){

        if (CheckInternet.checkInternet(MasterDataDownloadActivity.this)) {
            alertDialog.setMessage("Sending acknowledgement to server..Please wait");
            alertDialog.show();
            DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ROOT);
            String dateTime = dateFormat.format(new Date());
            String macId = Util.getMacAddress(getApplicationContext());

            // Made by concatenation: for code 1234 it is 1234, then the literal DACKF, then the
            // 14-digit timestamp from above.
            String request = dealercode+ "DACKF"+dateTime;


            FpsAppDownloadReq fpsAppDownloadReq = new FpsAppDownloadReq();
            fpsAppDownloadReq.setBid("1");
            fpsAppDownloadReq.setFpsCode(dealercode);
            fpsAppDownloadReq.setLatitude("1");
            fpsAppDownloadReq.setCompanyCode("10");
            fpsAppDownloadReq.setMacId(macId);

            fpsAppDownloadReq.setVersion("2.5");
            fpsAppDownloadReq.setReqTimeStamp(dateTime);
            fpsAppDownloadReq.setRequest(request);
            fpsAppDownloadReq.setTotCount("1");
            fpsAppDownloadReq.setBid("1");
            fpsAppDownloadReq.setReccnt("1");
            fpsAppDownloadReq.setLongitude("1");

            FpsDatadownloadAckReq fpsDatadownloadAckReq = new FpsDatadownloadAckReq();
            fpsDatadownloadAckReq.setDownloadstatus("1");
            fpsDatadownloadAckReq.setMonth(month);
            fpsDatadownloadAckReq.setYear(year);
            // The list always holds exactly one entry, for the month and year passed in.
            List<FpsDatadownloadAckReq> fpsDatadownloadAckReqs = new ArrayList<>();
            fpsDatadownloadAckReqs.add(fpsDatadownloadAckReq);

            FpsDataAckFinalRequest fpsDataAckFinalRequest = new FpsDataAckFinalRequest();
            fpsDataAckFinalRequest.setFpsAppDownloadReq(fpsAppDownloadReq);
            fpsDataAckFinalRequest.setFpsAppDownloadReqList(fpsDatadownloadAckReqs);

            UkApiAccess ukApiAccess = ServiceGenerator.createService(UkApiAccess.class, shareUtills.getData("remoteurl"));

            ukApiAccess.fpsAppDownloadAck(fpsDataAckFinalRequest).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    // Same response handling as downloadMasterData; parse errors are only printed,
                    // and the dialog has already been dismissed.
                    if (response.isSuccessful()) {

                        try {
                            String responseStr = response.body().string();
                            Log.d(TAG, " ==> [getVersionDetails] response" + responseStr);
                            Log.d(TAG, responseStr);
                            JSONObject jsonObject1 = new JSONObject(responseStr);
                            String acks = jsonObject1.getString("acks");
                            // A SUCCESS ack passes the exact success text to showAlert, so
                            // pressing OK closes the screen with RESULT_OK; any other ack is shown
                            // through showMessage, and the screen stays open.
                            if(acks.equals("SUCCESS")){
                                String msg = "Allotment Data Download Successfull";
                                showAlert("UK_PDS",msg);
                            }else{
                                showMessage("UK-PDS", acks);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Timber.e(TAG + " Apply Patch Call Un-Succesfully " + response.code());
                        showSnackBar(response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    showSnackBar(t.getMessage());
                    Timber.e(TAG + " Apply Patch API CALL Method Failure " + t.getMessage());
                }
            });


        } else {
            showSnackBar("Check Internet");
        }
    }



    /**
     * Background task for the alternative path: it builds a GET URL from "remoteurl" and the
     * stored "deviceId" and runs downloadFile on the task's worker thread. It returns null, and
     * onPostExecute does nothing, so all user feedback comes from unZipFile.
     */
    private class DownloadFile extends AsyncTask<String, Void, Long> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(String... URL) {


            String deviceId = shareUtills.getData("deviceId");
            String type = "FULL_WITH_TXN";
            String background = "true";

            // The version value in the query is already percent-encoded, with %20 in place of a
            // space; the other parameters are fixed literals.
            String inputurl = shareUtills.getData("remoteurl") + "MasterDataDownload.aspx?hhdid="+deviceId+"&version="+"V%203.2.6"+"&type="+type+"&background="+background;
            try {
                downloadFile(inputurl, MasterDataDownloadActivity.this,"","");
            } catch (IOException e) {
                // Only IOException from opening the URL or connection reaches here; downloadFile
                // catches the rest itself.
                Log.e("download","error::" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Long result) {
        }
    }

    /**
     * Copies until read returns -1 and closes neither stream; the caller owns both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read = -1;
        while((read=in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
    /**
     * Performs a GET with the stored session cookie and streams a 200 response into
     * files/masterdata.tar.gz, then extracts and applies it through unZipFile. It returns 0 after
     * that, the server's status code for any non-200 reply (for example 404), or -1 for any
     * exception caught inside.
     */
    public int downloadFile(String fileURL, Context context, String token, String keyAlias)
            throws IOException {
        URL url = new URL(fileURL);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        // The cookie header is the session cookie name joined to the value stored under "cookie".
        String cookieStr = "ASP.NET_SessionId="+shareUtills.getData("cookie");

        httpConn.setRequestProperty("Cookie", cookieStr);

        // GET with no request body; the request is sent when getResponseCode is first called.
        httpConn.setDoOutput(false);
        httpConn.setRequestMethod("GET");

        int responseCode;

        try {
                responseCode = httpConn.getResponseCode();

                // always check HTTP response code first
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    String fileName = "masterdata.tar.gz";

                    // opens input stream from the HTTP connection
                    InputStream inputStream = httpConn.getInputStream();
                    // opens an output stream to save into file
                    FileOutputStream outputStream = new FileOutputStream(new File(context.getFilesDir(), fileName));

                    Log.e("FileName", "fileName = " + context.getFilesDir() + "/" + fileName);

                    byte[] buffer = new byte[BUFFER_SIZE];

                    int bytesRead = -1;
                    // Copies in BUFFER_SIZE chunks until end of stream.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.close();
                    inputStream.close();

                    System.out.println("File downloaded");
                    Log.e("file download", "File downloaded");
                    // Runs synchronously on this worker thread; unZipFile catches its own
                    // IOExceptions, so a failed extraction still yields return code 0 here.
                    unZipFile();

                    // 0, not 200, is this method's success value.
                    responseCode = 0;
                    return responseCode;
                } else {
                    System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                    Log.e("file download", "response"+responseCode);
                }

        } catch (Exception e) {
            Log.e("file download", "error"+e.getMessage());
            e.printStackTrace();
            // Any exception inside the try, including a runtime one from unZipFile, becomes -1.
            responseCode = -1;
            return responseCode;
        } finally {
            // disconnect runs before either return value reaches the caller.
            httpConn.disconnect();
        }
        return responseCode;
    }

    /**
     * Extracts files/masterdata.tar.gz into files/unzipFolder and copies masterdata_<deviceId>.txt
     * out to files/masterdatabase.txt (deviceId D1 gives masterdata_D1.txt). It then copies the
     * bundled fps.sqlite asset into the database folder and runs the script with Util.execSqlFile.
     */
    public void unZipFile(){
        File targetFile = new File(getBaseContext().getFilesDir(),
                "masterdata.tar.gz");
        File unzipFolder = new File(getBaseContext().getFilesDir(),
                "unzipFolder");
        try {
            // TarUtil.unTarGz extracts the archive's entries into unzipFolder.
            TarUtil.unTarGz(targetFile, unzipFolder);

            File dst = new File(getBaseContext().getFilesDir(),
                    "masterdatabase.txt");
            File src = new File(unzipFolder, "masterdata" +"_"+shareUtills.getData("deviceId")+".txt");

            // REPLACE_EXISTING overwrites an older script; java.nio.file is available on Android
            // only from API level 26.
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // A failed extraction or copy is only printed, and the steps below still run on
            // whatever masterdatabase.txt already exists.
            e.printStackTrace();
        }

        Util u = new Util();


        try {

            // Get the Resources from app context
            Resources res = getBaseContext().getResources();
            // Get the Assets from Resources
            AssetManager assetManager = res.getAssets();
            String filename = "fps.sqlite";

            InputStream in = null;
            try {
                in = assetManager.open(filename);
                // The helper is used here only to find its database's directory; fps.sqlite is
                // written beside that database, overwriting any file with that name.
                DataBaseHelper dbHelper = new DataBaseHelper(this);
                File outFile = new File(getBaseContext().getDatabasePath(dbHelper.getDatabaseName()).getParentFile(), filename);
                OutputStream out = new FileOutputStream(outFile);
                copyFile(in, out);
                in.close();
                in = null;
                out.flush();
                out.close();
                out = null;
            } catch (IOException e) {
                // A failed asset copy is logged, and the SQL script still runs.
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }



            // The count returned by execSqlFile decides the outcome: 0 means failure, and any
            // other value means success.
            int statements = u.execSqlFile("masterdatabase.txt", MasterDataDownloadActivity.this);
            // This runs on DownloadFile's background thread; the Toast and dialog need the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (statements == 0) {
                        String Error = "Download Failure";
                        Toast.makeText(MasterDataDownloadActivity.this, Error, Toast.LENGTH_LONG).show();
                    } else {
                        String msg = "Allotment Data Download Successfull";
                        // The exact success text makes the dialog's OK button set RESULT_OK and
                        // finish the activity.
                        showAlert("Odisha_PDS", msg);

                        String Error = "Success";
                        Toast.makeText(MasterDataDownloadActivity.this, Error, Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (IOException e) {
            // Only execSqlFile can throw the IOException caught here, since the asset copy has its
            // own catch; in that case no toast or dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Same copy loop as copyStream but private to this instance; the caller flushes and closes
     * both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }





    /**
     * Background task that makes a blocking POST to the MasterDataDownload endpoint with an empty
     * text/xml body and logs the full response; it returns null, and its onPostExecute does
     * nothing.
     */
    class CallWebService extends AsyncTask<String,  Void ,String> {

        @Override
        protected  String doInBackground(String... params)
        {
            String deviceId = "YOUR_DEVICE_ID";
            String version = "V 3.2.6";
            String type = "FULL_WITH_TXN";
            String background = "true";
            String url = shareUtills.getData("remoteurl") + "MasterDataDownload.aspx?hhdid="+deviceId+"&version="+version+"&type="+type+"&background="+background;

            OkHttpClient client = OkHttpClientCreator.getNewHttpClient(true, true);

            MediaType mediaType = MediaType.parse("text/xml");
            String soap = "";
            // OkHttp requires a body for POST, so an empty one is created.
            RequestBody body = RequestBody.create(mediaType, soap);
            Request request = new Request.Builder()
                    .url(shareUtills.getData("remoteurl") + "MasterDataDownload.aspx?hhdid="+deviceId+"&version="+version+"&type="+type+"&background="+background)
                    .post(body)
                    .addHeader("content-type", "text/xml")
                    .build();
            try
            {

                // execute blocks until the response arrives, which is allowed because
                // doInBackground runs off the main thread.
                okhttp3.Response response = client.newCall(request).execute();

                // string() reads the entire body into memory only so that it can be logged.
                String fullBody = response.body().string();
                Log.e("fullbody", fullBody);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected  void onPostExecute(String result)
        {

        }


    }
}
