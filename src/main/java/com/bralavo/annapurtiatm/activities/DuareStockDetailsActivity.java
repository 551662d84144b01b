/*
 * Lists the stock records passed in by the caller, lets the user edit each one on a separate entry
 * screen, and posts the received quantities to the server as one stock header. A row tap starts
 * DuareStockEntryActivity with the record and its position under request code 2. onActivityResult
 * puts the returned record back at that position in the list and refreshes the row. submit walks
 * that same list, turns every record with a positive received quantity into a trailer line, and
 * sends the header through Retrofit with the saved ration token. On a zero result code it opens
 * the ration card search screen and closes itself; otherwise a message dialog shows the error.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.DuareAdapter;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityDuareStockDetailsBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.interfaces.DuareStockItemListener;
import com.bralavo.annapurtiatm.models.DuareStockRecord;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.bralavo.annapurtiatm.models.StockHeaderPs;
import com.bralavo.annapurtiatm.models.StockTrailerRecord;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DuareStockDetailsActivity extends AppCompatActivity {
    private static String TAG = "DR ACT";
    ActivityDuareStockDetailsBinding binding;
    DuareAdapter duareAdapter;
    /**
     * Taken from the intent extras; the adapter is built with it and submit reads it, and edits
     * reach it only through onActivityResult.
     */
    List<DuareStockRecord> duareStockRecords;
    ShareUtills shareUtills;
    /**
     * Non-cancelable progress dialog created once in dialogIninit and shown while submit runs its
     * request.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDuareStockDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);

        // Must run before any click can reach submit, which shows alertDialog right away.
        dialogIninit();

        // getExtras() returns null when the intent carries no extras, and this line then throws.
        duareStockRecords = getIntent().getExtras().getParcelableArrayList("duareStockRecords");
        DuareStockItemListener duareStockItemListener = new DuareStockItemListener() {
            @Override
            public void onItemSelected(DuareStockRecord duareStockRecord, int position) {
                Log.e(TAG, "onItemSelected called");
                Intent intent = new Intent(DuareStockDetailsActivity.this, DuareStockEntryActivity.class);
                intent.putExtra("duareStockRecord", duareStockRecord);
                intent.putExtra("position", position);
                // Request code 2 is the one onActivityResult checks; the position travels with the
                // record so the edited copy can be put back in the same slot.
                startActivityForResult(intent, 2);
            }
        };
        binding.duareRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        duareAdapter = new DuareAdapter(duareStockRecords, duareStockItemListener);
        binding.duareRecyclerView.setAdapter(duareAdapter);

        //initiate listener
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other request codes, a cancelled entry screen or a missing intent are
        // ignored, so the list stays as it was.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {

                DuareStockRecord duareStockRecord = data.getParcelableExtra("duareStockRecord");
                // The -1 default together with the check below means a result without a position
                // or record changes nothing.
                int position = data.getIntExtra("position", -1);
                if (duareStockRecord != null && position >= 0) {
                    duareStockRecords.set(position, duareStockRecord);
                    duareAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                Log.e("Error", "Error while deserialze Data", e);
                Timber.d(TAG + " Error while deserialze Data " + e);
            }
        }
    }

    /**
     * Builds one StockHeaderPs and sends it wrapped in a single-element list. Example: records
     * with received quantities 2.5, 0 and 1.0 give two trailer lines, lineItems 2 and a header
     * recQty of "3.5"; the zero record is skipped.
     */
    public void submit() {
        // The progress dialog is shown before validation, which is why the empty case below has to
        // dismiss it.
        alertDialog.show();

        // The compact timestamp is appended to the office id to form the device transaction id,
        // which the header and every trailer line share; the second format fills the readable
        // dateTime fields.
        String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
        String current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());


        Double totQty = 0D;
        int lineItems = 0;
        RationLoginTokenDecoded rationLoginTokenDecoded = shareUtills.getRationCardLoginDecodedData();
        String allotmentMonth = rationLoginTokenDecoded.getAllotmentMonth();
        String officeId = shareUtills.getRationCardLoginDecodedData().getOfficeId();
        String deviceTxnId = officeId + currentDate;
        StockHeaderPs stockHeaderPs = new StockHeaderPs();
        List<StockTrailerRecord> stockTrailerRecords = new ArrayList<>();
        for (DuareStockRecord duareStockRecord : duareStockRecords) {
            // Only strictly positive quantities become lines; zero or negative ones are left out
            // of both the line count and the total.
            if (duareStockRecord.getRecQty() > 0D) {
                StockTrailerRecord stockTrailerRecord = new StockTrailerRecord();
                stockTrailerRecord.setAllotmentMonth(allotmentMonth);
                stockTrailerRecord.setDateTime(current);
                stockTrailerRecord.setDevGrnId(deviceTxnId);
                stockTrailerRecord.setOrderType("31");
                stockTrailerRecord.setProductId(String.valueOf(duareStockRecord.getProductId()));
                stockTrailerRecord.setProductName(duareStockRecord.getProductName());
                // Each trailer sends its qty as "0" and puts the entered amount only in recQty;
                // the header does the same with totQty and recQty.
                stockTrailerRecord.setQty("0");
                stockTrailerRecord.setRecQty(String.valueOf(duareStockRecord.getRecQty()));
                stockTrailerRecords.add(stockTrailerRecord);

                totQty += duareStockRecord.getRecQty();
                lineItems++;
            }
        }

        // With no positive quantities nothing is sent: the dialog is closed and the user is asked
        // to enter a quantity.
        if (lineItems == 0) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            showMessage("WBPDS", "Please enter qty atleast for an item");
            return;
        }

        stockHeaderPs.setDateTime(current);
        stockHeaderPs.setDcNo("");
        stockHeaderPs.setDevGrnId(deviceTxnId);
        stockHeaderPs.setExtRefId("");
        stockHeaderPs.setOrderType("31");
        stockHeaderPs.setRefOrderId("");
        stockHeaderPs.setShopNo(officeId);
        stockHeaderPs.setStatus("1");
        stockHeaderPs.setTotQty("0");
        stockHeaderPs.setUserName("device");
        stockHeaderPs.setVersion(Util.getVersionName(this));
        stockHeaderPs.setLineItems(String.valueOf(lineItems));
        stockHeaderPs.setRecQty(String.valueOf(totQty));
        stockHeaderPs.setAllotmentMonth(allotmentMonth);
        stockHeaderPs.setStockTrailerP(stockTrailerRecords);

        Gson gson = new Gson();
        Log.e("StockHeaderPs", gson.toJson(stockHeaderPs));

        // The endpoint takes a list, so the single header is wrapped in one.
        List<StockHeaderPs> stockHeaderPsList = new ArrayList<>();
        stockHeaderPsList.add(stockHeaderPs);

        //implement the interface on class
        String token = shareUtills.getData("RationToken");
        // Unlike the dashboard's call, this service is built with the saved RationToken as well as
        // the remoteurl base address.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"), token);
        //pass the needed parameters to the request and initiate the call
        Call<ResponseBody> call = wbAuaSeedAccess.postStockHeaderPs(stockHeaderPsList);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before parsing, so a later exception or message dialog
                // never leaves it showing.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();

                        JSONObject jsonMain = new JSONObject(responseStr);
                        int resultCode = jsonMain.getInt("resultCode");
                        // Success opens ration card search and finishes this screen, so going back
                        // does not return to the list that was just submitted; any other code
                        // shows the server's response text.
                        if (resultCode == 0) {
                            Intent intent = new Intent(DuareStockDetailsActivity.this, RationCardSearchActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            String errorMessage = jsonMain.getString("response");
                            showMessage("WB e-KYC", errorMessage);
                        }

                    } else {
                        // HTTP errors show the status message rather than the body.
                        String errorBody = response.message();
                        response.errorBody().string();
                        Timber.d(TAG + " [AppLogin] response code :: " + response.code() + ",error response :: " + errorBody);
                        showMessage("WB e-KYC", errorBody);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    showMessage("WB e-KYC", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each call builds a new platform dialog whose OK button only dismisses it.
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

    /**
     * The binding stays local because this screen never changes the loading text, and
     * setCancelable(false) keeps the user from closing the dialog while a request runs.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        CustomProgressDialogBinding customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        View layoutView = customProgressDialogBinding.getRoot();
        builder.setView(layoutView);
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }
}
