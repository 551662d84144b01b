/*
 * Verifies a one-time password for a ration-card member, or for a nominee acting for the card
 * holder, before product selection. onCreate reads the member, nominee flag and OTP-sent state
 * from the intent, and the family and login data stored in ShareUtills. If no OTP was sent yet,
 * resendOTP requests one; once an OTP is known to be sent, a 60-second countdown starts.
 * attemptVerifyOTP sends the six-digit OTP: resultCode 0 opens RationProductsActivity, while a
 * rejected or unreadable reply, or the countdown running out, goes through
 * showManualAadhaarEntryScreen. A broadcast with a fixed action can close the screen from
 * elsewhere.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.CheckInternet;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityRationOtpVerifyBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.RationAuthenticateUserOtpRequest;
import com.bralavo.annapurtiatm.models.RationAuthentication.RationVerifyOtpRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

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
 * One instance holds the state that both network callbacks and the countdown share: the members
 * shown, the nominee flag, the bioFlag passed onward, the timer and a single progress dialog.
 */
public class RationOtpVerifyActivity extends AppCompatActivity {

    private String TAG = "[OtpVerifyActivity]";
    ActivityRationOtpVerifyBinding binding;
    ShareUtills shareUtills;
    private static final int REQ_CAPTURE = 11;
    private static final int REQ_INFO = 12;

    /**
     * Read from ShareUtills in onCreate. A null family response makes both requests take the
     * session id from the stored "sessionId" value instead.
     */
    private RationCardHolderFamilyResponse rationCardHolderFamilyResponse;
    private RationLoginTokenDecoded rationCardHolderLoginDecoded;
    /**
     * A single non-cancelable progress dialog that both resendOTP and attemptVerifyOTP show and
     * then dismiss. dialogIninit must build it before either runs.
     */
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    /**
     * Stays null until startCountDown runs, so every cancel call is null-guarded.
     */
    CountDownTimer countDownTimer;
    BroadcastReceiver bClose;
    /**
     * The "aadharMember" extra, whose card and name are displayed. With nomineeFlag 1 it is the
     * nominee, and actualEnteredMember holds the card holder whose card number and member id go
     * into the requests.
     */
    private MembersItem member;
    private MembersItem actualEnteredMember;
    /**
     * Forwarded to the next screen. It is overwritten with "12" after a verified OTP and with "13"
     * on the manual Aadhaar route.
     */
    String bioFlag;
    int nomineeFlag;
    /**
     * Set to 1 whenever an OTP is known to have been sent (passed in, or resultCode 100 from
     * resendOTP), otherwise 0.
     */
    int otpAttemptCount=0;
    private String message = "";
    int captureFailedCount;
    String sessionId;
    boolean isOtpSent;
    /**
     * Chooses the outcome of showManualAadhaarEntryScreen. It defaults to true when the extra is
     * absent, so a missing extra leads back to card search.
     */
    boolean isPortableCard;
    String aadhaarTxnId;
    int checkDevice;
    String deviceId;
    /**
     * The fields from here to sessionKey are all reset to null together by makeReqValuesNull.
     */
    String certificateIdentifier;
    String dataType;
    String dc;
    String dpId;
    String encHmac;
    String mc;
    String mid;
    String rdId;
    String rdVer;
    String secure_pid;
    String sessionKey;
    /**
     * Intent actions for fingerprint and iris capture through a UIDAI RD service.
     */
    public static final String CAPTUREF = "in.gov.uidai.rdservice.fp.CAPTURE";
    public static final String CAPTUREI = "in.gov.uidai.rdservice.iris.CAPTURE";

    public static final String IRISHIELD_RD_SERVICE_PACKAGE_NAME ="com.iritech.rdservice";
    public static final String IRISHIELD_RD_SERVICE_NAME ="com.iritech.rdservice.irishield.IriShieldRDActivity";



