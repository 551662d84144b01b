/*
 * Shows an operator the Aadhaar and ration-card values from an e-KYC response side by side, then
 * records whether the person and the name match. Two radio groups decide whether Confirm or Retake
 * is offered. Either button sends status "1" or "-1" to a confirm endpoint, together with the
 * device transaction number, the current location, stored district and camp IDs, the MAC address
 * and the member's ID. When the server accepts, finishTheSession returns a result to the caller or
 * opens RationProductsActivity. Location is refreshed on every resume through CheckGpsStatus and
 * getLocation, and the request reads it later from the shared location field.
 */
package com.bralavo.annapurtiatm.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivitySeedingSuccessBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.EkycResponse;
import com.bralavo.annapurtiatm.models.MemberModel;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements LocationListener so getLocation can register this activity for updates;
 * onLocationChanged then overwrites the shared location field that the confirm request reads.
 */
public class SeedingSuccessActivity extends AppCompatActivity implements LocationListener {

    ActivitySeedingSuccessBinding binding;
    private CustomProgressDialogBinding customProgressDialogBinding;

    /**
     * Non-cancelable progress dialog created once in dialogIninit; it is shown for the confirm
     * request and dismissed in both callbacks.
     */
    private AlertDialog alertDialog;
    /**
     * Intent extra that fills the comparison rows and supplies the device transaction number for
     * both the confirm and the retake request.
     */
    EkycResponse ekycResponse;
    ShareUtills shareUtills;
    boolean isPortableCard;
    boolean isOnTheFlyEkyc;
    /**
     * When this is 1, actualEnteredMember is read in onCreate and forwarded on the retake path;
     * any other value leaves that member null and unsent.
     */
    int nomineeFlag;
    MembersItem aadhaarMember;
    MembersItem actualEnteredMember;
    /**
     * Supplies the member ID for the request; on a confirmed success it is updated and handed back
     * to the caller.
     */
    MemberModel memberModel;
    String aadhaarNumber;
    String TAG = "[SeedingSuccessActivity]";

    private LocationManager locationManager;
    /**
     * Latest known fix, written by getLocation and onLocationChanged; stays null until a provider
     * has produced one.
     */
    Location location;
    boolean isGPSEnabled = false;
    double longitude;
    boolean canGetLocation = false;
    boolean isNetworkEnabled = false;
    private double lat;
    private double longi;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 10;
    private static final int REQUEST_ACCESS_COARSE_LOCATION = 11;
    /**
     * Request code passed with the system location-settings intent from both settings prompts.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    double lattitude;

    /**
     * 1000 * 60 = 60000 ms, the minimum time between updates passed to requestLocationUpdates for
     * both providers.
     */
    private long MIN_TIME_BW_UPDATES = 1000 * 60;// Interval After Which Next Update is Expected
    private String selectedCommodity;
    int CL;
    int FL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySeedingSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shareUtills = ShareUtills.getInstance(this);
        // Must run before any request, because retakeCallOrConfirm uses both alertDialog and
        // customProgressDialogBinding, which are created here.
        dialogIninit();
        // The name-match question stays hidden until the operator says the RC person and the
        // Aadhaar person are the same.
        binding.membernameMatchField.setVisibility(View.GONE);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The screen's data comes only from these extras; a missing ekycResponse surfaces as the
        // exception caught when the rows are filled below.
        ekycResponse = (EkycResponse) intent.getSerializableExtra("ekycResponse");
        memberModel = intent.getParcelableExtra("memberModel");
        aadhaarNumber = intent.getStringExtra("aadhaarNumber");
        isPortableCard = intent.getBooleanExtra("isPortableCard", false);
        isOnTheFlyEkyc = intent.getBooleanExtra("isOnTheFlyEkyc", false);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa"); // the format of your date
        Date date = new Date();

