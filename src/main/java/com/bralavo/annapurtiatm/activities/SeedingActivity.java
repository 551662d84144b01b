/*
 * Checks an entered Aadhaar number and the consent choice, captures a fingerprint, and posts an
 * authenticateUser request to the base URL saved under "ekycUrl". The request is built from the
 * member passed in and from stored terminal settings. A single progress dialog, built once in
 * dialogIninit, stays up from capture through the network call; only its text changes between
 * steps. Every failure path closes it before showing a message. On resultCode 0 the parsed
 * response goes to SeedingSuccessActivity, and whatever that screen returns is handed back to the
 * caller before this screen closes.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.FingerprintCapture;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.Utils.VerhoeffAlgorithm;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivitySeedingBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.EkycResponse;
import com.bralavo.annapurtiatm.models.MemberModel;
import com.bralavo.annapurtiatm.models.SeedingRequestModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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
 * Aadhaar e-KYC of the member passed in as "memberModel": the Aadhaar number and the member's
 * consent, then the finger on the terminal's reader, then authenticateUser. Its answer is shown
 * against the card's details in SeedingSuccessActivity, whose result goes back to the caller.
 */
public class SeedingActivity extends AppCompatActivity {
    /**
     * Prefix for every Log and Timber line written by this screen.
     */
    private String TAG = "[SeedingActivity]";
    ActivitySeedingBinding binding;
    MemberModel memberModel;
    ShareUtills shareUtills;
    /**
     * Non-cancelable progress dialog shared by captureFinger and doEkyc; it is null until
     * dialogIninit runs.
     */
    private AlertDialog alertDialog;
    /**
     * Its loadingTxt is rewritten for each step, so one dialog serves both the capture prompt and
     * the network wait.
     */
    private CustomProgressDialogBinding customProgressDialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySeedingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        // Must run before anything touches alertDialog or customProgressDialogBinding.
        dialogIninit();

        // The caller must pass a MemberModel under "memberModel"; the next lines dereference it
        // without a null check.
        memberModel = getIntent().getParcelableExtra("memberModel");
        binding.rcNumber.setText(memberModel.getRatioinCardNo());
        binding.benificiaryName.setText(memberModel.getMembernameEng());
        binding.maskedUid.setText(memberModel.getUid());
        // Version 2.5 is preselected; doEkyc sends "2.1" only when the versio21 button is checked.
        binding.versionGroup.check(binding.version25.getId());

