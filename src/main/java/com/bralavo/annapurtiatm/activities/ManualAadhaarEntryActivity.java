/*
 * Collects an Aadhaar number for a ration card member handed in by the caller, checks it locally
 * for 12 digits and a valid Verhoeff checksum, then posts it with device, session, shop and
 * nominee details to the server's manual UID validation call. The server replies with a JSON
 * resultCode. When it is zero, the user is told to update biometrics and is sent to the products
 * screen with the number and member data. A rejected reply or an unreadable response shows a
 * message and then routes back to ration card search. A shared attempt counter decides when a
 * plain message dialog also ends the flow, and the family info and decoded login read from
 * preferences in onCreate feed the request.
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
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.Utils.VerhoeffAlgorithm;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityManualAadhaarEntryBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.RationAuthentication.RationVerifyOtpRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Lets the user enter a beneficiary's Aadhaar number manually and verifies it with the server.
 */
public class ManualAadhaarEntryActivity extends AppCompatActivity {
    private static String TAG = "[ManualAuthEntryAct]";
    ShareUtills shareUtills;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    ActivityManualAadhaarEntryBinding binding;
    private RationLoginTokenDecoded rationCardHolderLoginDecoded;
    private RationCardHolderFamilyResponse rationCardHolderFamilyResponse;
    String bioFlag;
    /**
     * member is the beneficiary whose Aadhaar is being entered; actualEnteredMember is set only
     * when nomineeFlag is 1 and supplies the identity fields for the request.
     */
    MembersItem member,actualEnteredMember;
    private int nomineeFlag;
    /**
     * Counts submit taps; once it exceeds 1, dismissing a showMessage dialog also leaves for card
     * search, and a successful HTTP reply forces it to 2.
     */
    int aadhaarEntryTrailCount = 0;