        aadhaarMember =  intent.getParcelableExtra("aadharMember");
        isPortableCard = intent.getBooleanExtra("isPortableCard", false);
        isOnTheFlyEkyc = intent.getBooleanExtra("isOnTheFlyEkyc", false);
        nomineeFlag=intent.getIntExtra("nomineeFlag",0);
        // `bundle` is read only when nomineeFlag is 1; finishTheSession checks the same flag
        // before forwarding this member.
        if(nomineeFlag == 1)
            actualEnteredMember =  bundle.getParcelable("actualEnteredMember");
        // "Same" reveals Confirm and the name question. Any other choice clears the name answer
        // and offers only Retake, so a stale name answer is not kept when the operator switches
        // back.
        binding.rcNaadhaarPersionSame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == binding.yesSame.getId()) {
                    binding.retake.setVisibility(View.GONE);
                    binding.confirm.setVisibility(View.VISIBLE);
                    binding.membernameMatchField.setVisibility(View.VISIBLE);
                } else {
                    binding.memberNameMatched.clearCheck();
                    binding.confirm.setVisibility(View.GONE);
                    binding.retake.setVisibility(View.VISIBLE);
                    binding.membernameMatchField.setVisibility(View.GONE);
                }
            }
        });
        // Fires on every change in this group, including the clearCheck from the first group, and
        // only ever enables Confirm.
        binding.memberNameMatched.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                binding.confirm.setEnabled(true);
            }
        });
        // Confirm sends status "1" only when "same" is chosen and either name answer is checked.
        // "Matched" and "not matched" lead to the same request, so the name answer itself is not
        // sent. Otherwise a prompt names the first unanswered question.
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = "";
                if (binding.rcNaadhaarPersionSame.getCheckedRadioButtonId() == binding.yesSame.getId()) {
                    if (binding.memberNameMatched.getCheckedRadioButtonId() == binding.yesMatched.getId() ||
                            binding.memberNameMatched.getCheckedRadioButtonId() == binding.notMatched.getId()) {
                        String status = "1";
                        retakeCallOrConfirm(ekycResponse.getDeviceTxnNo(), status);
                        return;
                    } else {
                        message = "Please confirm whether Name in RC Matches with Name in Aadhaar";
                    }
                } else {
                    message = "Please confirm whether RC person & Aadhaar person is same";
                }
                showMessage("WB e-KYC", message);
            }
        });
        // Retake sends status "-1" only when "not same" is selected; with nothing selected it
        // shows the prompt instead.
        binding.retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.rcNaadhaarPersionSame.getCheckedRadioButtonId() == binding.notSame.getId()) {
                    String status = "-1";
                    retakeCallOrConfirm(ekycResponse.getDeviceTxnNo(), status);
                    return;
                }
                String message = "Please confirm whether RC person & Aadhaar person is same";
                showMessage("WB e-KYC", message);

            }
        });
        // Fills the Aadhaar and RC rows from the response. Any exception, such as a null response,
        // is logged and leaves the rows set so far in place.
        try {
            binding.dobInAadhaar.setText(ekycResponse.getAadhaarDob());
            binding.dobInRC.setText(ekycResponse.getRcDob());
            binding.nameInAadhaar.setText(ekycResponse.getAadhaarName());
            binding.nameInRc.setText(ekycResponse.getRcName());
            binding.guardianInAadhaar.setText(ekycResponse.getAadhaarGurdian());
            binding.guardianInRc.setText(ekycResponse.getRcGurdian());
            binding.genderInAadhaar.setText(ekycResponse.getAadhaarGender());
            binding.genderInRc.setText(ekycResponse.getRcGender());
        }catch (Exception e){
            e.printStackTrace();
            Timber.d("ekYc Success Exception"+e.getLocalizedMessage());
        }
    }

    /**
     * Routes by status and flow and always finishes. For "1" in the on-the-fly flow, it opens
     * RationProductsActivity with txnType "100" and bioFlag "0" and cancels the result. For "1"
     * otherwise, it returns RESULT_OK with the updated member and refreshData 1. For any other
     * status, such as "-1", it cancels the result and, in the on-the-fly flow, first reopens
     * RationProductsActivity with the Aadhaar member and isInDirectFusionFlow true.
     */
    public void finishTheSession(MemberModel memberModel, String status) {
        if (status.equals("1")) {
            if (isOnTheFlyEkyc) {
                Intent intent = new Intent(SeedingSuccessActivity.this, RationProductsActivity.class);
                intent.putExtra("txnType", "100");
                intent.putExtra("bioFlag", "0");
                startActivity(intent);
                setResult(RESULT_CANCELED);
            } else {
                Intent intent = new Intent();
                // Flagged before being put in the result so the caller can tell the Aadhaar was
                // just seeded.
                memberModel.setAadhaarJustUpdated(true);
                intent.putExtra("memberModel", memberModel);
                intent.putExtra("refreshData", 1);
                setResult(RESULT_OK, intent);
            }
        } else {
            if (isOnTheFlyEkyc) {
                Intent intent = new Intent(SeedingSuccessActivity.this, RationProductsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("aadharMember",aadhaarMember);
                if(nomineeFlag == 1)
                    bundle.putParcelable("actualEnteredMember",actualEnteredMember);
                intent.putExtras(bundle);
                intent.putExtra("isPortableCard", isPortableCard);
                intent.putExtra("nomineeFlag", nomineeFlag);
                intent.putExtra("isInDirectFusionFlow", true);
                startActivity(intent);
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button goes through onBackPressed, so it shows the same prompt instead
        // of leaving.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super, so back never closes the screen; the operator can leave only through
     * Confirm or Retake, which end in finishTheSession.
     */
    @Override
    public void onBackPressed() {

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(SeedingSuccessActivity.this);
        alert.setTitle("WB e-KYC");
        alert.setMessage("Please click on Confirm or Retake ");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Shows the progress dialog and gathers the request fields from shared storage, the device and
     * the location field. It then sends the call with the stored retry count and handles the reply
     * on the callback, where success leads to finishTheSession.
     */
    public void retakeCallOrConfirm(String deviceTxnNo, String status) {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();

        // Key spelled as stored elsewhere: "distrcitId".
        String distCode = shareUtills.getData("distrcitId");
        String duareSarkarAgentId = shareUtills.getData("campId");
        String macId = Util.getMacAddress(getApplicationContext());
        String lattitude, longitude;

        // With no fix yet, location is null, so this throws and the catch sends "0" for both
        // latitude and longitude.
        try {
            lattitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());


        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(TAG + " ==>While Building FarmerSearch Req ::" + e.getLocalizedMessage());
            lattitude = "0";
            longitude = "0";
        }

        // The base URL is read from stored "ekycUrl" on each call.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));

        Timber.d(TAG + "[ConfirmEKYC] Request deviceTxnNo :: " + deviceTxnNo + ",status :: " + status + ",lattitude :" + lattitude + ",longitude :" + longitude + ",distCode : " + distCode + ",retryCount :" + shareUtills.getIntegerVal("retryCount") + ",macId :: " + macId + ",duareSarkarAgentId :: " + duareSarkarAgentId + ",benDuareSarkarId :: " + memberModel.getBenDuareSarkarId());

        Call<ResponseBody> call = wbAuaSeedAccess.confirmEkyc(deviceTxnNo, status, lattitude, longitude, distCode, macId, duareSarkarAgentId, memberModel.getBenDuareSarkarId());
        // APIHelper re-sends up to the stored "retryCount" before the callback is used.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A successful HTTP reply is parsed as JSON, and resultCode 0 means the server
                    // accepted the status.
                    if (response.isSuccessful()) {
                        //this can be used to parse response.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [appLogin] response" + responseStr);

                        Timber.d(TAG + " [e-KYC Retake] response code :: " + response.code() + ",responseString :: " + responseStr);

                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");
                        if (resultCode == 0) {
                            // Only a confirmation stores the entered Aadhaar number and marks the
                            // member "Verified", before finishTheSession returns it. A retake
                            // leaves the member unchanged.
                            if (status.equals("1")) {
                                memberModel.setUid(aadhaarNumber);
                                memberModel.setAadhaarStatus("Verified");
                            }
                            finishTheSession(memberModel, status);
                        } else {
                            // A non-zero resultCode shows the server's "response" text and keeps
                            // the screen open, so the operator can press again.
                            String errorMessage = jsonMain.getString("response");
                            showMessage("WB e-KYC", errorMessage);
                        }
                    } else {
                        //can be used to read error body in retrofit 2.x
                        String errorBody = response.message();
                        String errorMessage = response.errorBody().string();
                        Timber.d(TAG + " [e-KYC Retake] response code :: " + response.code() + ",error response :: " + errorMessage);

                        showMessage("WB e-KYC", errorBody);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [e-KYC Retake] exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", e.getLocalizedMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [e-KYC Retake] exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", e.getLocalizedMessage());
                } finally {
                    // Runs on every onResponse path, including after finishTheSession has called
                    // finish, so the dialog is not left attached.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }


        });
    }

    /**
     * Informational only: OK just dismisses, and the activity stays open.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(SeedingSuccessActivity.this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.show();

    }


    private void showSnackBar(String message) {
        // Anchored to the root content view, so it works without a specific layout reference.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * The custom layout is kept in customProgressDialogBinding so callers can change loadingTxt
     * before showing. setCancelable(false) stops the operator from dismissing it while a request
     * runs.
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
     * Called from onResume; exceptions from the GPS check and the lookup are logged so resuming
     * the screen continues.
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
     * Stores the manager in the field that onDestroy and onLocationChanged use. With GPS on, it
     * reads a location at once; with GPS off, it prompts for settings first and then tries anyway,
     * since the network provider may still answer. Any fix found is shown and saved.
     */
    public void CheckGpsStatus() {
        LocationManager locationManager1;

        locationManager1 = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        this.locationManager = locationManager1;
        if (locationManager1 == null) {
            // Fails hard if the system returns no location service. This is an Error, so
            // startToGetLocation's Exception catch does not take it.
            throw new AssertionError();
        }
        boolean GpsStatus = locationManager1.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Timber.e(TAG + "CheckGpsStatus: " + GpsStatus);
        if (GpsStatus == true) {
            LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            Log.e(TAG, "CheckGpsStatus: LM " + lm.toString());
            if (!lm
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || !lm
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Location Services Not Active");
                builder.setMessage("Please enable Location Services and GPS");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Show location settings when the user acknowledges the alert dialog
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_CHECK_SETTINGS);
                    }
                });
            }

            // Whether or not a fix exists, the listener registered inside getLocation can still
            // deliver one later through onLocationChanged.
            location = getLocation();
            if (location == null) {
                showSnackBar("location is null");
                Timber.d(TAG + " [CheckGpsStatus if] ==> location is null\n");
            } else {
                Timber.d(TAG + " ==> [CheckGpsStatus if] location.getLatitude() :: " + location.getLatitude() + ",location.getLongitude() :: " + location.getLongitude() + "\n");
                showSnackBar("Last Known Location Lat/Long : " + location.getLatitude() + "/" + location.getLongitude());
                saveLocation(location);
            }
        } else {
            Timber.e(TAG + " [CheckGpsStatus] CheckGpsStatus:in else \n");
            Log.e(TAG, " [CheckGpsStatus] CheckGpsStatus:in else ");
            try {
                boolean c;

                // The lookup below runs straight after the prompt is shown, not after the operator
                // returns from settings; that return is handled by the next onResume.
                c = openGpsEnableSetting();

                if (c) {
                    location = getLocation();

                    if (location == null) {
                        showSnackBar("location is null");
                        Timber.d(TAG + " [CheckGpsStatus else] ==> location is null");

                    } else {
                        Timber.d(TAG + " ==> [CheckGpsStatus else] location.getLatitude() :: " + location.getLatitude() + ",location.getLongitude() :: " + location.getLongitude());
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

    /**
     * Returns true only when it showed the prompt, that is, when either GPS or the network
     * provider is off. For example, GPS on and network off gives a dialog and true. OK opens the
     * system location settings.
     */
    private boolean openGpsEnableSetting() {
        boolean b = false;
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (!lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !lm
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CHECK_SETTINGS);
                    Log.v(TAG, " ge");
                }
            });
            // This local dialog is separate from the progress dialog field of the same name, which
            // stays untouched.
            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            b = true;
        }
        return b;
    }


    /**
     * Tries the network provider first, registering for updates every 60000 ms or 50 m and reading
     * its last known fix. It uses GPS, at 150 m, only if location is still null. With neither
     * provider on, it returns the field unchanged. With neither fine nor coarse permission, it
     * returns null.
     */
    public Location getLocation() {
        try {


            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Timber.e(TAG + " getLocation: isProviderEnabled" + isGPSEnabled);


            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                Timber.e(TAG + " getLocation: !is not equal isProviderEnabled" + isGPSEnabled);
                return location;
            } else {
                this.canGetLocation = true;
                if (isNetworkEnabled) {
                    // Either fine or coarse permission is enough; only when both are denied does
                    // the method return null.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    // Registers this activity as the listener; onLocationChanged removes it after
                    // the first update.
                    locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                50,
                                this);

                    if (locationManager != null) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
                            return null;
                        }
                        // Can be null on a device where the provider has never produced a fix.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            lattitude = location.getLatitude();
                            longitude = location.getLongitude();
                            Timber.d(TAG + " getLastKnownLocation in network Mode lattitude :: " + lattitude + ",Longitude :: " + longitude);

                        } else {
                            Timber.d(TAG + " getLastKnownLocation in network Mode is empty");
                        }
                    }
                }

                // Fall back to the GPS provider when the network gave no location
                if (isGPSEnabled) {
                    // Checks the shared field, so a fix from the network step or from an earlier
                    // call skips the GPS request.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                150,
                                this);
                        if (locationManager != null) {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return null;
                            }
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                lattitude = location.getLatitude();
                                longitude = location.getLongitude();

                                Timber.d(TAG + " getLastKnownLocation in gps Mode lattitude :: " + lattitude + ",Longitude :: " + longitude);

                            } else {
                                Timber.d(TAG + " getLastKnownLocation in gps Mode is empty");

                            }

                        }
                    }
                }
            }


            Timber.e(TAG + " Lat & Long  " + location.getLatitude());
            Timber.e(TAG + "getLocation1 " + location.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Persists the fix as strings under "LATITUDE" and "LONGITUDE", for example 22.57 becomes
     * "22.57". A null location throws inside the try and is only logged.
     */
    public void saveLocation(Location location) {
        Timber.d(TAG + " ==> in saveLocation() Method ");
        try {

            shareUtills.saveData("LATITUDE", String.valueOf(location.getLatitude()));
            shareUtills.saveData("LONGITUDE", String.valueOf(location.getLongitude()));

        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(TAG + " ==> [saveLocation] Exception :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        try {
            Timber.d(TAG + " ***onLocationChanged ==> {'Latitude':" + loc.getLatitude() + ",'Longitude':" + loc.getLongitude() + "}");
            locationManager.removeUpdates(this);
            location = loc;
            saveLocation(loc);
            showSnackBar("Location Got Successfully");

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(TAG + " onLocationChanged Exception ==> " + e + "\n");
        }

    }

    /**
     * Only reports provider changes; it does not retry the lookup.
     */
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

    /**
     * Refreshes the location on every resume, including the return from the system settings screen
     * opened by the prompts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startToGetLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the location manager stops calling back into a destroyed
        // activity.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

}
