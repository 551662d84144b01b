/*
 * Captures one fingerprint for the member handed over in the intent, wraps it in an authentication
 * request and sends it through the retrying Retrofit call, and the reply decides the next screen.
 * Control runs from onCreate, which reads the extras, to the authenticate button. That button
 * calls captureFinger, whose listener either reports a failed capture or calls authenticate, and
 * authenticate's callback routes to showProducts or showOtpFallback. One non-cancelable progress
 * dialog built by dialogIninit is shared by every step: captureFinger shows it, and each exit path
 * dismisses it before another dialog or screen appears.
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
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityAadhaarAuthBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.models.RationAuthentication.RationAuthenticateUserRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyResponse;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Authenticates the member picked on MemberWeekSubmitActivity by fingerprint: the terminal's
 * reader captures the finger and POST authenticateUser checks its template. Success opens the
 * products screen with what MemberWeekSubmitActivity passed; a failure falls back to the OTP
 * screen.
 */
public class RationBioAadhaarAuthActivity extends AppCompatActivity {

    private static final String TAG = "[RationBioAadhaarAuth]";
    ActivityAadhaarAuthBinding binding;
    ShareUtills shareUtills;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    /**
     * Member from the "memberDetails" extra; its card number and member id go into the request,
     * and its fields fill the MembersItem built for the OTP fallback.
     */
    private MemberDetails memberDetails;
    /**
     * Read from the intent (0 when absent) and copied both into the request and into the OTP
     * screen's extras.
     */
    private int nomineeFlag;
    /**
     * Used only when building the OTP fallback intent; showProducts forwards it with the rest of
     * the original extras.
     */
    private boolean isPortableCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAadhaarAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        // Must run before the button can be pressed, because captureFinger and authenticate use
        // the dialog and its text binding that this creates.
        dialogIninit();
        shareUtills = ShareUtills.getInstance(this);