    /**
     * Builds the non-cancelable progress dialog that verifyAadhaarNumber shows and the callback
     * dismisses; it must run before any verification, since it creates both alertDialog and its
     * binding.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(ManualAadhaarEntryActivity.this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        dialogBuilder.setView(customProgressDialogBinding.getRoot());
        dialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManualAadhaarEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        dialogIninit();
        shareUtills = ShareUtills.getInstance(this);
        rationCardHolderFamilyResponse = shareUtills.getRationCardFamilyInfo();
        rationCardHolderLoginDecoded = shareUtills.getRationCardLoginDecodedData();

        //Beneficiary whose Aadhaar is to be entered
        Bundle extras = getIntent().getExtras();
        // The "aadharMember" extra is required, because its fields fill the header just below and
        // the request body.
        this.member = extras.getParcelable("aadharMember");
        this.nomineeFlag = getIntent().getIntExtra("nomineeFlag", 0);
        if (this.nomineeFlag == 1) {
            // The second member is read only in nominee mode, which matches the way the request
            // and the next screen's extras use it.
            this.actualEnteredMember = extras.getParcelable("actualEnteredMember");
        }
        this.bioFlag = getIntent().getStringExtra("bioFlag");
        binding.rcNumber.setText(member.getFpLtf());
        binding.beneFicairyName.setText(member.getMembername());
        aadhaarEntryTrailCount = 0;
        binding.bntSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aadhaarNumber = binding.aadhaarNumber.getText().toString();
                // The counter rises before any validation, so taps that fail the local checks
                // count too: an 11-digit entry makes it 1 and only shows a message, and a second
                // bad tap makes it 2, so OK then leads to the quit dialog.
                aadhaarEntryTrailCount++;
                if (aadhaarNumber.length() == 12) {
                    // The Verhoeff checksum rejects a mistyped 12-digit number before any network
                    // call is made.
                    if (VerhoeffAlgorithm.validateVerhoeff(aadhaarNumber)) {
                        verifyAadhaarNumber(aadhaarNumber);
                    } else {
                        showMessage("Annapurti", "Please Enter Valid Aadhaar Number");
                    }
                } else {
                    showMessage("Annapurti", "Please Enter 12 Digit Aadhaar Number");
                }
            }
        });
    }

    public void verifyAadhaarNumber(String aadhaarNo) {
        customProgressDialogBinding.loadingTxt.setText("Verifying aadhaar, please wait.");
        alertDialog.show();

        // Locale.ROOT keeps the timestamp digits and separators fixed whatever the device
        // language, in the form year-month-day hour:minute:second.
        SimpleDateFormat auaDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Date date = new Date();
        String txnDateTime = auaDateFormat.format(date);
        RationVerifyOtpRequest requestObj = new RationVerifyOtpRequest();
        requestObj.setAuthType("");
        requestObj.setHhdid(Util.getDeviceId(this));
        // The login data loaded in onCreate must be present, or this throws before the request is
        // sent; the session is the family info's (Aadhaar search) or the "sessionId" preference.
        requestObj.setSessionId(rationCardHolderFamilyResponse != null ? rationCardHolderFamilyResponse.getResponse().getSessionID() : shareUtills.getData("sessionId"));
        requestObj.setUidVersion("2.5");
        requestObj.setTxnDateTime(txnDateTime);
        requestObj.setAadharCardNo(aadhaarNo);
        requestObj.setShopNo(rationCardHolderLoginDecoded.getOfficeId());
        requestObj.setVersion(Util.getVersionName(getApplicationContext()));
        requestObj.setNomineeFlag(nomineeFlag);
        //1-->with nominee
        //0--> without nominee (normal)
        if (nomineeFlag == 1) {
            // In nominee mode the nominee fields come from member, while the mobile number, member
            // id and card number come from actualEnteredMember.
            requestObj.setNomineeCardId(this.member.getCardNo());
            requestObj.setNomineeBenId(this.member.getFpLif());
            requestObj.setNomineeName(this.member.getMembername());
            requestObj.setNomineeSlNo(this.member.getSlno());
            requestObj.setMobile(this.actualEnteredMember.getMobileNo());
            requestObj.setMemberId(String.valueOf(this.actualEnteredMember.getSlno()));
            requestObj.setCardNo(this.actualEnteredMember.getCardNo());
        } else {
            // Without a nominee, the nominee fields are still sent, as blanks and a zero serial,
            // and the identity comes from member itself.
            requestObj.setNomineeCardId("");
            requestObj.setNomineeBenId("");
            requestObj.setNomineeName("");
            requestObj.setNomineeSlNo(0);
            requestObj.setMobile(this.member.getMobileNo());
            requestObj.setMemberId(String.valueOf(this.member.getSlno()));
            requestObj.setCardNo(this.member.getCardNo());
        }

        Log.d(TAG, " ==> [VerifyOtp] Plain Request sent");

        // The service is built with the base URL and auth token stored in preferences, and the
        // retry count also comes from preferences.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"), shareUtills.getData("RationToken"));
        Call<ResponseBody> call = wbAuaSeedAccess.manualUidEntryValidation(requestObj);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = "";
                boolean callNextActivity = false;
                if (response != null) {
                    message = response.code() + " : ";
                }
                message = message + "Invalid Response from server";
                try {
                    if (response.isSuccessful()) {
                        // Any HTTP success marks the attempts as used up, so a later showMessage
                        // dismissal also ends at card search.
                        aadhaarEntryTrailCount = 2;
                        String responseString = response.body().string();
                        Timber.d(TAG + " [VerifyOtp] response code :: " + response.code() + ",responseString :: " + responseString);
                        Log.d(TAG, " ==> [VerifyOtp] response" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        int resultCode = jsonObject.getInt("resultCode");
                        // Only a resultCode of 0 lets the flow continue; any other code shows the
                        // server's "response" text.
                        if (resultCode == 0) {
                            callNextActivity = true;
                        } else {
                            callNextActivity = false;
                            message = jsonObject.getString("response");
                            // A server text such as "A/B" is shown as "B"; text without a slash is
                            // shown whole.
                            String[] arr = message.split("/");
                            if (arr.length >= 2)
                                message = arr[1];
                        }
                    } else {
                        // For an HTTP error, the error body is shown, or the code and status
                        // message when the body is empty.
                        message = response.errorBody().string();
                        if (message.isEmpty())
                            message = response.code() + " : " + response.message();
                        Timber.d(TAG + " [VerifyOtp] response code :: " + response.code() + ",error body :: " + message + ",Error Message :: " + response.message());
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [VerifyOtp] exception :: " + e.getLocalizedMessage());
                    message = e.getLocalizedMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [VerifyOtp] exception :: " + e.getLocalizedMessage());
                    message = e.getLocalizedMessage();
                } finally {
                    // The finally block runs on every outcome, so the progress dialog is closed
                    // and exactly one result dialog follows.
                    if (alertDialog.isShowing())
                        alertDialog.dismiss();
                    if (callNextActivity) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ManualAadhaarEntryActivity.this);
                        builder.setTitle("Annapurti");
                        builder.setMessage("Get biometric updated at aadhaar enrolment centre");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                //call next activity
                                Intent intent = new Intent(ManualAadhaarEntryActivity.this, RationProductsActivity.class);
                                // The products screen gets transaction type "9" along with the
                                // entered number, bioFlag, nomineeFlag and the same member parcel
                                // or parcels this screen received.
                                intent.putExtra("txnType", "9");
                                intent.putExtra("enteredUid", aadhaarNo);
                                intent.putExtra("bioFlag", bioFlag);
                                intent.putExtra("nomineeFlag", nomineeFlag);
                                Bundle b = new Bundle();
                                b.putParcelable("aadharMember", member);
                                if (nomineeFlag == 1)
                                    b.putParcelable("actualEnteredMember", actualEnteredMember);
                                intent.putExtras(b);
                                startActivity(intent);
                                // Finishing here removes the entry screen, so back from the
                                // products screen does not return to it.
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ManualAadhaarEntryActivity.this);
                        builder.setTitle("Annapurti");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // A rejected or unreadable response allows no retry; after OK the
                                // user is sent to try another family member.
                                showAadhaarDialogueAndQuit();
                            }
                        });
                        builder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure goes through showMessage, so the counter decides what
                // happens next: after the first tap the user stays to retry, and after later taps
                // they are sent to card search.
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
                Timber.e(TAG + " [VerifyOtp] OnFailure exception :: " + t.getLocalizedMessage());
                showMessage("Mobile Seeding", t.getLocalizedMessage());
            }
        });
    }

    /**
     * General OK dialog, used for validation errors and network failures; its dismissal ends the
     * flow only after more than one attempt.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (aadhaarEntryTrailCount > 1) {
                    showAadhaarDialogueAndQuit();
                }
            }
        });
        builder.show();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing card search screen in the task, clearing the
     * screens above it, and finish closes this one.
     */
    public void showAadhaarDialogueAndQuit() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Annapurti");
        builder.setMessage("Send any other Aadhaar linked family member & do e-KYC");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(ManualAadhaarEntryActivity.this, RationCardSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {

        // The super call already finishes this activity; the explicit search intent with CLEAR_TOP
        // then makes back always land on card search.
        super.onBackPressed();
        Intent intent = new Intent(ManualAadhaarEntryActivity.this, RationCardSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow goes through the same back handling, so both paths end at card
            // search.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
