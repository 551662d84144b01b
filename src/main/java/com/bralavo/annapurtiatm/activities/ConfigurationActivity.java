/*
 * Provides a settings screen for device maintenance: it opens a shared-preferences viewer, uploads
 * diagnostic logs, starts the master data download screen, and checks for a newer app version. A
 * log upload starts in savelogOnFile, which asks how many days of logs to send and then runs
 * LongOperation on a worker thread. LongOperation dumps logcat, collects the daily log files
 * through addMultiLog, checkpoints the Room database, zips everything and hands the zip to upload,
 * which posts it as a multipart form. applyPatch and downloadFile fetch remote data into
 * ShareUtills and Room. The progress dialog built by dialogIninit, and fields such as filePath,
 * json and numberOfDays, are shared between these steps, so their call order matters.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.AppDatabase;
import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.CheckInternet;
import com.bralavo.annapurtiatm.Utils.RoomConverters;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityConfigurationBinding;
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
import com.bralavo.annapurtiatm.models.TokenManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ConfigurationActivity extends AppCompatActivity {

    private static final String TAG = "Configuration_Activity";
    private ActivityConfigurationBinding binding;
    private CustomProgressDialogBinding customProgressDialogBinding;
    private ShareUtills shareUtills;
    /**
     * Set by writeResponseBodyToDisk and then read by readJsonDataFromFile, so the patch file has
     * to be written before it is read back.
     */
    private String filePath = null;
    private WbAuaSeedAccess wbAuaSeedAccess;
    /**
     * Holds the text of the last patch file read by readJsonDataFromFile; applyPatch parses it as
     * a JSON array.
     */
    String json = "";
    /**
     * Last log upload outcome: "Success" or "Error" from the upload callbacks, or an error message
     * from LongOperation.doInBackground.
     */
    String response = "";
    /**
     * Non-cancelable progress dialog built once by dialogIninit and reused by applyPatch,
     * downloadFile and getVersionDetails; it is null until dialogIninit has run.
     */
    private AlertDialog alertDialog;
    FpsDetails fpsDetails;
    private String serverURL = null;
    /**
     * Five fixed slots filled by LongOperation: the logcat dump, today's log, the multi-day log
     * zip, the database file and its shared-memory file.
     */
    private String[] filesToZip = new String[5];
    private String logZipFilePath;
    private String zipFilePath = "";
    /**
     * Progress dialog for the log upload; both LongOperation and the upload callbacks dismiss it.
     */
    ProgressDialog dialog;
    TokenManager tokenManager;
    /**
     * Days of logs to collect, as typed in the savelogOnFile dialog; addMultiLog falls back to
     * defaultDays while this is empty.
     */
    String numberOfDays = "";
    private String defaultDays = "3";
    /**
     * Bound to the main looper so that LongOperation can post UI work, such as showing the dialog,
     * onto the main thread.
     */
    Handler mHandler;
    private String noOfDays = "3";
    private final Context context = this;
    private String PATH = null;

    /**
     * Inflates the view binding, sets up the toolbar with an Up arrow, prepares the shared dialogs
     * and helpers, and wires the buttons to their actions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityConfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here rather than null.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        shareUtills = ShareUtills.getInstance(this);
        // Must run before any button can fire, because applyPatch, downloadFile and
        // getVersionDetails all call show() on the dialog it creates.
        dialogIninit();

        dialog = new ProgressDialog(this);
        tokenManager = TokenManager.getInstance();
        mHandler = new Handler(context.getMainLooper());

        // Null when the launching intent carries no "fpsDetails" extra; the value is only passed
        // on to SharedPrefrencesActivity.
        fpsDetails = getIntent().getParcelableExtra("fpsDetails");

        binding.sharedPreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfigurationActivity.this, SharedPrefrencesActivity.class);
                intent.putExtra("fpsDetails", fpsDetails);
                startActivity(intent);
            }
        });
        binding.uploadLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // savelogOnFile only opens the days dialog; the upload itself runs later,
                    // after Submit, so exceptions caught here come only from building that dialog.
                    savelogOnFile(Util.getDeviceId(ConfigurationActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " Error Occured While Save Log On File " + e.getMessage());
                    showSnackBar(e.getMessage());
                }
            }
        });
        binding.downloadMasterData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadMaster();
            }
        });

        /**UPDATE APP**/
        binding.updateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app's own display name is passed as appType, and getVersionDetails forwards
                // it to ApplicationDetailsActivity as "applicationName".
                getVersionDetails(context.getString(R.string.app_name));
            }
        });

        binding.rhmsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.rdServiceUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * Returns the versionName of the package named in the call. It returns null when that package
     * is not installed, because NameNotFoundException is caught and only printed.
     */
    public String getRHMSVersion() {
        String apkVersionName = null;
        try {
            Context context = getApplicationContext();
            PackageInfo manager = context.getPackageManager().getPackageInfo(
                    "com.example.rhmservice", 0);
            apkVersionName = manager.versionName;
            Log.d(TAG, "checkVersion.DEBUG: App version: " + apkVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apkVersionName;
    }

    /**
     * Anchors the snackbar to the activity's content root, so it works whatever layout the binding
     * inflated.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow reports android.R.id.home and is treated like the Back key; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to Start MasterDataDownload Activity
     */
    private void downloadMaster() {
        Intent intent = new Intent(this, MasterDataDownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Method to Download File From server
     *
     * @param fileSize    not in Use
     * @param url         url of the gzipped data to download
     * @param MD5         not in use
     * @param PurchaseDlr not in use
     */
    public void downloadFile(String fileSize, String url, String MD5, String PurchaseDlr) {
        // Runs on the caller's thread and returns at once. The fetch, decompression, parsing and
        // database writes all happen on a new thread, and the result is reported through showAlert
        // on the UI thread.
        alertDialog.setMessage("Please wait...");
        alertDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloadStatus = false;
                try {

                    Timber.d("[downloadFile] url :: " + url);
                    Log.d("[downloadFile]", "url :: " + url);
                    URL culrl = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) culrl.openConnection();
                    // Connect and read timeouts are each 20 000 ms, so a stalled server ends in
                    // the outer catch with the timeout's message.
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.setReadTimeout(20000);
                    urlConnection.setDoOutput(false);
                    urlConnection.setUseCaches(true);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    InputStream in = urlConnection.getInputStream();
                    // The response body is expected to be gzip data; a plain body makes the
                    // GZIPInputStream constructor throw, which lands in the outer catch.
                    InputStream gzipInputStream = new GZIPInputStream(in);

                    // The InputSource only wraps the gzip stream; getByteStream hands back that
                    // same stream, which is then buffered.
                    InputSource is = new InputSource(gzipInputStream);
                    InputStream inputStream = new BufferedInputStream(is.getByteStream());

                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // The whole decompressed payload is gathered in memory, 1024 bytes at a time,
                    // before parsing; read returns -1 at the end of the stream, which stops the
                    // loop.
                    while ((length = inputStream.read(buffer)) > 0) {
                        result.write(buffer, 0, length);
                    }
                    String json = result.toString("UTF-8");

                    result.flush();
                    result.close();
                    inputStream.close();
                    JSONObject jsonMain = new JSONObject(json);

                    // Opens the same database file, "UkPDS.sqlite", that LongOperation later
                    // checkpoints and zips.
                    AppDatabase databaseInstance = AppDatabase.getInstance(ConfigurationActivity.this, "UkPDS.sqlite");

                    // The ten sections are read and inserted one after another. A missing key
                    // makes getString throw JSONException, which is caught below, so
                    // downloadStatus stays false and the sections inserted before that point
                    // remain written.
                    try {


                        // Each section is a JSON string that a RoomConverters helper turns into a
                        // list of entities for the matching DAO.
                        String EntitlementDetailData = jsonMain.getString("fpsReceiveEntitlementDetail");
                        List<ReceiveEntitlementDetails> receiveEntitlementDetails = RoomConverters.getEntitlementDetailsFromString(EntitlementDetailData);
                        databaseInstance.getEntitlementDetailsDao().insert(receiveEntitlementDetails);


                        String fpsReceiveFpsDetail = jsonMain.getString("fpsReceiveFpsDetail");
                        List<FpsDetails> fpsDetailsList = RoomConverters.getFpsDetailsFromString(fpsReceiveFpsDetail);
                        databaseInstance.getFpsDetailsDao().insert(fpsDetailsList);

                        String fpsReceiveRcMemberDetail = jsonMain.getString("fpsReceiveRcMemberDetail");
                        List<MemberDetails> memberDetails = RoomConverters.getMemberDetailsFromString(fpsReceiveRcMemberDetail);
                        databaseInstance.getMemberDetailsDao().insert(memberDetails);

                        String fpsReceiveCardTypeDetail = jsonMain.getString("fpsReceiveCardTypeDetail");
                        List<CardTypes> cardTypes = RoomConverters.getCardTypeDetailsFromString(fpsReceiveCardTypeDetail);
                        databaseInstance.getCardTypesDao().insert(cardTypes);

                        String fpsReceiveCommodityDetail = jsonMain.getString("fpsReceiveCommodityDetail");
                        List<CommodityDetails> commodityDetailsList = RoomConverters.getCommodityDetailsFromString(fpsReceiveCommodityDetail);
                        databaseInstance.getCommodityDetailsDao().insert(commodityDetailsList);

                        String fpsReceiveMeasurementDetail = jsonMain.getString("fpsReceiveMeasurementDetail");
                        List<MeasurementDetails> measurementDetails = RoomConverters.getMeasurementDetailsFromString(fpsReceiveMeasurementDetail);
                        databaseInstance.getMeasurementDetailsDao().insert(measurementDetails);

                        String fpsReceiveRelationshipDetail = jsonMain.getString("fpsReceiveRelationshipDetail");
                        List<RelationshipDetails> relationshipDetailsList = RoomConverters.getRelationshipDetailsFromString(fpsReceiveRelationshipDetail);
                        databaseInstance.getRelationshipDetailsDao().insert(relationshipDetailsList);

                        String fpsReceiveAllocationOrderDetail = jsonMain.getString("fpsReceiveAllocationOrderDetail");
                        List<AllocationOrderDetails> allocationOrderDetailsList = RoomConverters.getAllocationOrderDetailsFromString(fpsReceiveAllocationOrderDetail);
                        databaseInstance.getAllocationOrderDetailsDao().insert(allocationOrderDetailsList);

                        String fpsReceiveAllocationTypeDetail = jsonMain.getString("fpsReceiveAllocationTypeDetail");
                        List<AllocationTypeDetails> allocationTypeDetailsList = RoomConverters.getAllocationTypeDetailsFromString(fpsReceiveAllocationTypeDetail);
                        databaseInstance.getAllocationTypeDetailsDao().insert(allocationTypeDetailsList);


                        String fpsReceiveOpeningBalanceDetail = jsonMain.getString("fpsReceiveOpeningBalanceDetail");
                        List<OpeningBalanceDetails> openingBalanceDetails = RoomConverters.getOpeningBalanceDetailsFromString(fpsReceiveOpeningBalanceDetail);
                        databaseInstance.getOpenBalanceDetailsDao().insert(openingBalanceDetails);
                        // Reached only when all ten inserts have finished without an exception.
                        downloadStatus = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Copied into a final local so the anonymous Runnable can capture it; the
                        // finally block reports success or failure for both outcomes of the
                        // database stage.
                        boolean finalDownloadStatus = downloadStatus;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                                String message = "Allotment Data Download Failed";
                                if (finalDownloadStatus) {
                                    message = "Allotment Data Download Successfull";
                                }
                                showAlert("UK_PDS", message);
                            }
                        });

                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            showAlert("UK_PDS", e.getMessage());
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Method to Apply Patch
     *
     * @param view (Patch Button)
     */
    public void applyPatch(View view) {

        // Without connectivity the method only shows a snackbar and makes no request.
        if (CheckInternet.checkInternet(ConfigurationActivity.this)) {

            alertDialog.show();

            // The base URL is read from the "downloadURL" preference; the request sends the device
            // id and Build.MODEL.
            WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("downloadURL"));
            wbAuaSeedAccess.getPatchUpdate(Util.getDeviceId(this), Build.MODEL).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // The steps run in order: write the body to patchFile.txt (this sets
                    // filePath), read it back into json, then parse it. Each failure along the way
                    // dismisses the dialog and shows its own snackbar.
                    if (response.isSuccessful()) {

                        boolean patchFileData = writeResponseBodyToDisk(response.body());

                        if (patchFileData) {
                            boolean readData = readJsonDataFromFile();
                            if (readData) {
                                try {

                                    // The patch is a JSON array of objects that each carry "key"
                                    // and "value"; for example [{"key":"k","value":"v"}] saves "v"
                                    // under "k" in ShareUtills. An element without those fields
                                    // throws, and the elements saved before it remain saved.
                                    JSONArray object = new JSONArray(json);
                                    for (int i = 0; i < object.length(); i++) {

                                        JSONObject temp = object.getJSONObject(i);
                                        shareUtills.saveData(temp.getString("key"), temp.getString("value"));
                                        String key = temp.getString("key");
                                        String val = temp.getString("value");

                                        Log.d(TAG, "DOWNLOADED PATCH DATA :" + key + " : " + val);
                                        Timber.e(TAG + " DOWNLOADED PATCH DATA :" + key + " : " + val);
                                    }
                                    showSnackBar("Patch Sucessfull");

                                    // Records the time of the last patch only when every element
                                    // was saved without an exception.
                                    shareUtills.saveData("LAST_PATCH_DATE", Util.getTodayDateAndTime());

                                    alertDialog.dismiss();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    alertDialog.dismiss();
                                }
                            } else {
                                alertDialog.dismiss();
                                showSnackBar("Reading Data From Text File Fails");
                            }
                        } else {
                            Timber.e(TAG + " While Writing Response Body(Patch File) To Local Storage Problem Occured ");
                            alertDialog.dismiss();
                            showSnackBar("Not Saved File");
                        }
                    } else {
                        alertDialog.dismiss();
                        Timber.e(TAG + " Apply Patch Call Un-Succesfully " + response.code());
                        showSnackBar(response.message());
                    }
                }

                // Network-level failures such as timeouts or no route end up here, rather than in
                // onResponse with an error code.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showSnackBar(t.getMessage());
                    Timber.e(TAG + " Apply Patch API CALL Method Failure " + t.getMessage());
                    alertDialog.dismiss();
                }
            });

        } else {
            showSnackBar("Check Internet");
        }

    }

    /**
     * Method to write ResponseBody To Local Folder
     *
     * @param body 'Response Body'
     * @return boolean value Weither Downloaded Sucessfull or Not
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // Copies the body stream to patchFile.txt in the app's external files directory and
        // replaces any earlier copy. It returns true only when the whole copy finished; any
        // exception during the copy returns false.
        try {

            // Sets the shared filePath field that readJsonDataFromFile reads next.
            filePath = this.getExternalFilesDir(null) + File.separator + "patchFile.txt";
            File file = new File(filePath);
            InputStream inputStream = null;
            try {
                // A 1020-byte chunk buffer; each read writes exactly the bytes it returned, so the
                // buffer size does not affect the output.
                byte[] fileReader = new byte[1020];
                inputStream = body.byteStream();

                FileOutputStream fileOutputStream = new FileOutputStream(filePath);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(fileReader, 0, read);
                }

                fileOutputStream.close();

                Timber.d(TAG + " Patch File Downloaded Sucessfully");
            } catch (Exception e) {
                Timber.e(TAG + " While Downloading Zip to Local Path " + e.getMessage());
                return false;
            } finally {
                // Closes the body stream on both success and failure; an IOException thrown by
                // close() reaches the outer catch and turns the result into false.
                if (inputStream != null) {
                    inputStream.close();
                }
            }


            return true;
        } catch (Exception e) {
            Timber.e(TAG + " Patch File Downloading Failed " + e.getMessage());
            return false;
        }
    }

    /**
     * Method to Read Json data From the file (Patch File)
     *
     * @return boolean Value Weither Data Is Sucessfully Read From FIle or Not
     */
    private boolean readJsonDataFromFile() {
        // Reads the file at filePath line by line into the json field and returns true on success.
        // On any exception it logs and returns false, and json keeps its previous value.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            StringBuilder stringBuilder = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                // A newline is appended after every line, including the last one; JSONArray
                // parsing ignores this trailing whitespace.
                stringBuilder.append(line).append("\n");
                line = reader.readLine();
            }

            json = stringBuilder.toString();
            Log.d(TAG, json);
            Timber.d(TAG + " Reading JSON Data From FIle Is Sucessfully ---> " + json);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            Timber.e(TAG + " While Reading JSON Data from File Exception Occured " + e.getMessage());

        } finally {

            // Closing is guarded separately, so a failure in close() cannot change the result
            // already decided above.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                Timber.e(TAG + " Error Occured While Closing reader in ReadJsonDatFromFile " + e.getMessage());
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Method to Initialise Alert Dialog
     */
    public void dialogIninit() {
        // Builds the shared progress dialog around the custom layout binding; getVersionDetails
        // sets its message through customProgressDialogBinding.loadingTxt.
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        alertDialogBuilder.setView(customProgressDialogBinding.getRoot());
        alertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // Not cancelable, so the user cannot dismiss it by tapping outside or pressing Back; every
        // path that shows it has to dismiss it itself.
        alertDialogBuilder.setCancelable(false);
        alertDialog = alertDialogBuilder.create();
    }


    /**
     * Method To save Log On Local storage and  Also Shows alert dialog To Enter No Of days
     * If no number of days is entered the default number of days is taken
     * And Also save On Server
     *
     * @param deviceId Mobile DeviceId
     * @throws Exception Exception If Any
     */
    public void savelogOnFile(final String deviceId) throws Exception {

        // Builds a dialog with a numeric field for the number of days. Submit starts LongOperation
        // with deviceId; Cancel only closes the dialog. numberOfDays is set as the user types, not
        // when the user submits.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle(getResources().getString(R.string.send_devicelog_server));
        alertDialogBuilder.setMessage(getResources().getString(R.string.enter_days_of_total_log));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels (40 on the left, right and bottom), so their visual size depends
        // on screen density.
        params.setMargins(40, 0, 40, 40);
        final EditText inputText = new EditText(this);
        inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputText.setHint(getResources().getString(R.string.enter_no_of_days));
        inputText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Validates on every keystroke. An empty field sets numberOfDays to defaultDays ("3").
            // A value from 1 to 30 is stored as typed. Anything else clears the field, which fires
            // this method again with empty text and resets numberOfDays to "3". For example,
            // typing "4" then "45" stores "4", then clears the field and stores "3".
            public void afterTextChanged(Editable s) {
                try {
                    String numberOfDays_ = s.toString();
                    if (Util.isNullOrEmpty(numberOfDays_)) {
                        numberOfDays = defaultDays;
                    } else {
                        // Integer.parseInt throws for values beyond the int range, such as
                        // "99999999999". The catch below only logs this, so numberOfDays keeps its
                        // previous value.
                        Integer days = Integer.parseInt(numberOfDays_);
                        if (days > 30 || days < 1) {
                            inputText.setText("");
                            inputText.setError("Enter days between 1 to 30");
                            inputText.requestFocus();
                        } else {
                            numberOfDays = String.valueOf(days);
                        }
                    }
                } catch (Exception e) {
                    Timber.d(TAG + " Seve Log On File Exception Occured " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        layout.addView(inputText, params);

        alertDialogBuilder.setView(layout);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.submit),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs the upload on the shared thread pool rather than the default serial
                        // executor, so it does not wait behind other AsyncTasks.
                        noOfDays = inputText.getText().toString();
                        LongOperation logUpload = new LongOperation();
                        logUpload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, deviceId);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel does not reset numberOfDays, so digits typed before
                                // cancelling still apply to the next upload unless they are
                                // edited.
                                noOfDays = "3";
                                dialogInterface.dismiss();
                            }
                        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Method to Upload Device Log
     *
     * @param zipFilePath zip File path
     * @param serverPath  Server Path
     * @throws Exception Exception If Any
     */
    private void upload(final String zipFilePath, final String serverPath, final String appVersion) throws Exception {

        // Builds the multipart request from the zip at zipFilePath and enqueues it, then returns
        // at once. The outcome is reported later by the callbacks, which set the response field,
        // show a toast and dismiss the upload dialog.
        WbAuaSeedAccess apiUtils = ServiceGenerator.createService(WbAuaSeedAccess.class, serverPath);
        // Turns HTTP logging off through the shared ServiceGenerator interceptor before the
        // upload, and sets 120-second timeouts on the shared OkHttp builder.
        ServiceGenerator.getInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        ServiceGenerator.getOkhttpClientBuilder().connectTimeout(120, TimeUnit.SECONDS);
        ServiceGenerator.getOkhttpClientBuilder().readTimeout(120, TimeUnit.SECONDS);
        ServiceGenerator.getOkhttpClientBuilder().writeTimeout(120, TimeUnit.SECONDS);

        File f = new File(zipFilePath);

        // The file's media type comes from its extension, so a ".zip" path yields the type
        // MimeTypeMap registers for zip.
        String type = getMimeType(zipFilePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(type), f);

        // userId and password are sent as plain-text form fields next to the file part.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), "YOUR_UPLOAD_USER_ID");
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), "YOUR_UPLOAD_PASSWORD");

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", f.getName(), requestFile);


        WbAuaSeedAccess api4FileUpload = ServiceGenerator.createService(WbAuaSeedAccess.class, serverPath);
        Call<ResponseBody> formUpload = api4FileUpload.uploadLog(body, userId, password);
        formUpload.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.v("Upload", "success");
                // 200, 201 and 204 count as success. 403 and 302 clear the stored access token
                // without showing a toast. Any other code shows an error toast.
                if (response != null && (response.code() == 200 || response.code() == 201 || response.code() == 204)) {
                    ConfigurationActivity.this.response = "Success";
                    Toast.makeText(context, "Upload Log : " + "Success", Toast.LENGTH_LONG).show();
                } else if (response.code() == 403 || response.code() == 302) {
                    tokenManager.getToken().setAccessToken(null);
                    Timber.e("Configuration_Activity Upload Log : " + "Error" + " " + response.code());
                } else {
                    ConfigurationActivity.this.response = "Error";
                    Toast.makeText(context, "Upload Log : " + "Error", Toast.LENGTH_LONG).show();
                    Timber.e("Configuration_Activity Upload Log : " + "Error" + " " + response.code());
                }
                // Dismissed for every response code, including the token-clearing branch.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Upload error:", t.getMessage());
                ConfigurationActivity.this.response = "Error";
                dialog.dismiss();
                Toast.makeText(context, "Upload Log : " + "Error", Toast.LENGTH_LONG).show();
                Timber.e("Configuration_Activity Upload Log : " + "Error" + " " + t.getMessage());
            }
        });

    }

    /**
     * Method To Show Alert Dialog
     *
     * @param outputmessage Alert Messgage
     */
    public void showAlert(String title, String outputmessage) {
        // Shows a plain platform alert with one OK button that only closes it; downloadFile and
        // getVersionDetails use it to report results.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(ConfigurationActivity.this);
        alert.setTitle(title);
        alert.setMessage(outputmessage);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }


    /**
     * Method to Get MimeType
     *
     * @param url file path or url
     * @return Mime type Of String
     */
    public static String getMimeType(String url) {
        // Takes the extension after the last dot of the path or URL and looks it up in
        // MimeTypeMap. When there is no extension or it is unknown, the lookup finds nothing and
        // the method returns null.
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Restart Current Activity
     */
    public void my_restart() {
        // Starts the app's launcher activity again with FLAG_ACTIVITY_CLEAR_TOP, which removes the
        // activities above it when it is already in the task.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    /**
     * Method to get Multiple log Files From directory
     * It Gets Log From Particular directory
     *
     * @return Path Of Zip File
     */
    private String addMultiLog() {

        // Collects the daily log files for the last numberOfDays days and zips them into
        // files/multi_log.zip under the app's data directory, then returns that path. The local
        // filesToZip and zipFilePath shadow the fields of the same names, so LongOperation's slots
        // are not touched here.
        List<File> files = new ArrayList<File>();
        File root = new File(getFilesDir().getAbsolutePath(), "com.bralavo.annapurtiatm" + File.separator + "Log");
        String fileNameTimeStamp = "";
        String zipFilePath = "";
        try {
            if (TextUtils.isEmpty(numberOfDays)) {
                numberOfDays = defaultDays;
            }
        } catch (Exception e) {
            Timber.e(TAG + " addMultiLog " + e.getMessage());
            e.printStackTrace();
        }

        Date date = new Date();
        // The date is moved back one day (86 400 000 ms) before each name is built, so today's
        // file is never included. With numberOfDays "3" it checks yesterday, the day before, and
        // the day before that, as dd-MM-yyyy.txt. Missing files are skipped.
        for (int i = 0; i < Integer.valueOf(numberOfDays); i++) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            date.setTime(date.getTime() - 86400000L);
            fileNameTimeStamp = dateFormat.format(date);

            File f = new File(root + File.separator + fileNameTimeStamp + ".txt");
            if (f.exists()) {
                files.add(f);
            }
        }

        // When none of the earlier days has a file, today's file path is added, even if that file
        // does not exist, so the array passed to Util.zip is never empty.
        if (files.size() == 0) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            fileNameTimeStamp = dateFormat.format(new Date());

            File file = new File(root + File.separator + fileNameTimeStamp + ".txt");
            files.add(file);
        }

        String[] filesToZip = new String[files.size()];

        for (int i = 0; i < filesToZip.length; i++) {
            filesToZip[i] = files.get(i).getAbsolutePath();
        }

        String path = context.getApplicationInfo().dataDir + File.separator + "files";
        zipFilePath = path + File.separator + "multi_log.zip";
        Util.zip(filesToZip, zipFilePath);

        return zipFilePath;
    }

    /**
     * Method for getting version Details Of Application
     */
    public void getVersionDetails(final String appType) {
        // Shows the progress dialog and requests version details from the "remoteurl" server,
        // retrying up to the "retryCount" preference through APIHelper. A success opens
        // ApplicationDetailsActivity; any failure is shown with showAlert.
        customProgressDialogBinding.loadingTxt.setText("Getting Application Details, please wait.");
        alertDialog.show();

        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"));

        Call<ResponseBody> call = wbAuaSeedAccess.getVersionDetails("Android", Build.MODEL);

        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            // The dialog is dismissed first, so it closes whether or not parsing succeeds; the
            // finally block below dismisses it again as a guard.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [getVersionDetails] response" + responseStr);

                        Log.d(TAG, responseStr);
                        JSONObject jsonObject1 = new JSONObject(responseStr);

                        int resultCode = jsonObject1.getInt("resultCode");

                        // A resultCode of 0 means "response" is an object holding version data.
                        // Any other code means "response" is an error string, which is shown to
                        // the user.
                        if (resultCode == 0) {
                            JSONObject jsonObject = (JSONObject) jsonObject1.get("response");

                            String version = jsonObject.getString("version");
                            String mandatoryFlag = jsonObject.getString("mandatoryFlag");
                            shareUtills.saveData("version", version);
                            shareUtills.saveData("mandatoryFlag", mandatoryFlag);
                            // optString returns an empty string when "url" is missing, so
                            // versionUrl is always written. getString, by contrast, throws if
                            // "version" or "mandatoryFlag" is missing.
                            shareUtills.saveData("versionUrl", jsonObject.optString("url"));
                            Calendar cal = Calendar.getInstance();
                            Date now = cal.getTime();
                            // Stores the check time as epoch milliseconds under
                            // "lastVersionCheck".
                            shareUtills.saveLongData("lastVersionCheck", now.getTime());

                            // The current version is shown with a "V " prefix, for example "V
                            // 1.2", next to the server's version string.
                            String currentversion = "V " + Util.getVersionName(context);
                            Intent intent = new Intent(getApplicationContext(),
                                    ApplicationDetailsActivity.class);
                            intent.putExtra("applicationName", appType);
                            intent.putExtra("currentversion", currentversion);
                            intent.putExtra("latestVersion", version);
                            startActivity(intent);
                        } else {
                            String errorMsg = jsonObject1.getString("response");
                            showAlert("Application Details", errorMsg);
                        }


                    } catch (JSONException e) {
                        // JSON and IO errors are only printed, so a malformed body closes the
                        // dialog without any message to the user.
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();

                    } finally {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                } else {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    try {
                        // For HTTP error codes, the raw error body text is shown as the alert
                        // message.
                        showAlert("Application Details", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Reached when the call fails even after the retries allowed by
            // APIHelper.enqueueWithRetry.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.e(TAG, t.getLocalizedMessage());
                showAlert("Application Details", t.getMessage());
            }
        });
    }

    /**
     * Class Used To upload Zip File To Servser
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Kept as a field, but used only inside doInBackground to read logcat's output.
         */
        BufferedReader bufferedReader = null;

        /**
         * Prepares the upload dialog on the UI thread. Its negative button closes the dialog and
         * leaves the screen while the upload keeps running. The show() call is posted through
         * mHandler onto the main looper.
         */
        protected void onPreExecute() {
            dialog.setCancelable(false);
            dialog.setMessage(getResources().getString(R.string.uploading_log_to_Server));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.upload_in_bg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }

        /**
         * strings[0] is the device id passed by executeOnExecutor. The method fills the five
         * filesToZip slots in order, zips them, and enqueues the upload. It returns "ok" or an
         * error message, which onPostExecute uses.
         */
        protected String doInBackground(String... strings) {
            try {
                // Raises the priority of this pool thread; that setting stays on the thread for
                // later tasks that reuse it.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

                String deviceId = strings[0];
                String appVersion = Util.getVersionName(ConfigurationActivity.this);
                // Locale.ROOT keeps the timestamp in ASCII digits, for example yyyyMMddHHmmss
                // giving a 14-digit value, so zip names sort by time whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
                String timeStamp = sdf.format(new Date());
                String remoteUrl = shareUtills.getData("uploadURL");
                String path = context.getApplicationInfo().dataDir + File.separator + "annapurthi";

                filesToZip[0] = path + File.separator + deviceId + "_log.txt";
                // The zip is placed next to the annapurthi directory, named
                // annapurthi_<timestamp>_<deviceId>.zip, rather than inside it.
                zipFilePath = path + "_" + timeStamp + "_" + deviceId + ".zip";

                File newPath = new File(path);
                boolean dirsCreated = true;
                // If the directory cannot be created, the logcat dump is skipped, but the
                // remaining slots are still filled and zipped.
                if (!newPath.exists()) {
                    dirsCreated = newPath.mkdirs();
                }
                if (dirsCreated) {
                    try {
                        File file1 = new File(filesToZip[0]);
                        // "logcat -d" prints the current log buffer and exits, so the read loop
                        // ends once the output is drained.
                        Process p = Runtime.getRuntime().exec("logcat -d");
                        bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));

                        FileOutputStream outputStream = new FileOutputStream(file1);
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            byte[] b = (line + "\n").getBytes();
                            outputStream.write(b, 0, b.length);
                        }
                        outputStream.close();
                        bufferedReader.close();
                    } catch (IOException e) {
                        // No logcat to read (Util.zip then skips that file): the other logs and the database still go.
                        Timber.e(TAG + " Reading logcat failed " + e.getMessage());
                    }
                }

                final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String fileNameTimeStamp = dateFormat.format(new Date());
                File root = new File(getFilesDir().getAbsolutePath(), "com.bralavo.annapurtiatm" + File.separator + "Log");
                // Today's log, named dd-MM-yyyy.txt in the same Log directory that addMultiLog
                // scans for earlier days.
                filesToZip[1] = root + File.separator + fileNameTimeStamp + ".txt";
                // Slot 2 holds the multi_log.zip path, so the earlier days' logs travel as a zip
                // inside this zip.
                filesToZip[2] = addMultiLog();
                // Moves the rows from UkPDS.sqlite-wal into UkPDS.sqlite, which the zip carries.
                try (Cursor checkpoint = AppDatabase.getInstance(context, "UkPDS.sqlite").query("PRAGMA wal_checkpoint(FULL)", null)) {
                    checkpoint.moveToFirst();
                }
                // getDatabasePath resolves the same file name that was passed to
                // AppDatabase.getInstance above.
                File dbFile = context.getDatabasePath("UkPDS.sqlite");
                filesToZip[3] = dbFile.getPath();
                File dbFileShm = context.getDatabasePath("UkPDS.sqlite-shm");
                filesToZip[4] = dbFileShm.getPath();

                Util.zip(filesToZip, zipFilePath);

                // upload only enqueues the request, so "ok" below means the zip was built and the
                // request queued; the server's answer is handled in upload's callbacks.
                upload(zipFilePath, remoteUrl, appVersion);

                Timber.d(TAG + " Uploading zip file in long running operation is --> (OK)");

                return "ok";
            } catch (Exception e) {
                // Also sets the activity's response field, so the failure text is available
                // outside this task.
                response = "Error uploading to server: " + e.getMessage();
                Timber.e(TAG + " Uploading zip file in long running operation " + e.getMessage());
                e.printStackTrace();
                Timber.e(e);
                return response;
            }
        }

        /**
         * Runs on the UI thread. Because the request is only queued, the dialog closes here as
         * soon as doInBackground returns, often before the server answers. Only non-"ok" results
         * get a toast here.
         */
        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!result.equals("ok")) {
                Timber.d(TAG + " Upload Log OnPost Execute " + result);
                Toast.makeText(context, "Upload Log : " + result, Toast.LENGTH_LONG).show();
            }
        }
    }

}