    /**
     * The setup order matters. dialogIninit runs before resendOTP can show the dialog, and
     * shareUtills is fetched before the stored family and login data are read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityRationOtpVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        dialogIninit();
        sessionId=getIntent().getStringExtra("sessionId");
        bioFlag=getIntent().getStringExtra("bioFlag");
        isOtpSent=getIntent().getBooleanExtra("isOtpSent",false);
        // A missing extra counts as a portable card (see the isPortableCard field).
        isPortableCard=getIntent().getBooleanExtra("isPortableCard",true);
        nomineeFlag=getIntent().getIntExtra("nomineeFlag",0);
        Bundle bundle1=getIntent().getExtras();
        // Nominee mode needs the card holder as a second parcelable and relabels the two header
        // captions.
        if (nomineeFlag==1){
            actualEnteredMember=bundle1.getParcelable("actualEnteredMember");
            binding.rcNumKey.setText("Nominee Rc");
            binding.benNamekey.setText("Nominee Name");
        }
        shareUtills=ShareUtills.getInstance(this);
        captureFailedCount=0;
        rationCardHolderFamilyResponse =shareUtills.getRationCardFamilyInfo();
        rationCardHolderLoginDecoded=shareUtills.getRationCardLoginDecodedData();

        Bundle bundle = getIntent().getExtras();
        // The "aadharMember" extra is required. If it is absent, member is null and the next line
        // throws.
        member = bundle.getParcelable("aadharMember");
        binding.rcNumber.setText(member.getFpLtf());
        binding.beneFicairyName.setText(member.getMembername());
        // When the previous screen already sent the OTP, the countdown starts at once. Otherwise
        // resendOTP below sends one and starts the timer only if the server answers resultCode
        // 100.
        if (isOtpSent){
            otpAttemptCount=1;
            startCountDown();
        }else {
            otpAttemptCount=0;
        }

        binding.pushButton.setOnClickListener(v -> {
            final String otp = binding.firstPinView.getText().toString();
            // Only exactly six characters pass. For example, "12345" or "1234567" shows the
            // Invalid OTP dialog and no request is made.
            if (otp.length() != 6) {
                showMessage("Invalid OTP", "Please Enter Valid OTP");
            }else{
                if (CheckInternet.checkInternet(getApplicationContext())) {
                    attemptVerifyOTP(otp);
                } else {
                showSnackBar("Check Internet Connection");
                }
            }
        });

        if (!isOtpSent){
            resendOTP();
        }

        // Any broadcast with this action finishes the screen. The receiver is unregistered in
        // onDestroy.
        bClose = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter("com.bralavo.wbekyc.closeActivity");
        registerReceiver(bClose, filter);
    }

    /**
     * Cancelling the timer here stops onFinish from opening another screen after this one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bClose != null) {
            unregisterReceiver(bClose);
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

    }

    /**
     * Counts 60 s in 1 s ticks and shows whole seconds by integer division, e.g. 59400 ms displays
     * "59 Seconds". When it expires, the user is routed as if the OTP had failed. Each call stores
     * a new timer in countDownTimer.
     */
    public void startCountDown(){
             countDownTimer=new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.timeOut.setText(millisUntilFinished / 1000 + " Seconds");
                }

