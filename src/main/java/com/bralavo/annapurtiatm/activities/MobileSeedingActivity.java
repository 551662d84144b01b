/*
 * Screen that links a new 10-digit mobile number to the beneficiary passed in as a MemberModel
 * extra, using an OTP round trip to a remote service, and hands the updated member back to the
 * caller. Tapping get OTP or resend posts a RequestOtpModel, and a resultCode of 100 starts a
 * 60-second countdown, locks the number field and reveals the OTP entry and confirm button.
 * Confirm posts a SeedingRequestModel that reuses the transaction id built during the OTP request.
 * A resultCode of 0 then masks the number, marks it verified and finishes with RESULT_OK.
 * Separately, each onResume asks LocationManager for a last known fix and registers this activity
 * for updates, and confirm sends that fix, or "0" when there is none. One non-cancelable progress
 * dialog is shared by both network calls.
 */
package com.bralavo.annapurtiatm.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityMobileSeedingBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.MemberModel;
import com.bralavo.annapurtiatm.models.RequestOtpModel;
import com.bralavo.annapurtiatm.models.SeedingRequestModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements LocationListener so this one instance receives fixes from both the network and the
 * GPS registrations made in getLocation.
 */
public class MobileSeedingActivity extends AppCompatActivity implements LocationListener {
    private String message = "";
    private String otp_seedingType = "OTP_MOBILE_SEED_AUTH";
    private String mobile_seedAuth = "MOBILE_SEED_AUTH";
    ActivityMobileSeedingBinding binding;
    /**
     * Restarted on each successful OTP request; when it runs out, the resend link appears.
     * Cancelled in onDestroy so its ticks stop touching views once the activity is gone.
     */
    CountDownTimer countDownTimer;
    int otpAttemptCount;
    MemberModel memberModel;
    ShareUtills shareUtills;
    private String TAG = "[MobileSeedingActivity]";
    private static final int REQUEST_ACCESS_FINE_LOCATION = 10;
    private static final int REQUEST_ACCESS_COARSE_LOCATION = 11;
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Most recent fix, written by getLocation and onLocationChanged and read by confirm. It stays
     * null until a provider yields one, and it keeps its value across onResume calls.
     */
    Location location;


    /**
     * One progress dialog reused for both requests. Only its loading text changes per call, and it
     * is created once by dialogIninit.
     */
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    boolean isGPSEnabled = false;
    boolean canGetLocation = false;
    boolean isNetworkEnabled = false;
    private double lat;
    private double longi;
    private LocationManager locationManager;
    /**
     * Built by getOTP and reused unchanged by confirm, so the seeding request carries the same
     * transaction id as the OTP request before it.
     */
    String devTxnID;
    private String selectedCommodity;

    /**
     * Minimum interval between location updates: 1000 * 60 = 60000 ms, one minute.
     */
    private long MIN_TIME_BW_UPDATES = 1000 * 60;
    int CL, FL;

    double lattitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMobileSeedingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        // Precondition: the launching intent must carry a MemberModel under "memberModel". The
        // card number and name are read from it a few lines below, so a missing extra throws
        // there.
        memberModel = getIntent().getParcelableExtra("memberModel");

        // Preselects one option in each of the three radio groups so none of them starts empty.
        binding.foodGrainradioGroup.check(binding.foodGrainradioYes.getId());
        binding.versionGroup.check(binding.versio21.getId());
        binding.selectEncodeGroup.check(binding.plainSelect.getId());


