/*
 * Shows one ration-card member passed in as the "memberModel" extra and asks the operator to
 * confirm that member's status. Choosing Present marks the member unmatched and hands it to
 * SeedingActivity, whose result is passed straight back to this screen's caller. Every other
 * choice asks for confirmation, then posts a numeric status code to the e-KYC service. On success
 * it returns the updated member as a "memberModel" extra with RESULT_OK. The progress dialog built
 * in dialogIninit is shared by the request and both of its callbacks.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityMemberNameConfirmBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.MemberModel;
import com.bralavo.annapurtiatm.models.MemberStatusUpdateReqModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MemberNameConfirmActivity extends AppCompatActivity {
    /**
     * Log prefix used by both Timber and Log.
     */
    private String TAG = "[MemberStatusActivity]";
    ActivityMemberNameConfirmBinding binding;
    MemberModel memberModel;
    ShareUtills shareUtills;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberNameConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        // Must run before any postMemberStatus call, which shows and dismisses alertDialog and
        // writes into customProgressDialogBinding.
        dialogIninit();
        // Every later step reads and updates this parcelled copy; it is what is sent back to the
        // caller.
        memberModel = getIntent().getParcelableExtra("memberModel");

        binding.rcNumber.setText(memberModel.getRatioinCardNo());

        binding.benificiaryName.setText(memberModel.getMembernameEng());
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void confirmed() {
        // Returns -1 when nothing is checked, which falls through to the "Please select member
        // status" alert.
        int id = binding.confirmMemberRadioGroup.getCheckedRadioButtonId();
        if (id == binding.present.getId()) {
            Intent i = new Intent(this, SeedingActivity.class);
            // Present is the only option that clears both flags and skips the server post; status
            // and name-match come back through SeedingActivity.
            memberModel.setMemberNameMatchWithAadhaarFlag(0);
            memberModel.setMemberStatus(0);
            i.putExtra("memberModel", memberModel);
            // Request code 1 is not checked in onActivityResult, which forwards any result.
            startActivityForResult(i, 1);
        } else if (id == binding.dead.getId()) {
            // Status codes are fixed per option: Not Available 1, Shifted/Migrated 2, Dead 3, No
            // Aadhaar 4; the last argument is the label stored as the member's Aadhaar status.
            showPrompt("Confirm Member Status", "Are you sure the member is Dead?", 3, "Dead");
        } else if (id == binding.notAvailable.getId()) {
            showPrompt("Confirm Member Status", "Are you sure the member is Not Available?", 1, "Not Available");
        } else if (id == binding.shifted.getId()) {
            showPrompt("Confirm Member Status", "Are you sure the member is Shifted/Migrated?", 2, "Shifted/Migrated");
        } else if (id == binding.noAadhaar.getId()) {
            showPrompt("Confirm Member Status", "Are you sure the member is not having Aadhaar?", 4, "No Aadhaar");
        } else {
            showAlert("Confirm Member Status", "Please select member status ");
        }

    }

    /**
     * Posts only when the operator taps Yes and statusVal is non-zero; No just closes the dialog
     * and leaves the radio choice as it was.
     */
    public void showPrompt(String title, String message, int statusVal, String status) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (statusVal != 0) {
                    postMemberStatus(statusVal, status);
                }
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    /**
     * Single-button information dialog; the button only dismisses it.
     */
    public void showAlert(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(TAG + "[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);
        Log.d(TAG, "[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);

        // Passes SeedingActivity's result code and data through unchanged, then closes, so the
        // caller sees the seeding outcome directly.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK with no "memberModel" extra, which distinguishes a back-out
        // from a posted status.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the progress dialog and sends the status update asynchronously, retrying up to the
     * "retryCount" value saved in ShareUtills. The callback either returns to the caller or shows
     * an error dialog and stays open.
     */
    public void postMemberStatus(int statusVal, String status) {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();
        String agentId = shareUtills.getData("agentMobileNo");
        // The base URL is read from the saved "ekycUrl" value on each call.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Gson gson = new Gson();
        MemberStatusUpdateReqModel memberStatusUpdateReqModel = new MemberStatusUpdateReqModel();
        memberStatusUpdateReqModel.setAgentId(agentId);
        // The beneficiary id is held as a String on the model and must parse as a long for the
        // request.
        memberStatusUpdateReqModel.setBeneficiaryId(Long.parseLong(memberModel.getBeneficiaryId()));
        memberStatusUpdateReqModel.setMacId(Util.getMacAddress(this));
        memberStatusUpdateReqModel.setSessionId(memberModel.getSessionId());
        memberStatusUpdateReqModel.setStatus(statusVal);
        memberStatusUpdateReqModel.setCampId(shareUtills.getData("campId"));
        memberStatusUpdateReqModel.setBeneficiaryDuareSarkarId(memberModel.getBenDuareSarkarId());
        Timber.d(TAG + " ==> [UpdateMemberStatus] Plain Request :: " + gson.toJson(memberStatusUpdateReqModel));
        Log.d(TAG, " ==> [UpdateMemberStatus] Plain Request :: " + gson.toJson(memberStatusUpdateReqModel));

        Call<ResponseBody> call = wbAuaSeedAccess.postMemberStatus(memberStatusUpdateReqModel);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {

                    if (response.isSuccessful()) {
                        // The body can be read only once; it is consumed here for logging only,
                        // and its content does not affect the outcome.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [UpdateMemberStatus] response" + responseStr);
                        Timber.d(TAG + " [UpdateMemberStatus] response code :: " + response.code() + ",responseString :: " + responseStr);
                        Intent i = new Intent();
                        // For example, confirming Dead stores the label "Dead" as the Aadhaar
                        // status and 3 as the member status before returning.
                        memberModel.setAadhaarStatus(status);
                        memberModel.setMemberStatus(statusVal);
                        i.putExtra("memberModel", memberModel);
                        setResult(Activity.RESULT_OK, i);
                        finish();


                    } else {

                        // The dialog shows the HTTP reason phrase, not the server's error body;
                        // the error body is read only to consume it.
                        String errorBody = response.message();
                        response.errorBody().string();
                        Timber.d(TAG + " [GetAgentSummary] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("Annapurti", errorBody);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [UpdateMemberStatus] exception :: " + e.getLocalizedMessage());
                    showMessage("Annapurti", e.getLocalizedMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [UpdateMemberStatus] exception :: " + e.getLocalizedMessage());
                    showMessage("Annapurti", e.getLocalizedMessage());
                } finally {
                    // Runs on every onResponse path, including success after finish() has been
                    // requested, so the progress dialog is closed before leaving.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, reported once the retries are exhausted, close the progress
                // dialog and show the throwable's message; the screen stays open for another try.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.d(TAG, " ==> [UpdateMemberStatus] response" + t.getLocalizedMessage());
                showMessage("Annapurti", t.getLocalizedMessage());
            }
        });

    }

    public void dialogIninit() {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        dialogBuilder.setView(customProgressDialogBinding.getRoot());
        dialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // Not cancelable, so the operator cannot dismiss the spinner and tap confirm again while a
        // request is running.
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();
    }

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
}