                @Override
                public void onFinish() {
                    showManualAadhaarEntryScreen();
                }
            }.start();
    }

    /**
     * Overload that takes a View and delegates to resendOTP().
     */
    public void resendOTP(View view) {
        resendOTP();
    }

    /**
     * Hides the keyboard when an up or move touch lands outside the focused EditText, then always
     * passes the event on.
     */
    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();

        // Hide the keyboard when touching outside the focused EditText
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {

            int[] scrcoords = new int[2];

            v.getLocationOnScreen(scrcoords);

            // Converts the raw screen coordinate into the view's parent coordinates. Example: the
            // view's left is 20, it sits at screen x 40 and the touch is at raw x 30, so x = 30 +
            // 20 - 40 = 10, which is below 20 and counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];

            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);

        }

        return super.dispatchTouchEvent(ev);
    }

    // Show alert dialog message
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

    // Show alert dialog message
    public void showAadhaarErrMessage(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Pressing OK forwards the member and the current bioFlag to
                // ManualAadhaarEntryActivity and closes this screen.
                Intent intent = new Intent(RationOtpVerifyActivity.this, ManualAadhaarEntryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("aadharMember", member);
                intent.putExtra("bioFlag", bioFlag);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

    /**
     * Dismiss-only dialog for a server refusal of the OTP request. The screen stays open so the
     * user can try again.
     */
    public void showOtoMessage(String title, String message) {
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
    /**
     * Builds the verify request, logs it with the OTP blanked and posts it. The reply decides
     * between the products screen and the failure route.
     */
    public void attemptVerifyOTP(String otp) {
        customProgressDialogBinding.loadingTxt.setText("Verifying Otp, please wait.");
        alertDialog.show();

        // Locale.ROOT keeps the timestamp digits and separators fixed whatever the device locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Date date = new Date();
        String auaDate = sdf.format(date);
        RationVerifyOtpRequest authenticateUser = new RationVerifyOtpRequest();
        // Verification sends an empty auth type, while the OTP request in resendOTP sends
        // "OTPWithoutAadhaar".
        authenticateUser.setAuthType("");
        authenticateUser.setHhdid(Util.getDeviceId(this));
        // The session ID comes from the stored family info (Aadhaar search) or, after a card-number
        // search, the "sessionId" preference; not from the "sessionId" extra read in onCreate.
        authenticateUser.setSessionId(rationCardHolderFamilyResponse != null ? rationCardHolderFamilyResponse.getResponse().getSessionID() : shareUtills.getData("sessionId"));
        authenticateUser.setUidVersion("2.5");
        authenticateUser.setTxnDateTime(auaDate);
        authenticateUser.setOtp(otp);
        authenticateUser.setShopNo(rationCardHolderLoginDecoded.getOfficeId());
        authenticateUser.setVersion(Util.getVersionName(getApplicationContext()));
        authenticateUser.setNomineeFlag(nomineeFlag);

        // In nominee mode, the nominee fields come from member, while the member id, card number
        // and mobile come from the card holder in actualEnteredMember.
        if (nomineeFlag==1){
            authenticateUser.setNomineeCardId(member.getCardNo());
            authenticateUser.setNomineeBenId(member.getFpLif());
            authenticateUser.setNomineeName(member.getMembername());
            authenticateUser.setNomineeSlNo(member.getSlno());
            authenticateUser.setMemberId(String.valueOf(actualEnteredMember.getSlno()));
            authenticateUser.setCardNo(actualEnteredMember.getCardNo());
            authenticateUser.setMobile(actualEnteredMember.getMobileNo());
        }else {
            // Without a nominee, the nominee fields are sent as empty strings and 0.
            authenticateUser.setNomineeCardId("");
            authenticateUser.setNomineeBenId("");
            authenticateUser.setNomineeName("");
            authenticateUser.setNomineeSlNo(0);
            authenticateUser.setMemberId(String.valueOf(member.getSlno()));
            authenticateUser.setCardNo(member.getCardNo());
            authenticateUser.setMobile(member.getMobileNo());
        }

        Gson gson = new Gson();
        // keep the OTP out of the log
        authenticateUser.setOtp(null);
        Log.d(TAG, " ==> [VerifyOtp] Plain Request :: " + gson.toJson(authenticateUser));
        // The OTP must be put back before the call is created below, or the request would go out
        // with a null OTP.
        authenticateUser.setOtp(otp);

         String token = shareUtills.getData("RationToken");
         // The service is built for each call from the stored "remoteurl" and "RationToken"
         // values.
         WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"),token );
         Call<ResponseBody> call = wbAuaSeedAccess.rationVerifyOTP(authenticateUser);
        // The retry count passed to APIHelper comes from the stored integer "retryCount".
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Starting text for the failure dialog, with the HTTP code in front, e.g. "500 :
                // Invalid Response from server". The branches below replace it.
                String errorMessage = (response==null?"":response.code()+" : ")+"Invalid Response from server";
                boolean isSuccess = false;
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Timber.d(TAG + " [VerifyOtp] response code :: " + response.code() + ",responseString :: " + result);
                        Log.d(TAG, " ==> [VerifyOtp] response" + result);
                        JSONObject jsonMainObject = new JSONObject((result));
                        int resultCode = jsonMainObject.getInt("resultCode");
                        // Only resultCode 0 counts as success. Any other code, or a reply that
                        // does not parse, ends in the failure dialog.
                        if (resultCode == 0) {
                            isSuccess = true;

                        } else {
                            errorMessage = jsonMainObject.getString("response");
                            // Keeps the second segment of a slash-separated message. "A/Wrong OTP"
                            // gives "Wrong OTP", "a/b/c" gives "b", and text without a slash is
                            // kept whole.
                            String[] arr = errorMessage.split("/");
                            if(arr.length>=2){
                                errorMessage = arr[1];
                            }

                        }
                    } else {
                        // A non-2xx reply shows its error body. An empty body falls back to code
                        // and status text, e.g. "401 : Unauthorized".
                        errorMessage = response.errorBody().string();
                        if(errorMessage.isEmpty()){
                            errorMessage = response.code()+" : "+response.message();
                        }
                        Timber.d(TAG + " [VerifyOtp] response code :: " + response.code() + ",error body :: " + errorMessage + ",Error Message :: " + response.message());

                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [VerifyOtp] exception :: "+e.getLocalizedMessage());
                    errorMessage = e.getLocalizedMessage();

                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [VerifyOtp] exception :: " + e.getLocalizedMessage());
                    errorMessage = e.getLocalizedMessage();

                }finally {
                    binding.firstPinView.setText("");
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    if (isSuccess){

                        // On success, the next screen gets bioFlag "12", txnType "1" and the
                        // entered OTP, plus the card holder in nominee mode. The timer is
                        // cancelled before finish so its onFinish cannot also route away.
                        bioFlag="12";
                        Intent intent=new Intent(getApplicationContext(), RationProductsActivity.class);
                        intent.putExtra("txnType","1");
                        intent.putExtra("bioFlag",bioFlag);
                        intent.putExtra("enteredOtp",otp);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("aadharMember", member);
                        intent.putExtra("nomineeFlag", nomineeFlag);
                        if (nomineeFlag==1){
                            bundle.putParcelable("actualEnteredMember", actualEnteredMember);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                       if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        finish();
                    }else {
                        // Any failure reply ends this screen. Pressing OK cancels the timer and
                        // goes through showManualAadhaarEntryScreen, so the user gets no second
                        // attempt here.
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(RationOtpVerifyActivity.this);
                        builder.setTitle("Annapurti");
                        builder.setMessage(errorMessage);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                             if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                showManualAadhaarEntryScreen();



                            }
                        });
                        builder.show();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.firstPinView.setText("");
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.e(TAG + " [VerifyOtp] OnFailure exception :: " + t.getLocalizedMessage());
                showMessage("Mobile Seeding", t.getLocalizedMessage());
            }
        });

    }

    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * The dialog cannot be cancelled, so only the network callbacks close it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(RationOtpVerifyActivity.this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        materialAlertDialogBuilder.setView(customProgressDialogBinding.getRoot());
        materialAlertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        materialAlertDialogBuilder.setCancelable(false);
        alertDialog = materialAlertDialogBuilder.create();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like the system back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * super finishes this activity. The added intent with CLEAR_TOP then brings back the
     * card-search screen, removing activities stacked above an existing instance of it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(RationOtpVerifyActivity.this, RationCardSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Requests an OTP with auth type "OTPWithoutAadhaar" and the same session, card and nominee
     * rules as verification, but without a mobile number or shop number.
     */
    public void resendOTP() {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();

        RationAuthenticateUserOtpRequest authenticateUser = new RationAuthenticateUserOtpRequest();
        authenticateUser.setAuthType("OTPWithoutAadhaar");
        authenticateUser.setHhdId(Util.getDeviceId(this));
        authenticateUser.setSessionId(rationCardHolderFamilyResponse != null ? rationCardHolderFamilyResponse.getResponse().getSessionID() : shareUtills.getData("sessionId"));
        authenticateUser.setUidVersion("2.5");
        authenticateUser.setVersion(Util.getVersionName(getApplicationContext()));
        authenticateUser.setNomineeFlag(nomineeFlag);
        if (nomineeFlag==1){
            authenticateUser.setNomineeCardId(member.getCardNo());
            authenticateUser.setNomineeBenId(member.getFpLif());
            authenticateUser.setNomineeName(member.getMembername());
            authenticateUser.setNomineeSlNo(member.getSlno());
            authenticateUser.setCardNo(actualEnteredMember.getCardNo());
            authenticateUser.setMemberId(String.valueOf(actualEnteredMember.getSlno()));
        }else {
            authenticateUser.setNomineeCardId("");
            authenticateUser.setNomineeBenId("");
            authenticateUser.setNomineeName("");
            authenticateUser.setNomineeSlNo(0);
            authenticateUser.setCardNo(member.getCardNo());
            authenticateUser.setMemberId(String.valueOf(member.getSlno()));
        }


        Gson gson = new Gson();
        Timber.d(TAG + "[RationAuth] Plain request :: " + gson.toJson(authenticateUser));
        Log.d(TAG, "[RationAuth] Plain request :: " + gson.toJson(authenticateUser));


        Timber.d(TAG + "[RationAuth] retry count :: " + shareUtills.getIntegerVal("retryCount"));



         String token = shareUtills.getData("RationToken");
         WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"),token );
         Call<ResponseBody> call = wbAuaSeedAccess.rationAuthenticateUser(authenticateUser);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Log.d(TAG, " ==> [appLogin] response" + result);
                        Timber.d(TAG + " [AppLogin] response code :: " + response.code() + ",responseString :: " + result);
                        JSONObject jsonMainObject = new JSONObject((result));
                        int resultCode = jsonMainObject.getInt("resultCode");
                        // For this request, resultCode 100 means the OTP was sent, not 0. The
                        // resend controls are swapped for the countdown and the 60-second timer
                        // starts.
                        if (resultCode == 100) {
                            otpAttemptCount=1;
                            binding.coundDownSms.setVisibility(View.VISIBLE);
                            binding.resendLayout.setVisibility(View.GONE);
                            startCountDown();

                        } else {
                            // Uses the same slash rule as verification, e.g. "X/Limit reached"
                            // shows "Limit reached".
                            String respo = jsonMainObject.getString("response");
                            String[] arr = respo.split("/");
                            if(arr.length>=2){
                                respo = arr[1];
                            }
                            showOtoMessage("Get OTP Failed", respo);
                        }
                    } else {
                        // For a non-2xx reply, the user sees the HTTP status text. The error body
                        // is only logged.
                        String errorMessage = response.message();
                        String errorBody = response.errorBody().string();
                        Timber.d(TAG + " [AppLogin] response code :: " + response.code() + ",error body :: " + errorBody + ",Error Message :: " + errorBody);
                        showMessage("Get OTP Failed", errorMessage);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [AppLogin] exception :: "+e.getLocalizedMessage());
                    showMessage("Get OTP Failed", e.getLocalizedMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [AppLogin] exception :: "+e.getLocalizedMessage());
                    showMessage("Get OTP Failed", e.getLocalizedMessage());
                }finally {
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
                showMessage("Get OTP Failed", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Resets the capture fields to null together.
     */
    public void makeReqValuesNull() {
        certificateIdentifier = null;
        dataType = null;
        dc = null;
        dpId = null;
        encHmac = null;
        mc = null;
        mid = null;
        rdId = null;
        rdVer = null;
        secure_pid = null;
        sessionKey = null;
    }

    /**
     * Maps a message of the form "prefix/Name:Code" to a string resource named "Name_Code".
     * Example: "X/Err:42" looks up "Err_42". If no resource exists and "42" is numeric, it returns
     * "42: Unknown AUA Error"; a non-numeric code returns the input unchanged.
     */
    private String getStringResourceByName(String aString) {
        try{
            String packageName = getPackageName();
            String[] arr = aString.split("/");
            if (arr.length > 1) {
            String auaErrCode = arr[1].replace(":", "_");
            int resId = getResources().getIdentifier(auaErrCode, "string", packageName);
            // This match only writes log lines and does not change the returned text.
            if (auaErrCode.equals("Err_300")) {
                Timber.d(TAG + "Aadhaar Error is 300 :: now fCount setting to 2");
                Log.d(TAG, "Aadhaar Error is 300 :: now fCount setting to 2");
            }

            if (resId == 0) {
                // Text without an underscore makes this index throw. The catch below then returns
                // the input plus ": Unknown AUA Error".
                String erroCode = auaErrCode.split("_")[1];
                if (isNumeric(erroCode)) {
                    return erroCode + ": Unknown AUA Error";
                } else {
                    return aString;
                }
            } else {
                 return getString(resId);
            }

        }
        }catch (Exception e){
            e.printStackTrace();
            return aString + ": Unknown AUA Error";
        }
        // Reached when the input has no slash.
        return "Invalid response from server";
    }

    /**
     * Uses Double.parseDouble, so decimal and exponent forms such as "1.5" and "1e3" also count as
     * numeric.
     */
    public static boolean isNumeric(String str) {
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Shows a titled dialog whose OK returns to the card-search screen with CLEAR_TOP and closes
     * this one.
     */
    public void showToast(String toast){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Annapurti");
        builder.setMessage(toast);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(RationOtpVerifyActivity.this, RationCardSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

    /**
     * Shared failure route for an expired countdown and a rejected OTP. Portable cards get the
     * failure dialog that leads back to card search. Other cards open manual Aadhaar entry with
     * bioFlag "13", the member, the nominee flag and, in nominee mode, the card holder.
     */
    public void showManualAadhaarEntryScreen(){

        if (isPortableCard){
           showToast("Beneficiary identification failure");
        }else {
            bioFlag = "13";
            Intent intent = new Intent(this, ManualAadhaarEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("aadharMember", member);
            intent.putExtra("bioFlag", bioFlag);
            intent.putExtra("nomineeFlag", nomineeFlag);
            if (nomineeFlag==1){
                bundle.putParcelable("actualEnteredMember", actualEnteredMember);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
