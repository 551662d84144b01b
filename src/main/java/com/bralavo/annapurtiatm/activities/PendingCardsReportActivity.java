/*
 * Drills down through a geography hierarchy of pending-card counts, with one instance of this
 * activity per level. onCreate reads level and geography from the intent (both null for the first
 * screen) and loads the rows with getPendingCards. The loaded rows are kept in reportModels, so
 * onGeographySelected can find the tapped row's name and start a new instance with that row's
 * level and id. Refresh repeats the same request, and the floating button fetches a PDF for the
 * level shown. The progress dialog from dialogIninit is shown for every request and closed at the
 * start of each callback.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.PendingReportAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.databinding.PendingCardsReportsBinding;
import com.bralavo.annapurtiatm.interfaces.GeographySelectedListener;
import com.bralavo.annapurtiatm.models.ReportModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Pending-cards report: the agent's member counts per geography (extras level and geography of the
 * row tapped, and its name as heading; none for the top level) with their totals. Tapping a row
 * opens the next level down for that row; the button saves the
 * level shown as a PDF into the app's files.
 */
public class PendingCardsReportActivity extends AppCompatActivity implements GeographySelectedListener {
    private static final String TAG = "[PendingCardsReportActivity]";
    private PendingCardsReportsBinding binding;
    private ShareUtills shareUtills;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    private String level;
    private String geography;
    /**
     * Rows from the last successful load. It is null until a reply is parsed, and
     * onGeographySelected reads it to find the heading.
     */
    private List<ReportModel> reportModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PendingCardsReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        dialogIninit();
        level = getIntent().getStringExtra("level");
        geography = getIntent().getStringExtra("geography");
        // With no geography extra the heading is "All"; otherwise it shows the "heading" extra set
        // by onGeographySelected.
        binding.heading.setText(geography == null ? "All" : getIntent().getStringExtra("heading"));
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPendingCards();
            }
        });
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPdf();
            }
        });
        // Loads on open; the refresh button repeats the request with the same level and geography.
        getPendingCards();
    }

    /** Requests the counts of this level and binds them to the list, or shows the failure. */
    public void getPendingCards() {
        customProgressDialogBinding.loadingTxt.setText("please wait...");
        alertDialog.show();
        WbAuaSeedAccess service = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        // The query combines the stored agent mobile number, this device's MAC address, the level
        // and the geography; level and geography may both be null.
        Call<ResponseBody> call = service.getPendingCards(shareUtills.getData("agentMobileNo"), Util.getMacAddress(getApplicationContext()), level, geography);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed before parsing, so the dialog also goes away when parsing throws.
                alertDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        Timber.d(TAG + " [GetPendingCards] response :: " + responseStr);
                        // Gson needs a TypeToken to keep the List<ReportModel> element type at run
                        // time.
                        Type listType = new TypeToken<List<ReportModel>>(){}.getType();
                        reportModels = new Gson().fromJson(responseStr, listType);
                        binding.recyclerView.setAdapter(new PendingReportAdapter(reportModels, PendingCardsReportActivity.this));
                        // Sums the four counts over all rows into the four footer fields, in the
                        // order set below. For example, rows with pending "3" and "4" give a
                        // pending total of 7. Each count arrives as a string, so Integer.parseInt
                        // throws on a blank or non-numeric value.
                        int[] totals = new int[4];
                        for (ReportModel reportModel : reportModels) {
                            totals[0] += Integer.parseInt(reportModel.getTotalMembers());
                            totals[1] += Integer.parseInt(reportModel.getNicSeedingCount());
                            totals[2] += Integer.parseInt(reportModel.getConfirmed());
                            totals[3] += Integer.parseInt(reportModel.getPending());
                        }
                        binding.totalMembers.setText(String.valueOf(totals[0]));
                        binding.deptSeeded.setText(String.valueOf(totals[1]));
                        binding.ekycSeeded.setText(String.valueOf(totals[2]));
                        binding.pending.setText(String.valueOf(totals[3]));
                    } else {
                        Timber.d(TAG + " [GetPendingCards] response code :: " + response.code());
                        showMessage("WB e-KYC", response.message());
                    }
                } catch (Exception e) {
                    Timber.e(TAG + " [GetPendingCards] exception :: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                alertDialog.dismiss();
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onGeographySelected(String geographyLevel, String gId) {
        Intent intent = new Intent(this, PendingCardsReportActivity.class);
        intent.putExtra("level", geographyLevel);
        intent.putExtra("geography", gId);
        for (ReportModel reportModel : reportModels) {
            if (reportModel.getAgency().equals(gId)) {
                intent.putExtra("heading", reportModel.getGeography());
            }
        }
        startActivity(intent);
    }

    /** Downloads this level's report as a PDF into the app's files, as PendingCards.pdf. */
    private void downloadPdf() {
        customProgressDialogBinding.loadingTxt.setText("Downloading PDF, please wait.");
        alertDialog.show();
        WbAuaSeedAccess service = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        // The same query as getPendingCards plus a true flag. It is sent once through plain
        // enqueue, without the retry helper.
        service.getPendingCardsPdf(shareUtills.getData("agentMobileNo"), Util.getMacAddress(getApplicationContext()), level, geography, true).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                alertDialog.dismiss();
                if (response.isSuccessful()) {
                    // The file name is fixed, so each download replaces the previous PDF, whatever
                    // level it came from.
                    File file = new File(getFilesDir(), "PendingCards.pdf");
                    // The whole body is read into memory and then written; try-with-resources
                    // closes the stream either way.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        outputStream.write(response.body().bytes());
                        Timber.d(TAG + " PDF downloaded to " + file.getPath());
                        showMessage("WB e-KYC", "Saved " + file.getPath());
                    } catch (Exception e) {
                        Timber.e(TAG + " While saving the PDF " + e.getMessage());
                        showMessage("WB e-KYC", e.getMessage());
                    }
                } else {
                    Timber.e(TAG + " PDF download failed " + response.code());
                    showMessage("WB e-KYC", response.code() + " : File download failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                alertDialog.dismiss();
                showMessage("WB e-KYC", t.getMessage());
            }
        });
    }

    /**
     * Each call creates a new framework dialog with a single OK button, separate from the progress
     * dialog.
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

    /**
     * Called once in onCreate. The dialog cannot be cancelled by the user, so only the callbacks
     * close it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder dailog = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        dailog.setView(customProgressDialogBinding.getRoot());
        dailog.setBackground(getResources().getDrawable(R.drawable.bg_round));
        dailog.setCancelable(false);
        alertDialog = dailog.create();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, so a screen opened from a row returns to the screen for the
        // level above.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
