/*
 * Fetches an agent's summary records from a remote service and lists them on screen. onCreate
 * builds the view and toolbar, creates one non-cancelable progress dialog, wires the refresh
 * control and starts the first request. Each request shows that dialog, sends the stored agent
 * mobile number and the device MAC address, and on success parses the body as a JSON array of
 * ReportModel into a new ReportAdapter. HTTP errors, exceptions and call failures all close the
 * dialog and show an OK-only alert with a message. dialogIninit must run before any request,
 * because the request methods use alertDialog and customProgressDialogBinding.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.ReportAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityReportsBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.ReportModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AgentSummaryActivity extends AppCompatActivity {
    /**
     * Prefixed to every log line written by the request path, so that this screen's entries can be
     * filtered together.
     */
    private String TAG = "[ReportsActivity]";
    ActivityReportsBinding binding;
    ShareUtills shareUtills;
    /**
     * Shared by every request: it is created once in dialogIninit, shown when a request starts and
     * dismissed when the callback ends.
     */
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before with the toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        // Must come before the first getAgentSummaryData call, which reads loadingTxt and shows
        // alertDialog.
        dialogIninit();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each tap sends a fresh request, and a successful response swaps in a new adapter rather
        // than appending to the old list.
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAgentSummaryData();
            }
        });
        getAgentSummaryData();
    }

    public void getAgentSummary() {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();

    }

    public void getAgentSummaryData() {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();

        String agentId=shareUtills.getData("agentMobileNo");

        // The service is rebuilt on every request from the base URL stored under "ekycUrl", so a
        // changed stored URL takes effect on the next refresh.
        WbAuaSeedAccess service = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        dateFormat.format(new Date());
        Gson gson = new Gson();

        String macId= Util.getMacAddress(getApplicationContext());

        Timber.d(TAG + "[GetAgentSummary] Request agentId :: " + agentId + ",macId :: " + macId);
        Log.d(TAG, "[GetAgentSummary] Request agentId :: " + agentId + ",macId :: " + macId);

        Call<ResponseBody> call = service.getAgentSummary(agentId,macId);
        // The retry count is read from stored settings at request time and is passed to APIHelper
        // with the callback.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A response body can be read only once, so the string is kept and reused
                        // for both logging and parsing.
                        String responseStr = response.body().string();

                        Log.d(TAG, " ==> [GetAgentSummary] response" + responseStr);
                        Timber.d(TAG + " [GetAgentSummary] response code :: " + response.code() + ",responseString :: " + responseStr);
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<ReportModel>, which erasure would otherwise lose. For example, a
                        // body of two JSON objects in an array yields a two-element list.
                        Type listType = new TypeToken<List<ReportModel>>(){}.getType();
                        List<ReportModel> yourClassList = new Gson().fromJson(responseStr, listType);
                        ReportAdapter reportAdapter=new ReportAdapter(yourClassList);
                        binding.recyclerView.setAdapter(reportAdapter);

                    } else {

                        // The reason phrase is what the user sees, for example "Not Found" for a
                        // 404, rather than any text from the error body.
                        String responsecode = response.message();
                        // The error body is read but only the status message is shown
                        response.errorBody().string();

                        Timber.d(TAG + " [GetAgentSummary] response code :: " + response.code() + ",error response :: " + responsecode);
                        showMessage("WB e-KYC", responsecode);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [GetAgentSummary] exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", e.getLocalizedMessage());

                } catch (Exception es) {
                    es.printStackTrace();
                    Timber.e(TAG + " [GetAgentSummary] exception :: " + es.getLocalizedMessage());
                    showMessage("WB e-KYC", es.getLocalizedMessage());

                } finally {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Covers calls that end without any HTTP response, so the dialog is closed here
                // because no finally block applies.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.d(TAG, " ==> [GetAgentSummary] response" + t.getLocalizedMessage());
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a new platform alert on each call, so repeated errors stack one dialog per message.
     */
    public void showMessage(String title, String Message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(Message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void dialogIninit() {
        // Not cancelable, so the back key and outside taps cannot close the progress dialog while
        // a request is pending.
        MaterialAlertDialogBuilder dailog = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        dailog.setView(customProgressDialogBinding.getRoot());
        dailog.setBackground(getResources().getDrawable(R.drawable.bg_round));
        dailog.setCancelable(false);
        alertDialog = dailog.create();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
            // Returning true marks the event as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;

            default: return super.onOptionsItemSelected(item);
        }
    }
}
