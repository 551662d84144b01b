/*
 * Serves as the main menu after login. Each button either opens another screen directly or, for
 * seeding, first checks the module permission and then fetches seeding properties from the server.
 * onCreate inflates the view, gets the shared-preferences helper, builds the progress dialog and
 * reads the optional fpsDetails extra before wiring the buttons, so the dialog exists before any
 * click can call getSeedingProperties. The seeding request runs asynchronously through Retrofit.
 * On success its callback stores the returned agent and district values, resets the retry counter
 * and opens the seeding menu; otherwise it shows the server or exception message in a simple
 * dialog.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.AppDatabase;
import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityDashBoardBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.models.FPSDetailsModule;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DashBoardActivity extends AppCompatActivity {

    /**
     * Prefix added to every log line written by the seeding request.
     */
    private static String TAG = "[DashBoardActivity]";
    ActivityDashBoardBinding binding;
    ShareUtills shareUtills;
    /**
     * Shop details from the launching intent; null when the extra was not supplied, a case the
     * settings handler covers.
     */
    FpsDetails fpsDetails;
    /**
     * Non-cancelable progress dialog built once by dialogIninit and shown around the seeding
     * request; calling getSeedingProperties before dialogIninit would throw on this null field.
     */
    private AlertDialog alertDialog;
    /**
     * Kept as a field so getSeedingProperties can change the loading text before showing the
     * dialog.
     */
    private CustomProgressDialogBinding customProgressDialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityDashBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shareUtills = ShareUtills.getInstance(this);

        // Runs before any listener is attached, so alertDialog and customProgressDialogBinding are
        // set by the time a click needs them.
        dialogIninit();
        fpsDetails = getIntent().getParcelableExtra("fpsDetails");
        binding.benificiaryVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RationCardEntryActivity.class);
                startActivity(intent);
            }
        });

        binding.agentsummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AgentSummaryActivity.class);
                startActivity(intent);
            }
        });

        binding.billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
                startActivity(intent);
            }
        });

        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallback lookup reads the database, so the whole handler runs on a new
                // thread to keep that read off the main thread; startActivity is also called from
                // that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), ConfigurationActivity.class);
                        // Without the extra, the shop's row of the downloaded master data is passed on.
                        intent.putExtra("fpsDetails", fpsDetails != null ? fpsDetails : AppDatabase.getInstance(getApplicationContext(), AppDatabase.DATABASE_NAME).getFpsDetailsDao().getFpsDetails());
                        startActivity(intent);
                    }
                }).start();
            }
        });

        binding.seedings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty string means the module is allowed; any other text is the reason shown
                // to the user, and then no request is sent.
                String error = ShareUtills.checkTheModuleAllowed("Seeding");
                if(!error.isEmpty()){
                    showMessage("Annapurti",error);
                }
                else {
                    getSeedingProperties();
                }
            }
        });

        binding.reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ReportMenuActivity.class);
                startActivity(intent);
            }
        });



        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout only performs the back action and closes this screen; no logout request
                // is made here.
                onBackPressed();
            }
        });

    }

    /**
     * Sends the dealer code from the saved shop details to the base address stored under ekycUrl
     * and expects a JSON reply carrying resultCode, where 0 means success. The progress dialog is
     * shown first and closed on every callback path.
     */
    public void getSeedingProperties(){
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();
        FPSDetailsModule fpsDetailsModule = shareUtills.getFPSDetailsData();
        //implement the interface on class
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class,shareUtills.getData("ekycUrl"));
        //pass the needed parameters to the request and initiate the call
        Call<ResponseBody> call = wbAuaSeedAccess.getProperties(fpsDetailsModule.getDealerCode());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.isSuccessful()) {
                        // A response body can be read only once, so it is kept in responseStr for
                        // both logging and parsing.
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [GetProperties] response" + responseStr);
                        Timber.d(TAG + " [GetProperties] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");
                        // Example: {"resultCode":0,"id":"A1","distCode":"7"} saves "A1" under
                        // agentMobileNo and "7" under distrcitId before opening the seeding menu.
                        // A missing key makes getString throw, and the catch block shows that
                        // message instead.
                        if (resultCode == 0) {
                            String agentId = jsonMain.getString("id");
                            String distCode = jsonMain.getString("distCode");
                            shareUtills.saveData("agentMobileNo", agentId);
                            shareUtills.saveData("distrcitId", distCode);
                            // The retry counter goes back to zero after every successful property
                            // fetch.
                            shareUtills.saveInteger("retryCount", 0);
                            Intent intent = new Intent(getApplicationContext(), SeedingMenuActivity.class);
                            startActivity(intent);
                        } else {
                            String errorMessage = jsonMain.getString("response");
                            showMessage("WB e-KYC", errorMessage);
                        }
                    } else {
                        // On an HTTP error the status message, not the body, is what gets logged
                        // and shown.
                        String errorBody = response.message();
                        response.errorBody().string();
                        Timber.d(TAG + " [GetProperties] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("WB e-KYC", errorBody);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Timber.d(TAG + " [GetProperties] Exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", e.getLocalizedMessage());
                } finally {
                    // finally runs after the success navigation, after a message dialog and after
                    // any caught exception, so the progress dialog is closed whenever a response
                    // arrives.
                    if(alertDialog.isShowing()){
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                Timber.d(TAG + " [GetProperties] Exception :: " + t.getLocalizedMessage());
                showMessage("WB e-KYC",t.getLocalizedMessage());
            }
        });

    }
    /**
     * Builds a fresh platform dialog on each call; OK only dismisses it, so nothing else happens
     * after the user closes it.
     */
    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void dialogIninit(){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        View layoutView = customProgressDialogBinding.getRoot();
        builder.setView(layoutView);
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // The back key and taps outside cannot close the dialog; only the request callbacks
        // dismiss it.
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

}