        // The screen must be started with a "memberDetails" parcelable; the next lines dereference
        // it without a check.
        memberDetails = getIntent().getExtras().getParcelable("memberDetails");
        nomineeFlag = getIntent().getIntExtra("nomineeFlag", 0);
        isPortableCard = getIntent().getBooleanExtra("isPortableCard", false);
        binding.rcNumber.setText(memberDetails.getRcno());
        binding.benificiaryName.setText(memberDetails.getMemberNameEn());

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
        // The same dialog stays up through capture and authentication; authenticate only swaps its
        // text.
        customProgressDialogBinding.loadingTxt.setText("Place the finger on the scanner");
        alertDialog.show();
        FingerprintCapture.capture(this, new FingerprintCapture.Listener() {
            @Override
            public void onCaptured(String pid) {
                // A null PID means nothing was captured: the dialog is closed and the user can
                // press authenticate again. Any other value goes straight into the request.
                if (pid == null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    showMessage("Annapurti", "Fingerprint not captured, please try again");
                } else {
                    authenticate(pid);
                }
            }
        });
    }

    private void authenticate(String pid) {
        customProgressDialogBinding.loadingTxt.setText("Authenticating, please wait.");
        RationCardHolderFamilyResponse familyInfo = shareUtills.getRationCardFamilyInfo();
        RationAuthenticateUserRequest authenticateUser = new RationAuthenticateUserRequest();
        authenticateUser.setAuthType("FMR");
        authenticateUser.setHhdId(Util.getDeviceId(this));
        // The card search by Aadhaar keeps its session in the family info, the one by card number under "sessionId".
        authenticateUser.setSessionId(familyInfo != null ? familyInfo.getResponse().getSessionID() : shareUtills.getData("sessionId"));
        authenticateUser.setUidVersion("2.5");
        authenticateUser.setVersion(Util.getVersionName(getApplicationContext()));
        // Only the nominee flag varies; the other nominee fields are always sent blank or zero.
        authenticateUser.setNomineeFlag(nomineeFlag);
        authenticateUser.setNomineeCardId("");
        authenticateUser.setNomineeBenId("");
        authenticateUser.setNomineeName("");
        authenticateUser.setNomineeSlNo(0);
        authenticateUser.setCardNo(memberDetails.getRcno());
        authenticateUser.setMemberId(memberDetails.getMemberId());
        // Logged before setPid, so the log line carries every request field except the captured
        // PID.
        Log.d(TAG, "[RationAuth] request :: " + authenticateUser);
        authenticateUser.setPid(pid);

        // The service is built per call from the stored "remoteurl" base URL and "RationToken".
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"), shareUtills.getData("RationToken"));
        Call<ResponseBody> call = wbAuaSeedAccess.rationAuthenticateUser(authenticateUser);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Default text; every path below that does not end in success replaces it.
                String errorMessage = response.code() + " : Invalid Response from server";
                boolean isSuccess = false;
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Timber.d(TAG + " [RationAuth] response code :: " + response.code() + ",responseString :: " + result);
                        JSONObject jsonMainObject = new JSONObject(result);
                        // A resultCode of 0 is the only success. Any other code, a non-2xx status
                        // or an exception while reading the reply leads to the OTP fallback.
                        if (jsonMainObject.getInt("resultCode") == 0) {
                            isSuccess = true;
                        } else {
                            // "AUA/Err:300" shows the string resource Err_300 when there is one.
                            String[] arr = jsonMainObject.getString("response").split("/");
                            // Only the last "/" segment is kept; a reply with no "/" is used
                            // whole. When no matching string resource exists, the raw segment,
                            // such as "Err:300", is what the user sees.
                            errorMessage = arr[arr.length - 1];
                            // getIdentifier returns 0 when no string resource has that name, which
                            // keeps the server text.
                            int resId = getResources().getIdentifier(errorMessage.replace(":", "_"), "string", getPackageName());
                            if (resId != 0) {
                                errorMessage = getString(resId);
                            }
                        }
                    } else {
                        // For a non-2xx reply the error body is shown, or "code : reason" when
                        // that body is empty.
                        errorMessage = response.errorBody().string();
                        if (errorMessage.isEmpty()) {
                            errorMessage = response.code() + " : " + response.message();
                        }
                        Timber.d(TAG + " [RationAuth] response code :: " + response.code() + ",error body :: " + errorMessage);
                    }
                } catch (Exception e) {
                    // A missing JSON key or an unreadable body lands here; its message becomes the
                    // failure text and the OTP fallback still follows.
                    e.printStackTrace();
                    Timber.e(TAG + " [RationAuth] exception :: " + e.getLocalizedMessage());
                    errorMessage = e.getLocalizedMessage();
                } finally {
                    // Runs on every path, so the progress dialog is gone before the next dialog or
                    // screen opens.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                if (isSuccess) {
                    showProducts();
                } else {
                    showOtpFallback(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.e(TAG + " [RationAuth] OnFailure exception :: " + t.getLocalizedMessage());
                showMessage("Annapurti", t.getLocalizedMessage());
            }
        });
    }

    /**
     * The member is authenticated: the products screen gets what MemberWeekSubmitActivity passed
     * (rcNumber, memberDetails, entitlementDetails, fpsDetails, nomineeFlag, isPortableCard).
     */
    private void showProducts() {
        Intent intent = new Intent(this, RationProductsActivity.class);
        // Copies all incoming extras, so rcNumber, entitlementDetails, fpsDetails, nomineeFlag and
        // isPortableCard reach the products screen unchanged.
        intent.putExtras(getIntent());
        // RationProductsActivity writes txnType into each order line's authstmt and bioFlag into
        // its authstatus.
        intent.putExtra("txnType", "2");
        intent.putExtra("bioFlag", "1");
        startActivity(intent);
        // Closed so that back from the products screen does not return here.
        finish();
    }

    /**
     * Biometric authentication failed: shows why, then opens the OTP screen for the same member.
     */
    private void showOtpFallback(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Biometric Authentication Failed");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Rebuilt as a MembersItem because that is the type sent under "aadharMember",
                // which RationProductsActivity maps back into a MemberDetails.
                MembersItem member = new MembersItem();
                member.setCardNo(memberDetails.getRcno());
                member.setFpLtf(memberDetails.getRcno());
                // The member id must be numeric; otherwise parseInt throws inside this click
                // handler.
                member.setSlno(Integer.parseInt(memberDetails.getMemberId()));
                member.setMembername(memberDetails.getMemberNameEn());
                member.setMembernameEng(memberDetails.getMemberNameEn());
                member.setRelation(memberDetails.getRelation());
                member.setUid(memberDetails.getUid());
                member.setMobileNo(memberDetails.getMobile());
                Intent intent = new Intent(RationBioAadhaarAuthActivity.this, RationOtpVerifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("aadharMember", member);
                intent.putExtras(bundle);
                intent.putExtra("isOtpSent", false);
                intent.putExtra("bioFlag", "1");
                // Only these two values are forwarded; none of the other extras this screen
                // received are copied into this intent.
                intent.putExtra("nomineeFlag", nomineeFlag);
                intent.putExtra("isPortableCard", isPortableCard);
                startActivity(intent);
                finish();
            }
        });
        // The builder keeps its default cancelable setting, so dismissing with back skips the OK
        // handler and leaves the user on this screen.
        builder.show();
    }

    /**
     * A plain OK dialog with no navigation; the user stays on this screen.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void dialogIninit() {
        // Non-cancelable so back cannot hide it while capture or the call is running;
        // customProgressDialogBinding is kept so loadingTxt can be changed later.
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(RationBioAadhaarAuthActivity.this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        materialAlertDialogBuilder.setView(customProgressDialogBinding.getRoot());
        materialAlertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        materialAlertDialogBuilder.setCancelable(false);
        alertDialog = materialAlertDialogBuilder.create();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