        // 60000 ms in total with a tick every 1000 ms. onTick shows whole seconds by integer
        // division, so 59999 ms left displays 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.timeout.setText("seconds remaining: " + millisUntilFinished / 1000 +
                        "");
            }

            // Expiry is what brings the resend link back; a successful OTP request hides it again.
            public void onFinish() {
                binding.timeout.setText("done!");
                binding.resendOTP.setVisibility(View.VISIBLE);
            }
        };

        otpAttemptCount = 0;
        binding.rcNumber.setText(memberModel.getRatioinCardNo());
        binding.benificiaryName.setText(memberModel.getMembernameEng());
        shareUtills = ShareUtills.getInstance(this);


        // Resend and get OTP share one handler, so both validate the number and issue a fresh OTP
        // request.
        binding.resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkMobileAndGetOtp();
            }
        });

        binding.getOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkMobileAndGetOtp();
            }
        });

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newMobileNo = binding.newMobile.getText().toString();
                String enteredOTP = binding.otpEntered.getText().toString();

                // Checks run before any network call: the number must be exactly 10 characters and
                // the OTP non-empty. Only the length is checked here, not the characters.
                if (newMobileNo.length() != 10) {
                    showMessage("Invalid mobile", "Please enter valid mobile number");
                    return;
                }

                if (enteredOTP.isEmpty()) {
                    showMessage("Invalid OTP",
                            "Please enter valid OTP");
                    return;
                }

                confirm(newMobileNo, enteredOTP);
            }
        });


        // Must run before any click can reach getOTP or confirm, which both use the dialog and its
        // binding. As the last step of onCreate it always does.
        dialogIninit();

    }

    /**
     * Same 10-character rule as the confirm handler, with a different dialog title.
     */
    public void checkMobileAndGetOtp() {
        String newMobileNo = binding.newMobile.getText().toString();

        if (newMobileNo.length() != 10) {
            showMessage("WB e-KYC", "Please enter valid mobile number");
            return;
        }
        getOTP(newMobileNo);
    }

    /**
     * Builds the progress dialog once. Being non-cancelable, it cannot be closed by back presses
     * or outside taps while a request is in flight, so only the callbacks' dismiss calls close it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        //decides background
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        //decides if alert can be cancelled or not
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * Shows the progress dialog, builds the OTP request from the member, stored agent data and
     * device details, and sends it through APIHelper with the stored retry count. The dialog is
     * dismissed either by the finally block after a response or by onFailure.
     */
    public void getOTP(String newMobileNo) {

        customProgressDialogBinding.loadingTxt.setText("Getting OTP, please wait.");
        alertDialog.show();

        String macId = Util.getMacAddress(getApplicationContext());
        // Transaction id: agentMobileNo joined with Util.getDeviceTxnId(), left-padded with five
        // zeros, then cut to its last 19 characters. A 15-character join becomes 20 characters and
        // keeps one leading zero; a 25-character join loses its first six characters. The join
        // must be at least 14 characters long, or substring gets a negative index and throws.
        devTxnID = shareUtills.getData("agentMobileNo") + Util.getDeviceTxnId();
        devTxnID = "00000" + devTxnID;
        devTxnID = devTxnID.substring(devTxnID.length() - 19);

        RequestOtpModel requestOtpModel = new RequestOtpModel();
        requestOtpModel.setBeneficiaryId(memberModel.getBeneficiaryId());
        requestOtpModel.setCardNo(memberModel.getCardId());
        requestOtpModel.setDeviceId(Util.getDeviceId(MobileSeedingActivity.this));
        requestOtpModel.setNewMobileNo(newMobileNo);
        requestOtpModel.setDateTime(Util.getCurrentTimeStamp());
        requestOtpModel.setDeviceTxnId(devTxnID);
        requestOtpModel.setShopId(shareUtills.getData("agentMobileNo"));
        requestOtpModel.setSessionId(memberModel.getSessionId());
        requestOtpModel.setDistCode(shareUtills.getData("distrcitId"));
        requestOtpModel.setMacId(macId);
        requestOtpModel.setCampId(shareUtills.getData("campId"));
        requestOtpModel.setBeneficiaryDuareSarkarId(memberModel.getBenDuareSarkarId());
        Gson gson = new Gson();

        Timber.d(TAG + " ==> [GenOtpRequest] Plain Request :: " + gson.toJson(requestOtpModel));
        Timber.d(TAG + " ==> [GenOtpRequest] retry Count :: " + shareUtills.getIntegerVal("retryCount"));

        // A service is created per call against the base URL stored under "ekycUrl".
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.genOtpRequest(requestOtpModel);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // An OkHttp response body can be read only once, so the text is kept in
                        // responseStr for both logging and parsing. A body without an integer
                        // resultCode makes getInt throw JSONException, which is handled by the
                        // catch below.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [GenOtpRequest] response " + responseStr);
                        Timber.d(TAG + " [GenOtpRequest] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");

                        //check the resultCode : If resultCode is 100 then success ,any other code fail
                        if (resultCode == 100) {
                            // Cancelling and then starting resets the countdown to a full 60
                            // seconds, even when a previous countdown is still running, as on a
                            // resend.
                            countDownTimer.cancel();
                            countDownTimer.start();
                            // Locking the number keeps confirm sending the same number the OTP was
                            // requested for. Get OTP and resend are then swapped out for the OTP
                            // field and the confirm button.
                            binding.newMobile.setEnabled(false);
                            binding.resendOTP.setVisibility(View.GONE);
                            binding.getOtp.setVisibility(View.GONE);
                            binding.confirm.setVisibility(View.VISIBLE);
                            binding.otpEntered.setVisibility(View.VISIBLE);
                        } else if (resultCode == 999) {
                            String errorMessage = jsonMain.getString("response");
                            showMessage("Get OTP Failed", errorMessage);
                        } else {
                            String errorMessage = jsonMain.getString("response");
                            showMessage("Get OTP Failed", errorMessage);
                        }
                    } else {
                        // For non-2xx replies only the HTTP status message is shown; the error
                        // body is not read.
                        String errorBody = response.message();
                        Timber.d(TAG + " [GenOtpRequest] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("Get OTP Failed", errorBody);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [GenOtpRequest] exception :: " + e.getLocalizedMessage());
                    showMessage("Get OTP Failed", "Some Client Side Exception,Please Contact HelpDesk");
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [GenOtpRequest] exception :: " + e.getLocalizedMessage());
                    showMessage("Get OTP Failed", "Some Client Side Exception,Please Contact HelpDesk");
                } finally {
                    // Runs on every response path, including after exceptions, so the progress
                    // dialog does not stay up.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when no response arrives: the dialog is dismissed first, then the
                // throwable's message is shown.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                t.printStackTrace();
                Timber.e(TAG + " [GenOtpRequest] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("Get OTP Failed", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the seeding request with the number and OTP. Success here is resultCode 0, unlike the
     * 100 used for the OTP request. It relies on devTxnID from the last getOTP and on the location
     * field filled by the location code.
     */
    public void confirm(String newMobileNo, String otp) {
        customProgressDialogBinding.loadingTxt.setText("Verifying OTP, please wait.");
        alertDialog.show();

        String macId = Util.getMacAddress(getApplicationContext());
        SeedingRequestModel seedingModel = new SeedingRequestModel();
        seedingModel.setBeneficiaryId(memberModel.getBeneficiaryId());
        seedingModel.setCardNo(memberModel.getCardId());
        seedingModel.setDateTime(Util.getCurrentTimeStamp());
        seedingModel.setDeviceId(Util.getDeviceId(MobileSeedingActivity.this));

        seedingModel.setDeviceTxnId(devTxnID);
        seedingModel.setEnvFlag("");
        seedingModel.setNewMobileNo(newMobileNo);
        seedingModel.setDistCode(shareUtills.getData("distrcitId"));
        seedingModel.setMacId(macId);
        seedingModel.setCampId(shareUtills.getData("campId"));
        seedingModel.setBeneficiaryDuareSarkarId(memberModel.getBenDuareSarkarId());

        try {
            // location is null until a fix arrives. In that case getLatitude throws
            // NullPointerException, and the catch sends "0" for both coordinates.
            seedingModel.setLatitude(String.valueOf(location.getLatitude()));
            seedingModel.setLongitude(String.valueOf(location.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(TAG + " ==>While Building FarmerSearch Req ::" + e.getLocalizedMessage());
            seedingModel.setLatitude("0");
            seedingModel.setLongitude("0");
        }
        seedingModel.setOldMobileNo("");
        seedingModel.setOtpTag("ONLINE");
        seedingModel.setOtp(otp);
        seedingModel.setSeedingType(mobile_seedAuth);
        seedingModel.setSessionId(memberModel.getSessionId());
        seedingModel.setShopId(shareUtills.getData("agentMobileNo"));
        // Concatenating with an empty string turns the member's serial number into text.
        seedingModel.setSlNo("" + memberModel.getSlno());
        seedingModel.setTxnMode("ONLINE");
        seedingModel.setUidVersion("2.5");
        seedingModel.setVersion(Util.getVersionName(MobileSeedingActivity.this));

        Gson gson = new Gson();
        Timber.d(TAG + " [MobileSeedingRequest] Plain ReQ :: " + gson.toJson(seedingModel));
        Timber.d(TAG + " [MobileSeedingRequest] retry Count :: " + shareUtills.getIntegerVal("retryCount"));

        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.postMobileSeedingRequest(seedingModel);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [MobileSeedingRequest] response " + responseStr);
                        Timber.d(TAG + " [MobileSeedingRequest] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");
                        // 0 is the only success code here; any other code shows the server's
                        // "response" text.
                        if (resultCode == 0) {
                            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MobileSeedingActivity.this);
                            alert.setTitle("Mobile Seeding");
                            alert.setMessage("Mobile Seeding Successful !!");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Intent intent = new Intent();
                                    // Keeps only the last three digits. For 9876543210,
                                    // substring(7) is "210" and the stored value becomes
                                    // "XXXXXXX210". newMobileNo is exactly 10 characters because
                                    // the confirm handler checked it.
                                    memberModel.setMobileNo("XXXXXXX" + newMobileNo.substring(7));
                                    memberModel.setMobileStatus("Verified");

                                    // The updated member goes back to the caller with RESULT_OK.
                                    // The activity finishes only after the user taps OK.
                                    intent.putExtra("memberModel", memberModel);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                            alert.show();
                        } else {
                            String errorMessage = jsonMain.getString("response");
                            showMessage("Mobile Seeding", errorMessage);
                        }
                    } else {
                        String errorBody = response.message();
                        Timber.d(TAG + " [Login] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("Mobile Seeding", errorBody);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [MobileSeedingRequest] exception :: " + e.getLocalizedMessage());
                    showMessage("Mobile Seeding", "Some Client Side Exception,Please Contact HelpDesk");
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [MobileSeedingRequest] exception :: " + e.getLocalizedMessage());
                    showMessage("Mobile Seeding", "Some Client Side Exception,Please Contact HelpDesk");
                } finally {
                    // Besides dismissing the progress dialog, the OTP field is cleared after every
                    // response, success or error, so a retry needs the OTP entered again.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    binding.otpEntered.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No response arrived; unlike onResponse, this path leaves the entered OTP in
                // place.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                t.printStackTrace();
                Timber.e(TAG + " [MobileSeedingRequest] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("Mobile Seeding", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a fresh platform dialog per call with one OK button that only dismisses it. It is
     * used for validation errors and for all server and network failures.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and removes this listener from the location manager so neither calls
        // back into a destroyed activity. The manager is null-checked because it is set only once
        // CheckGpsStatus or getLocation has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it returns the same result as the
        // back button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes, so the caller receives it. On
        // this path the member model is never returned.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Called from every onResume. Exceptions from the lookup are logged here rather than
     * propagated, and the current fix, if any, is logged.
     */
    private void startToGetLocation() {
        try {
            CheckGpsStatus();
            Log.e(TAG, "getLocation : " + location);
            if (location != null) {
                Timber.d(TAG + "Lattitude :: " + location.getLatitude() + "longitude :: " + location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception in mButtonLocation : " + e);
        }
    }

    /**
     * Branches on whether the GPS provider is on. With GPS on, it goes straight to getLocation
     * and, when a fix comes back, shows it and saves it through saveLocation. With GPS off, it
     * lets openGpsEnableSetting show the settings prompt and, on true, runs the same lookup.
     */
    public void CheckGpsStatus() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            // AssertionError is an Error rather than an Exception, so the catch in
            // startToGetLocation does not handle it.
            throw new AssertionError();
        } else {
            boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Timber.e(TAG + "CheckGpsStatus: " + GpsStatus);
            if (GpsStatus) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                Log.e(TAG, "CheckGpsStatus: LM " + lm.toString());
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!gps_enabled || !network_enabled) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setTitle("Location Services Not Active");
                    builder.setMessage("Please enable Location Services and GPS");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_CHECK_SETTINGS);
                        }
                    });
                }

                location = getLocation();
                if (location == null) {
                    showSnackBar("location is null");
                    Timber.d(TAG + " [CheckGpsStatus if] ==> location is null" +
                            "" + "\n");
                } else {
                    Timber.d(TAG + " ==> [CheckGpsStatus if] location.getLatitude() :: " + location.getLatitude() +
                            ",location.getLongitude() :: " + location.getLongitude() + "" + "\n");
                    showSnackBar("Last Known Location Lat/Long : " + location.getLatitude() + "/" + location.getLongitude());
                    saveLocation(location);
                }
            } else {
                Timber.e(TAG + " [CheckGpsStatus] " + "CheckGpsStatus:in else " + "" + "\n");
                Log.e(TAG, " [CheckGpsStatus] CheckGpsStatus:in else ");
                try {
                    // GPS was just found off, so this returns true unless the provider state
                    // changed in between. getLocation then runs at once, before the user reaches
                    // the settings screen.
                    boolean c = openGpsEnableSetting();
                    if (c) {
                        location = getLocation();
                        if (location == null) {
                            showSnackBar("location is null");
                            Timber.d(TAG + " [CheckGpsStatus else] ==> location is null");
                        } else {
                            Timber.d(TAG + " ==> [CheckGpsStatus else] location.getLatitude() :: " + location.getLatitude() +
                                    ",location.getLongitude() :: " + location.getLongitude());
                            showSnackBar("Last Known Location Lat/Long : " + location.getLatitude() + "/" + location.getLongitude());
                            saveLocation(location);
                        }
                        Log.i(TAG, "gggrh");
                    } else {
                        Timber.e(TAG + " openGpsEnableSetting returned false");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Shows a prompt whenever GPS or network location is off and returns true in that case, or
     * false when both are on. OK opens the system location settings with REQUEST_CHECK_SETTINGS;
     * leaving that screen resumes this activity, which reruns the lookup from onResume. Outside
     * taps do not close the prompt.
     */
    private boolean openGpsEnableSetting() {
        boolean b = false;
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gps_enabled || !network_enabled) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Show location settings when the user acknowledges the alert dialog
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CHECK_SETTINGS);
                    Log.v(TAG, " ge");
                }
            });
            // This local dialog shadows the progress-dialog field of the same name; the field is
            // left untouched.
            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            b = true;

        }
        return b;
    }

    /**
     * Registers for updates and reads a last known fix, network provider first and GPS only when
     * the network read gave nothing. It returns null when neither fine nor coarse permission is
     * granted, and the unchanged field when no provider is enabled. Because location is a field,
     * each network read overwrites an earlier fix, and the new value may be null.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Timber.e(TAG + " getLocation: isProviderEnabled" + isGPSEnabled);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {

                    // Returns null without registering when neither fine nor coarse permission is
                    // held; either one is enough to go on.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return null;
                    }
                    // Updates come at most once per minute and after 50 m of movement. The first
                    // fix delivered to onLocationChanged unregisters every request made with this
                    // listener.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, 50f, this);
                    if (locationManager != null) {

                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return null;
                        }
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            lattitude = location.getLatitude();
                            longitude = location.getLongitude();
                            Timber.d(TAG + " getLastKnownLocation in network Mode" + " lattitude :: " + lattitude + ",Longitude :: " + longitude);
                        } else {
                            Timber.d(TAG + " getLastKnownLocation in network Mode is empty");
                        }
                    }
                }

                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network read left location null, and its
                    // registration uses a 150 m minimum distance.
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, 150, this);
                        if (locationManager != null) {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return null;
                            }
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                lattitude = location.getLatitude();
                                longitude = location.getLongitude();
                                Timber.d(TAG + " getLastKnownLocation in gps Mode" + " lattitude :: " + lattitude + ",Longitude :: " + longitude);

                            } else {
                                Timber.d(TAG + " getLastKnownLocation in gps Mode is empty");
                            }
                        }
                    }
                }
            } else {
                // no provider is enabled
                Timber.e(TAG + " getLocation: !is not equal isProviderEnabled" + isGPSEnabled);
                return location;
            }
            // When no provider produced a fix, location is null here and these calls throw. The
            // catch swallows the NullPointerException, and the null field is returned below.
            Timber.e(TAG + " Lat & Long  " + location.getLatitude());
            Timber.e(TAG + "getLocation1 " + location.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();

        }

        return location;
    }

    /**
     * Keys under which saveLocation stores the coordinates as strings through shareUtills.
     */
    private static final String KEY_AGENT_LATITUDE = "LATITUDE";
    private static final String KEY_AGENT_LONGITUED = "LONGITUDE";

    /**
     * Writes both coordinates as decimal strings, so a latitude of 22.57 is stored as "22.57". A
     * null argument throws inside the try and is only logged.
     */
    public void saveLocation(Location location) {
        Timber.d(TAG + " ==> in saveLocation() Method ");
        try {
            shareUtills.saveData(KEY_AGENT_LATITUDE, String.valueOf(location.getLatitude()));
            shareUtills.saveData(KEY_AGENT_LONGITUED, String.valueOf(location.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(TAG + " ==> [saveLocation] Exception :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        try {
            Timber.d(TAG + " ***onLocationChanged ==> " + "{'Latitude':" + loc.getLatitude() +
                    ",'Longitude':" + loc.getLongitude() + "}");
            // Stops updates after the first fix, so only one location is saved for each
            // registration. The new fix is kept in the location field and saved to preferences.
            locationManager.removeUpdates(this);
            location = loc;
            saveLocation(loc);
            showSnackBar("Location Got Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(TAG + " onLocationChanged Exception ==> " + e + "" + "\n");
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        showSnackBar("Location Disabled");
        Timber.d(TAG + "  Location ==> onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        showSnackBar("Location Enabled");
        Timber.d(TAG + "  Location ==> onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        showSnackBar("Status Changed");
        Timber.d(TAG + " Location ==> Status Changed");
    }

    private void showSnackBar(String message) {
        // Anchored to the window's content view, so any callback can show a message without
        // holding a specific view. Each message lasts LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and the return from the
        // location settings screen, so the fix is refreshed each time the screen comes forward.
        startToGetLocation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();

        // hide the keyboard when touching outside the focused EditText
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the screen touch point into the focused view's parent coordinates so it can
            // be compared with getLeft and getRight. For a view with left 20 sitting at screen x
            // 50, a touch at raw x 40 gives 40 + 20 - 50 = 10. That is below 20, so the touch
            // counts as outside and the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