        binding.verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aadhaarNumber = binding.aadhaarNumber.getText().toString().trim();
                // The checks run in order and the first failure stops with a message. Length is
                // tested first, so the Verhoeff validator only ever sees 12-character strings.
                if (aadhaarNumber.length() != 12) {
                    showMessage("WB e-KYC", "Please Enter 12 Digit Aadhaar Number");
                } else if (!VerhoeffAlgorithm.validateVerhoeff(aadhaarNumber)) {
                    showMessage("WB e-KYC", "Please Enter Valid Aadhaar Number");
                } else if (binding.foodGrainradioGroup.getCheckedRadioButtonId() != binding.foodGrainradioYes.getId()) {
                    showMessage("WB e-KYC", "Please take the beneficiary's consent for Aadhaar e-KYC");
                } else {
                    captureFinger(aadhaarNumber);
                }
            }
        });
    }

    /**
     * Waits on a worker thread for the finger on the terminal's reader, then sends its template.
     */
    private void captureFinger(String aadhaarNumber) {
        // The dialog goes up before capture starts and stays up until the listener reports back.
        customProgressDialogBinding.loadingTxt.setText("Place the finger on the scanner");
        alertDialog.show();
        FingerprintCapture.capture(this, new FingerprintCapture.Listener() {
            @Override
            public void onCaptured(String pid) {
                // A null pid means nothing was captured. The dialog cannot be cancelled by the
                // user, so it has to be dismissed here before the message can be used.
                if (pid == null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    showMessage("WB e-KYC", "Fingerprint not captured, please try again");
                } else {
                    // On success the dialog is left showing; doEkyc only changes its text.
                    doEkyc(aadhaarNumber, pid);
                }
            }
        });
    }

    /**
     * Expects the progress dialog to be showing already; every outcome of the call dismisses it.
     */
    public void doEkyc(String aadhaarNumber, String pid) {
        customProgressDialogBinding.loadingTxt.setText("Aadhaar e-KYC in progress, please wait.");
        // The five leading zeros pad short parts. For example, a 10-digit mobile number and a
        // 12-character device id give 27 characters, and the next line keeps the last 19. If the
        // total is below 19, substring throws.
        String devTxnID = "00000" + shareUtills.getData("agentMobileNo") + Util.getDeviceTxnId();
        devTxnID = devTxnID.substring(devTxnID.length() - 19);

        SeedingRequestModel seedingModel = seedingRequest(this, memberModel, "AADHAAR_SEED",
                binding.versionGroup.getCheckedRadioButtonId() == binding.versio21.getId() ? "2.1" : "2.5");
        seedingModel.setDeviceTxnId(devTxnID);
        // The entered number and the captured pid are set only after this log line.
        Timber.d(TAG + " [authenticateUser] Plain ReQ :: " + new Gson().toJson(seedingModel));
        seedingModel.setUid(aadhaarNumber);
        seedingModel.setPid(pid);

        // A service is created per call against the stored "ekycUrl" base.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.authenticateUserAA(seedingModel);
        // The retry count comes from the stored "retryCount" setting.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once into a string, then parsed.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [authenticateUser] response " + responseStr);
                        Timber.d(TAG + " [authenticateUser] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        // resultCode 0 means success. Any other value shows the "response" field
                        // as text. A missing field throws JSONException, which is caught below.
                        if (jsonMain.getInt("resultCode") == 0) {
                            EkycResponse ekycResponse = new Gson().fromJson(jsonMain.getJSONObject("response").toString(), EkycResponse.class);
                            Intent intent = new Intent(SeedingActivity.this, SeedingSuccessActivity.class);
                            intent.putExtra("ekycResponse", ekycResponse);
                            intent.putExtra("memberModel", memberModel);
                            intent.putExtra("aadhaarNumber", aadhaarNumber);
                            // Request code 1 is not checked in onActivityResult; any result is
                            // relayed.
                            startActivityForResult(intent, 1);
                        } else {
                            showMessage("WB e-KYC", jsonMain.getString("response"));
                        }
                    } else {
                        // The error body is read only for the log; the user sees the HTTP reason
                        // phrase instead.
                        String errorMessage = response.errorBody().string();
                        Timber.d(TAG + " [authenticateUser] response code :: " + response.code() + ",error response :: " + errorMessage);
                        showMessage("WB e-KYC", response.message());
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [authenticateUser] exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", "Some Client Side Exception,Please Contact HelpDesk");
                } finally {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure: the dialog is dismissed and the throwable's message is shown
                // as is.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.e(TAG + " [authenticateUser] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }
        });
    }

    /**
     * The authenticateUser request for the member, as this screen and AadhaarAuthActivity send it,
     * before the finger (pid) is added.
     */
    static SeedingRequestModel seedingRequest(AppCompatActivity activity, MemberModel memberModel, String seedingType, String uidVersion) {
        // Static so AadhaarAuthActivity can build the same request. The settings keys are read
        // exactly as spelled here.
        ShareUtills shareUtills = ShareUtills.getInstance(activity);
        SeedingRequestModel seedingModel = new SeedingRequestModel();
        seedingModel.setBeneficiaryId(memberModel.getBeneficiaryId());
        seedingModel.setCardNo(memberModel.getCardId());
        seedingModel.setDateTime(Util.getCurrentTimeStamp());
        seedingModel.setDeviceId(Util.getDeviceId(activity));
        seedingModel.setDistCode(shareUtills.getData("distrcitId"));
        seedingModel.setMacId(Util.getMacAddress(activity.getApplicationContext()));
        seedingModel.setCampId(shareUtills.getData("campId"));
        seedingModel.setBeneficiaryDuareSarkarId(memberModel.getBenDuareSarkarId());
        seedingModel.setSeedingType(seedingType);
        seedingModel.setSessionId(memberModel.getSessionId());
        // The shop id is the agent mobile number, the same value doEkyc puts into the device
        // transaction id.
        seedingModel.setShopId(shareUtills.getData("agentMobileNo"));
        // The serial number is turned into a String by concatenation.
        seedingModel.setSlNo("" + memberModel.getSlno());
        seedingModel.setTxnMode("ONLINE");
        seedingModel.setUidVersion(uidVersion);
        seedingModel.setVersion(Util.getVersionName(activity));
        return seedingModel;
    }

    /**
     * Relays SeedingSuccessActivity's result (confirmed member, or a retake) to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(TAG + "[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);
        // The result code and data are forwarded unchanged, including a cancel. finish then
        // removes this screen so Back does not return to it.
        setResult(resultCode, data);
        finish();
    }

    public void dialogIninit() {
        // Built once per activity; setCancelable(false) means only code can dismiss it.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * Builds a new platform dialog on each call; OK only dismisses it.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
