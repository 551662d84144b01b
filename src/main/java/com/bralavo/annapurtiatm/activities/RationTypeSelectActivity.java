/*
 * Lets the user choose between two ration types, stores the choice as "DR" or "NR" under
 * "rationType" in ShareUtills, and routes to the next screen. "NR" goes straight to
 * RationCardSearchActivity. "DR" first fetches the shop's stock records with getDuareStockDetails,
 * using the office id from the decoded login. If any record has a received quantity above zero,
 * the flow continues to RationCardSearchActivity; otherwise the user is prompted and sent to
 * DuareStockDetailsActivity with the records. The progress dialog from dialogIninit covers the
 * network call, and showMessage reports every error path.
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
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityRationTypeSelectBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.DuareStockRecord;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.DuareStockDetailsResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RationTypeSelectActivity extends AppCompatActivity {

    ActivityRationTypeSelectBinding binding;
    /**
     * The brackets are part of the tag, so every log line built from it starts with
     * "[RationTypeSelectActivity]".
     */
    private static String TAG = "[RationTypeSelectActivity]";
    ShareUtills shareUtills;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;

    /**
     * Must run before getDuareRationDetails, which sets text on customProgressDialogBinding and
     * shows alertDialog. Both are null until this runs.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder alertDialogbuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        alertDialogbuilder.setView(customProgressDialogBinding.getRoot());// dialog layout
        alertDialogbuilder.setBackground(this.getResources().getDrawable(R.drawable.bg_round));
        alertDialogbuilder.setCancelable(false);
        alertDialog = alertDialogbuilder.create();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationTypeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar's home-as-up arrow is delivered to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        dialogIninit();

        shareUtills = ShareUtills.getInstance(this);

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    /**
     * getCheckedRadioButtonId() returns -1 when no button is checked, so that matches neither
     * radio id and falls through to the prompt.
     */
    public void submit() {
        if (binding.duareRationRadio.getId() == binding.rationTypeRadioGroup.getCheckedRadioButtonId()) {
            // The type is saved before the stock call, so it stays "DR" even if that call fails.
            // RationMultiFamilyActivity later sends it as the distribution type.
            shareUtills.saveData("rationType", "DR");
            getDuareRationDetails();
        } else if (binding.normalRationRadio.getId() == binding.rationTypeRadioGroup.getCheckedRadioButtonId()) {
            shareUtills.saveData("rationType", "NR");
            gotoNextActivity();
        } else {
            showMessage("Annapurti", "Please select ration type !");
        }
    }

    /**
     * finish() removes this screen, so going back from the card search does not return to the type
     * choice.
     */
    public void gotoNextActivity() {
        Intent i = new Intent(RationTypeSelectActivity.this, RationCardSearchActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the system back key and the toolbar home arrow end up here, and both close the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void showMessage(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void getDuareRationDetails() {
        // The progress dialog is shared, so its text is set here before each call.
        customProgressDialogBinding.loadingTxt.setText("Getting family info, please wait.");
        alertDialog.show();
        String token = shareUtills.getData("RationToken");
        RationLoginTokenDecoded rationLogin = shareUtills.getRationCardLoginDecodedData();

        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"), token);

        // Stock records are requested per shop, identified by the office id from the stored login
        // data.
        Call<ResponseBody> call = wbAuaSeedAccess.getDuareStockDetails(rationLogin.getOfficeId());
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [CardHolderFamilyInfo] response" + responseStr);
                        Timber.d(TAG + " [CardHolderFamilyInfo] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");
                        if (resultCode == 0) {
                            Gson gson = new Gson();
                            Object dummyObject = gson.fromJson(responseStr, DuareStockDetailsResponse.class);
                            if (dummyObject instanceof DuareStockDetailsResponse) {
                                DuareStockDetailsResponse duareStockDetailsResponse = (DuareStockDetailsResponse) dummyObject;

                                List<DuareStockRecord> duareStockRecords = duareStockDetailsResponse.getResponse();

                                // The loop stops at the first record with recQty above zero. For
                                // example, quantities 0, 0 and 5 set the flag at the third record
                                // and go on to the card search. An empty list leaves it false and
                                // leads to the prompt. If the response has no list, Gson leaves it
                                // null, the loop throws, and the generic catch shows the helpdesk
                                // message.
                                boolean isStockAlreadyTaken = false;
                                for (DuareStockRecord duareStockRecord : duareStockRecords) {
                                    if (duareStockRecord.getRecQty() > 0) {
                                        isStockAlreadyTaken = true;
                                        break;
                                    }
                                }

                                if (isStockAlreadyTaken) {
                                    gotoNextActivity();
                                } else {
                                    // This dialog cannot be cancelled, so OK is the only way out.
                                    // It forwards the records to DuareStockDetailsActivity and
                                    // closes this screen.
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(RationTypeSelectActivity.this);
                                    builder.setTitle("Annapurti");
                                    builder.setMessage("Enter Stock Out for Duare Ration");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int arg1) {
                                            dialog.dismiss();
                                            Intent i = new Intent(RationTypeSelectActivity.this, DuareStockDetailsActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The raw cast relies on Gson building List fields as
                                            // ArrayList. The records are put into the bundle as
                                            // parcelables.
                                            bundle.putParcelableArrayList("duareStockRecords", (ArrayList) duareStockRecords);
                                            i.putExtras(bundle);
                                            startActivity(i);
                                            finish();
                                        }
                                    });
                                    builder.show();

                                }
                            } else {
                                String errorMessage = jsonMain.getString("response");
                                showMessage("Family Info", errorMessage);
                            }
                        }  else {
                            // A non-zero resultCode shows the server's "response" text. A missing
                            // "response" key throws JSONException instead, which is handled by the
                            // catch below.
                            String errorMessage = jsonMain.getString("response");
                            showMessage("Ration Card Search", errorMessage);
                        }
                    } else {
                        String errorResponse = response.message();
                        response.errorBody().string();
                        Timber.d(TAG + " [Login] response code :: " + response.code() + ",error response :: " + errorResponse);
                        showMessage("Ration Card Search", errorResponse);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [CardHolderFamilyInfo] exception :: " + e.getLocalizedMessage());
                    showMessage("Ration Card Search", "Some Exception occured,Please Contact HelpDesk");
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [CardHolderFamilyInfo] exception :: " + e.getLocalizedMessage());
                    showMessage("Ration Card Search", "Some Exception occured,Please Contact HelpDesk");
                } finally {
                    // Runs after every branch above, including the ones that start another
                    // activity, so the progress dialog never outlives the response.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the catch blocks, a transport failure shows the throwable's own localized
                // message.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.e(TAG + " [CardHolderFamilyInfo] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("Ration Card Search", t.getLocalizedMessage());
            }
        });

    }

}
