/*
 * Signs a user in either as a dealer or as an agent, chosen by a radio group, and opens
 * DashBoardActivity on success. The dealer path runs in two steps. First, CallWebService posts a
 * SOAP Login envelope in the background and saves the session cookie from the reply. Then, on
 * status "00", it hands control back to the UI thread for loginCard, whose JSON login stores the
 * shop details, token, products and allowed timings. The agent path goes straight to attemptLogin
 * against the ekycUrl service. Both requests pass the stored retryCount to APIHelper and share one
 * non-cancelable progress dialog that is shown before each call and dismissed when it ends, with
 * results kept through ShareUtills.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.CheckInternet;
import com.bralavo.annapurtiatm.Utils.OkHttpClientCreator;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.Utils.WebURLs;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityRationCardLoginBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.AllowedTiming;
import com.bralavo.annapurtiatm.models.FPSDetailsModule;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationCardHolderLoginResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationCardHolderLoginResquest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RationCardLoginActivity extends AppCompatActivity {
    /**
     * Value returned by CallWebService.doInBackground, which onPostExecute receives; no method in
     * this class reassigns it.
     */
    String message = "";
    private static final String TAG = "RationCardLoginActivity";
    /**
     * Preference store that supplies the remoteurl, ekycUrl and retryCount settings and receives
     * every login result; obtained once in onCreate before any listener can run.
     */
    private ShareUtills shareUtills;
    /**
     * Application context set in onCreate, used for internet checks, the success toast and the
     * version text.
     */
    private Context context;
    /**
     * Progress dialog built by dialogIninit at the end of onCreate; loginCard and attemptLogin
     * call show() on it, which holds only because they are reached from button clicks after
     * onCreate has finished.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityRationCardLoginBinding binding = ActivityRationCardLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Dealer login is selected and the agent-type and login-type rows are hidden at start, so
        // the screen opens in dealer mode; the check is made before the listener below is
        // attached, so this first selection triggers none of its toggling.
        binding.loginType.check(binding.dealerLogin.getId());
        binding.agentTypelayout.setVisibility(View.GONE);
        binding.loginTypeLayout.setVisibility(View.GONE);
        binding.versionText.setText(Util.getVersionName(this));

        context = getApplicationContext();
        shareUtills = ShareUtills.getInstance(this);

        binding.openSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ConfigurationActivity.class);
                startActivity(intent);
            }
        });

        binding.loginType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Dealer mode hides the agent-type options and the Duare Sarkar block; any other
                // choice switches to agent mode and resets the agent type to normal.
                if (binding.dealerLogin.getId()==i) {
                    binding.t2.setHint(getString(R.string.user_id));
                    binding.agentTypelayout.setVisibility(View.GONE);
                    binding.duareSarkarBlock.setVisibility(View.GONE);
                }else {
                    binding.t2.setHint(getString(R.string.agentId));
                    binding.agentTypeRadiogroup.check(binding.normalAgentRadio.getId());
                    binding.agentTypelayout.setVisibility(View.VISIBLE);

                    // Because the line above has just selected the normal agent option, this check
                    // takes the first branch, clearing and hiding the Duare Sarkar Id.
                    if (binding.agentTypeRadiogroup.getCheckedRadioButtonId() == binding.normalAgentRadio.getId()) {
                        binding.duareSarkarId.setText("");
                        binding.duareSarkarBlock.setVisibility(View.GONE);
                    } else {
                        binding.duareSarkarBlock.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.agentTypeRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing the Duare Sarkar Id whenever normal agent is picked means attemptLogin,
                // which always reads that field, receives an empty string for normal agents.
                if (i == binding.normalAgentRadio.getId()) {
                    binding.duareSarkarId.setText("");
                    binding.duareSarkarBlock.setVisibility(View.GONE);
                } else {
                    binding.duareSarkarBlock.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first for both modes; the dealer branch needs a
                // non-empty user name and password before it starts CallWebService with them as
                // params[0] and params[1].
                if ((CheckInternet.checkInternet(context))) {
                    if (binding.loginType.getCheckedRadioButtonId()==binding.dealerLogin.getId()) {
                        if (binding.userName.getText() != null && binding.password.getText() != null) {
                            if (!binding.userName.getText().toString().equals("") && !binding.password.getText().toString().equals("")) {

                                new CallWebService().execute(binding.userName.getText().toString(), binding.password.getText().toString());
                            } else {
                                showSnackBar("Please Enter User Name and Password");
                            }
                        } else {
                            showSnackBar("Please Enter User Name and Password");

                        }
                    } else {
                        // Agent validation stops at the first failing rule, in this order: agent
                        // id, then the Duare Sarkar Id only when that agent type is selected, then
                        // password; each failure shows its own snackbar and returns without any
                        // request.
                        String agentId = binding.userName.getText().toString();
                        String password = binding.password.getText().toString();
                        if (agentId.isEmpty()) {
                            showSnackBar("Please Enter valid Agent Id");
                            return;
                        }
                        if (binding.agentTypeRadiogroup.getCheckedRadioButtonId() == binding.duareSarkarAgentRadio.getId()) {
                            Editable duareSarkarText = binding.duareSarkarId.getText();
                            // A null text here throws a NullPointerException from the click
                            // handler instead of showing a message.
                            Objects.requireNonNull(duareSarkarText);
                            if (duareSarkarText.toString().isEmpty()) {
                                showSnackBar("Please Enter valid Duare Sarkar Id");
                                return;
                            }
                        }
                        if (password.isEmpty()) {
                            showSnackBar("Please Enter valid password");
                            return;
                        }

                        if (CheckInternet.checkInternet(getApplicationContext())) {
                            attemptLogin(agentId, password, binding.duareSarkarId.getText().toString());
                        } else {
                            showSnackBar("Check Internet Connection");
                        }

                    }
                } else {
                    showSnackBar("Check Internet Connection");
                }

            }
        });
        // dialogIninit runs last, after all listeners are attached, and must have run before
        // either login method calls alertDialog.show().
        binding.versionText.setText(Util.getVersionName(context));
        dialogIninit();
    }

    /**
     * Second dealer step, run on the UI thread after the SOAP login returns status "00". It sends
     * the same credentials, the device id and fixed version and app type values as a JSON request
     * to the remoteurl service through APIHelper.enqueueWithRetry with the stored retryCount. On
     * resultCode 0 it saves the session data and moves on to the dashboard.
     */
    private void loginCard(String userName, String password) {
        alertDialog.show();
        RationCardHolderLoginResquest rationCardHolderLoginResquest = new RationCardHolderLoginResquest();
        rationCardHolderLoginResquest.setDeviceId(Util.getDeviceId(this));
        rationCardHolderLoginResquest.setUserName(userName);
        rationCardHolderLoginResquest.setPassword(password);
        rationCardHolderLoginResquest.setVersion("V 3.0.1");
        rationCardHolderLoginResquest.setAppType("Android");

        final WbAuaSeedAccess wbAuaSeedAccess =
                ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"));


        Timber.d("[Login] Request  :: %s", new Gson().toJson(rationCardHolderLoginResquest));
        Call<RationCardHolderLoginResponse> call = wbAuaSeedAccess.rationCardHolderLogin(rationCardHolderLoginResquest);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<RationCardHolderLoginResponse>() {
            @Override
            public void onResponse(Call<RationCardHolderLoginResponse> call, Response<RationCardHolderLoginResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        Timber.e("[Login] response  :: %s", new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            // resultCode 0 is the only success value; any other code shows the
                            // server's response text in a dialog and writes nothing to
                            // ShareUtills.
                            if (response.body().getResultCode() == 0) {
                                RationCardHolderLoginResponse rationCardHolderLoginResponse = response.body();
                                FPSDetailsModule fps = rationCardHolderLoginResponse.getFpsDetails();
                                List<AllowedTiming> allowedTimings = rationCardHolderLoginResponse.getAllowedTimings();
                                String token = rationCardHolderLoginResponse.getResponse();
                                // These keys are written before the token is decoded, so if
                                // decoding throws they stay saved while the later keys and the
                                // move to the dashboard are skipped; the catch below only logs it.
                                shareUtills.saveData("fpsDetails", new Gson().toJson(fps));
                                shareUtills.saveData("loginType", "DEALER");
                                shareUtills.saveData("RationToken", token);
                                shareUtills.saveData("Ration_Card_Products", new Gson().toJson(rationCardHolderLoginResponse.getProducts()));

                                // The token is a JWT; store its decoded payload part
                                String[] splitString = token.split("\\.");
                                // For a token a.b.c the split gives three parts and index 1 is
                                // "b", the payload; a token without a dot leaves one part, so this
                                // index throws and lands in the catch, as does a null token.
                                String jwtString = splitString[1];
                                // The payload is decoded with Base64.DEFAULT and the bytes read as
                                // UTF-8 text, stored under RationTokenDecoded.
                                byte[] data = Base64.decode(jwtString, Base64.DEFAULT);
                                String body = new String(data, StandardCharsets.UTF_8);
                                shareUtills.saveData("RationTokenDecoded", body);
                                shareUtills.saveData("agentMobileNo", rationCardHolderLoginResponse.getAgentId());
                                shareUtills.saveData("distrcitId", rationCardHolderLoginResponse.getDistCode());
                                Toast.makeText(context, rationCardHolderLoginResponse.getResult(), Toast.LENGTH_SHORT).show();
                                // The allowed timings are saved and the dashboard is opened on a
                                // separate thread; see setAllowedTimingAndMove.
                                setAllowedTimingAndMove(allowedTimings);

                            } else {
                                showMessage("Annapurti", response.body().getResponse());
                            }
                        } else {
                            showSnackBar("Something went Wrong Please Try again");
                        }

                    } else {
                        // For a non-2xx reply only the HTTP status message is logged and shown;
                        // the error body is not read here.
                        String errorBody = response.message();
                        Timber.d("RationCardLoginActivity [Login] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("Annapurti", errorBody);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("RationCardLoginActivity [Login] exception :: " + e.getLocalizedMessage());
                } finally {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RationCardHolderLoginResponse> call, Throwable t) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.d("%s [Login] response %s", TAG, t.getLocalizedMessage());
                showMessage("Annapurti", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Anchors a long snackbar to the activity's content root, so any listener on this screen can
     * use it.
     */
    private void showSnackBar(String message) {
        // creating the Snackbar
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

        // display it
        snackbar.show();
    }

    /**
     * Builds a new framework dialog on each call; tapping OK only dismisses it, so the user stays
     * on the login screen.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Creates the shared progress dialog from the custom layout with a rounded background;
     * setCancelable(false) keeps back presses and outside taps from closing it, so only the
     * request callbacks dismiss it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        CustomProgressDialogBinding customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * Agent login: sends the id, password, latitude, longitude, a timestamp, the device MAC
     * address and the Duare Sarkar Id to the ekycUrl service, and on resultCode 0 stores the agent
     * session and opens the dashboard. The retryCount from the server replaces the stored one, so
     * it is the value read by every later enqueueWithRetry call.
     */
    public void attemptLogin(String agentId, String password, String duareSarkarAgentId) {
        alertDialog.show();
        String lattitude = "", longitude = "";
        // Latitude and longitude are "0" on every path through this block.
        try {
            lattitude = "0";
            longitude = "0";
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("RationCardLoginActivity ==>While Building FarmerSearch Req ::" + e.getLocalizedMessage());
            lattitude = "0";
            longitude = "0";
        }
        // initializeSSLContext is called before createService builds the service for the ekycUrl
        // base.
        ServiceGenerator.initializeSSLContext(getApplicationContext());
        final WbAuaSeedAccess wbAuaSeedAccess =
                ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        // The fixed pattern with Locale.ROOT keeps digits and layout independent of the device
        // language; the time is the device's local time and carries no zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        String macId =Util.getMacAddress(getApplicationContext());
        Timber.d("RationCardLoginActivity[appLogin] Request agentId :: " + agentId
                + ",lattitude : " + lattitude + ",longitude : " + longitude + ",dateTime : " +
                dateTime + ",retryCOunt : " + shareUtills.getIntegerVal("retryCount") + ",macId ::" + macId +",duareSarkarAgentId ::"+duareSarkarAgentId);
        Log.d(TAG, "[appLogin] Request agentId :: " + agentId
                + ",lattitude : " + lattitude + ",longitude : " + longitude + ",dateTime : " +
                dateTime + ",retryCOunt : " + shareUtills.getIntegerVal("retryCount") + ",macId::" + macId);
        Call<ResponseBody> call = wbAuaSeedAccess.appLogin(agentId, password, lattitude, longitude, dateTime, macId, duareSarkarAgentId);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"),
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                // body().string() reads the whole body once and the JSON is parsed
                                // from that string; a missing key makes getInt or getString throw
                                // JSONException, caught below.
                                String responseStr = response.body().string();
                                Log.d(TAG, " ==> [appLogin] response" + responseStr);
                                Timber.d("RationCardLoginActivity [AppLogin] response code :: " + response.code() + ",responseString :: " + responseStr);
                                JSONObject jsonMain = new JSONObject(responseStr);
                                int resultCode = jsonMain.getInt("resultCode");
                                if (resultCode == 0) {
                                    String locPreferenceDist = jsonMain.getString("locPreferenceDist");
                                    String locPreferenceDistName = jsonMain.getString("locPreferenceDistName");
                                    int retryCount = jsonMain.getInt("retryCount");
                                    // All three reads above happen before any save, so a reply
                                    // missing one of those fields leaves ShareUtills untouched.
                                    shareUtills.saveData("agentMobileNo", agentId);
                                    // loginType is written as AGENT here and as DEALER in
                                    // loginCard, both under the same key.
                                    shareUtills.saveData("loginType","AGENT");
                                    shareUtills.saveData("distrcitId", locPreferenceDist);
                                    shareUtills.saveData("distrcitName", locPreferenceDistName);
                                    shareUtills.saveInteger("retryCount", retryCount);
                                    shareUtills.saveData("campId",duareSarkarAgentId);
                                    Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                                    startActivity(intent);
                                } else {
                                    String errorMessage = jsonMain.getString("response");
                                    showMessage("WB e-KYC", errorMessage);
                                }
                            } else {
                                String errorBody = response.message();
                                // The error body is read and discarded; only the status message is
                                // logged and shown.
                                response.errorBody().string();
                                Timber.d("RationCardLoginActivity [AppLogin] response code :: " + response.code() + ",error response :: " + errorBody);
                                showMessage("WB e-KYC", errorBody);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            Timber.e("RationCardLoginActivity [AppLogin] exception :: " + e.getLocalizedMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Timber.e("RationCardLoginActivity [AppLogin] exception :: " + e.getLocalizedMessage());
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
                        Log.d(TAG, " ==> [appLogin] response" + t.getLocalizedMessage());
                        showMessage("WB e-KYC", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Saves the allowed timings and then starts DashBoardActivity from a new background thread, so
     * the save completes before the dashboard is launched; nothing here finishes this activity, so
     * it stays in the back stack.
     */
    public void setAllowedTimingAndMove(List<AllowedTiming> allowedTimings) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareUtills.setAllowedTimingData(allowedTimings);
                Intent intent = new Intent(RationCardLoginActivity.this, DashBoardActivity.class);
                startActivity(intent);
            }
        }).start();
    }

    /**
     * First dealer step. doInBackground makes the blocking SOAP call off the main thread and, on
     * status "00", posts loginCard to the UI thread because that method shows a dialog;
     * onPostExecute does nothing with the returned value.
     */
    class CallWebService extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String aString) {


        }

        @Override
        protected String doInBackground(String... params) {
            // The device id is saved before the request, so it is stored even when the login
            // fails.
            String deviceId = Util.getDeviceId(getApplicationContext());
            shareUtills.saveData("deviceId", deviceId);

            String username = params[0];
            String password = params[1];


            OkHttpClient client = OkHttpClientCreator.getNewHttpClient(true, true);

            MediaType mediaType = MediaType.parse("text/xml");
            // htmlEncode escapes markup characters in the credentials, so a password a<b&c is sent
            // as a&lt;b&amp;c; the device id is inserted as is.
            String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                    " <soap:Body>\n" +
                    " <Login xmlns=\"http://microsoft.com/webservices/\">\n" +
                    "<hhdid>" + deviceId + "</hhdid>\n" +
                    " <username>" + TextUtils.htmlEncode(username) + "</username>\n" +
                    " <password>" + TextUtils.htmlEncode(password) + "</password>\n" +
                    " </Login>\n" +
                    " </soap:Body>\n" +
                    "</soap:Envelope>";
            RequestBody body = RequestBody.create(mediaType, soap);

            // The endpoint is the stored remoteurl with WebURLs.URL appended, the same remoteurl
            // base that loginCard later uses for its service.
            Request request = new Request.Builder()
                    .url(shareUtills.getData("remoteurl") + WebURLs.URL)
                    .post(body)
                    .addHeader("content-type", "text/xml")
                    .build();
            try {
                okhttp3.Response response = client.newCall(request).execute();

                // LoginResult has the form "<status>/<session>"
                String fullbody = response.body().string();
                // 13 is the length of "<LoginResult>", so start points just past the opening tag.
                // For <LoginResult>00/xyz</LoginResult> the substring is "00/xyz", giving status
                // "00" and session "xyz". If the tag is absent, start is 12 and end is -1, so
                // substring throws.
                int start = fullbody.indexOf("<LoginResult>") + 13;
                int end = fullbody.indexOf("</LoginResult>");
                Log.e("fullbody",fullbody);

                String[] resp = fullbody.substring(start, end).split("/");
                // The cookie is saved whatever the status, as long as a part after the slash
                // exists; a result with no slash throws here instead.
                String cookie = resp[1];
                shareUtills.saveData("cookie", cookie);
                if (resp[0].equals("00")) {
                    runOnUiThread(() -> loginCard(username, password));
                }

                Log.e("response",resp[0]);


            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            return message;
        }


    }
}
