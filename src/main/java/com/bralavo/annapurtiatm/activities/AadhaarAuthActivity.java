/*
 * Checks a member's identity by fingerprint before the mobile number is seeded. onCreate reads the
 * "memberModel" extra and shows its card number, name and UID. The Authenticate button runs
 * captureFinger, which hands the captured PID to authenticate. authenticate builds the seeding
 * request, attaches the PID and posts it, with retries, to the stored eKYC url. A resultCode of 0
 * opens MobileSeedingActivity, and onActivityResult passes its outcome back to this screen's
 * caller. One progress dialog, built by dialogIninit, stays open from capture through the network
 * call; only its text changes between the two phases.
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
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityAadhaarAuthBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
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
 * Authenticates an Aadhaar-seeded member ("memberModel") by finger before the mobile number is
 * seeded: the finger on the terminal's reader, then authenticateUser with seeding type
 * MOBILE_SEED_AUTH, then MobileSeedingActivity, whose result goes back to the members list.
 */
public class AadhaarAuthActivity extends AppCompatActivity {
    private String TAG = "[AadhaarAuthActivity]";
    ActivityAadhaarAuthBinding binding;
    MemberModel memberModel;
    ShareUtills shareUtills;
    /**
     * Non-cancelable progress dialog built once in dialogIninit. Each phase changes its text
     * through customProgressDialogBinding, and each callback closes it only if it is still
     * showing.
     */
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAadhaarAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        // Must run before the click listener can fire, because captureFinger and authenticate
        // write to customProgressDialogBinding and show alertDialog.
        dialogIninit();

        // The caller must pass a "memberModel" parcelable; if it is missing, getParcelableExtra
        // returns null and the next line throws a NullPointerException.
        memberModel = getIntent().getParcelableExtra("memberModel");
        binding.rcNumber.setText(memberModel.getRatioinCardNo());
        binding.benificiaryName.setText(memberModel.getMembernameEng());
        binding.aadhaarno.setText(memberModel.getUid());

        binding.authenticate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureFinger();
            }
        });
    }

    /**
     * Waits on a worker thread for the finger on the terminal's reader, then sends its template.
     */
    private void captureFinger() {
        customProgressDialogBinding.loadingTxt.setText("Place the finger on the scanner");
        alertDialog.show();
        FingerprintCapture.capture(this, new FingerprintCapture.Listener() {
            @Override
            public void onCaptured(String pid) {
                // A null PID means nothing was captured. The dialog is closed here because
                // authenticate, which would otherwise close it, is never reached.
                if (pid == null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    showMessage("Aadhaar Authentication", "Fingerprint not captured, please try again");
                } else {
                    authenticate(pid);
                }
            }
        });
    }

    public void authenticate(String pid) {
        // The dialog opened by captureFinger stays on screen; only its text changes for the
        // network phase.
        customProgressDialogBinding.loadingTxt.setText("Authenticating, please wait.");
        SeedingRequestModel seedingModel = SeedingActivity.seedingRequest(this, memberModel, "MOBILE_SEED_AUTH", "2.5");
        // The request is logged before setPid runs, so the logged JSON carries no fingerprint
        // data.
        Timber.d(TAG + " [authenticateUser] Plain ReQ :: " + new Gson().toJson(seedingModel));
        seedingModel.setPid(pid);

        // The base url comes from the stored "ekycUrl" value, and the "retryCount" value sets how
        // many times APIHelper.enqueueWithRetry may resend the call.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.authenticateUserAA(seedingModel);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A ResponseBody can be read only once, so the text is kept in responseStr
                        // for both log lines and the JSON parse.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [authenticateUser] response " + responseStr);
                        Timber.d(TAG + " [authenticateUser] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        // A resultCode of 0 moves on to MobileSeedingActivity with request code 1.
                        // Any other code shows the server's "response" text. A reply missing
                        // either key throws JSONException, which the catch below turns into the
                        // helpdesk message.
                        if (jsonMain.getInt("resultCode") == 0) {
                            Intent intent = new Intent(AadhaarAuthActivity.this, MobileSeedingActivity.class);
                            intent.putExtra("memberModel", memberModel);
                            startActivityForResult(intent, 1);
                        } else {
                            showMessage("Aadhaar Authentication", jsonMain.getString("response"));
                        }
                    } else {
                        String errorMessage = response.errorBody().string();
                        Timber.d(TAG + " [authenticateUser] response code :: " + response.code() + ",error response :: " + errorMessage);
                        // The error body is only logged; the user sees the HTTP status message.
                        showMessage("Aadhaar Authentication", response.message());
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [authenticateUser] exception :: " + e.getLocalizedMessage());
                    showMessage("Aadhaar Authentication", "Some Client Side Exception,Please Contact HelpDesk");
                } finally {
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
                Timber.e(TAG + " [authenticateUser] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("Aadhaar Authentication", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Relays MobileSeedingActivity's result (RESULT_OK with the updated memberModel) to the
     * members list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(TAG + "[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);
        // The result code and data are forwarded unchanged, whatever the requestCode. If
        // MobileSeedingActivity is cancelled, this screen also closes with RESULT_CANCELED.
        setResult(resultCode, data);
        finish();
    }

    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // Back presses and taps outside cannot close the dialog while a capture or call is
        // running; only code can dismiss it.
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the appcompat one held in
     * alertDialog. Each call opens a new dialog with a single OK button.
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
        // The toolbar up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
