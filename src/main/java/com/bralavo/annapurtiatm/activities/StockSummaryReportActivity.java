/*
 * Shows a daily or monthly stock summary report for the FPS dealer stored in ShareUtills, for a
 * date the user picks. onCreate reads the report type from the intent, sets the headings, puts
 * today's date in the date field and builds the progress dialog. Tapping the date field opens a
 * picker whose result goes through showDate, which turns away dates after today. Submit calls
 * stockSummaryCall, which sends the office id, the chosen date, the dealer code and the report
 * type through a retrying call. On result code 0 it hands the rows to setvalue, which fills the
 * list.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.StockSummaryReportAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityStockSummaryReportBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.FPSDetailsModule;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.bralavo.annapurtiatm.models.StockSummaryModel;
import com.bralavo.annapurtiatm.models.StockSummaryReportModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StockSummaryReportActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "StockSummaryReportActivity";
    private AlertDialog alertDialog;
    ActivityStockSummaryReportBinding binding;
    /**
     * 2 means daily and 3 monthly. Any other value, including the default 1 when the intent
     * carries none, keeps the layout's own headings and is sent as Daily.
     */
    int reportType;
    private Activity context;
    private int day;
    private String dateStr = "";
    private StockSummaryReportModel stockReport;
    ShareUtills shareUtills;
    /**
     * Starting year, zero-based month and day for the date picker. They are set once in onCreate,
     * so the picker always opens on today rather than on the last date picked.
     */
    private int year, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStockSummaryReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        reportType = getIntent().getIntExtra("reportType", 1);
        if (reportType == 2) {
            String heading = getString(R.string.dailyreport);
            binding.toolHeading.setText(heading);
            binding.heading.setText(heading);
        } else if (reportType == 3) {
            String heading = getString(R.string.monthlyReport);
            binding.toolHeading.setText(heading);
            binding.heading.setText(heading);
            // The allocation column header is shown only for the monthly report; reportType is
            // also passed on to the adapter.
            binding.tvAlloc.setVisibility(View.VISIBLE);
        }
        context = this;
        shareUtills = ShareUtills.getInstance(this);
        final Calendar c = Calendar.getInstance();
        Date cal1 = c.getTime();
        // Date.getYear counts years from 1900 and getMonth is zero-based, which is the month form
        // DatePickerDialog expects.
        year = cal1.getYear() + 1900;
        month = cal1.getMonth();
        day = cal1.getDate();
        dateStr = Util.getTodayDate();
        binding.txtFromDate.setText(dateStr);
        binding.submit.setOnClickListener(this);
        binding.txtFromDate.setOnClickListener(this);

        // This must run before any submit, because stockSummaryCall shows alertDialog and its
        // callbacks dismiss it.
        dialogIninit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                stockSummaryCall();
                break;
            case R.id.txt_from_date:
                // A new picker is built on each tap and starts from the date fixed in onCreate.
                Dialog dialog = onCreateDialogTest(binding.txtFromDate);
                dialog.show();
                break;

        }
    }

    // On old platforms onDateSet fires twice; the first call is skipped
    int dateSetSkipped = 0;

    protected Dialog onCreateDialogTest(TextView v) {
        return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int pYear,
                                  int monthOfYear, int dayOfMonth) {
                // Up to KITKAT the flag alternates, so only every second callback reaches
                // showDate; on later versions every callback does. Both paths add 1 because the
                // picker's month is zero-based.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dateSetSkipped != 0) {
                        showDate(pYear, monthOfYear + 1, dayOfMonth, v);
                        dateSetSkipped = 0;
                    } else {
                        dateSetSkipped = 1;
                    }
                } else
                    showDate(pYear, monthOfYear + 1, dayOfMonth, v);
            }
        }, year, month, day);
    }

    private void showDate(int year, int month, int day, TextView v) {
        String date = year + "-" + month + "-" + day;

        String reportDate = "";
        Date dateObj = null;
        // Parsing and reformatting with the same pattern pads single digits: month index 2 and day
        // 5 arrive as ...-3-5 and leave as ...-03-05. If parsing fails, reportDate stays empty.
        try {
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
            dateObj = curFormater.parse(date);
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
            reportDate = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (v != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dateObj);
            // When Util.compareDate returns 1 for the picked date against today, an alert is shown
            // and the field keeps its previous date. Otherwise the padded date becomes the text
            // that stockSummaryCall later sends.
            if (Util.compareDate(reportDate, Util.getTodayDate()) == 1)
                Util.showAlert(context, "Report Date", "Date can not be greater than today's date");
            else
                v.setText("" + reportDate);
        }
    }

    private void stockSummaryCall() {
        // The progress dialog cannot be cancelled, so it blocks input until the finally block in
        // onResponse or onFailure dismisses it.
        alertDialog.show();
        FPSDetailsModule fpsDetailsModule = shareUtills.getFPSDetailsData();
        String token = shareUtills.getData("RationToken");
        // reportType 3 sends Monthly; every other value sends Daily.
        String reportTypeStr = "Daily";
        if (reportType == 3)
            reportTypeStr = "Monthly";
        RationLoginTokenDecoded tokenDecoded = shareUtills.getRationCardLoginDecodedData();
        // The service is built on each call from the stored remote URL and the ration token. The
        // date sent is whatever text the date field holds, which is today's date unless the user
        // picked another.
        WbAuaSeedAccess apiService =
                ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("remoteurl"), token);
        Call<StockSummaryReportModel> call = apiService.StockSummaryReport(
                tokenDecoded.getOfficeId(), binding.txtFromDate.getText().toString(),
                fpsDetailsModule.getDealerCode(), reportTypeStr);
        // The retry count comes from the stored integer retryCount.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<StockSummaryReportModel>() {
            @Override
            public void onResponse(Call<StockSummaryReportModel> call, Response<StockSummaryReportModel> response) {
                try {
                    if (response.isSuccessful()) {
                        Timber.d("%s [postTransaction] Response  :: %s", TAG, new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            StockSummaryReportModel postTransactionResponse = response.body();
                            // Only result code 0 fills the report. Any other code, or a null body,
                            // leaves the screen as it was, and the dialog still closes in finally.
                            if (postTransactionResponse.getResultCode() == 0) {
                                setvalue(postTransactionResponse.getResponse(), fpsDetailsModule);
                            } else {
                                response.body().getResultCode();
                            }
                        }

                    } else {
                        // An HTTP error is only logged; no message is shown to the user.
                        String errorBody = response.message();
                        Timber.d(TAG + " [postTransaction] response code :: " + response.code() + ",error response :: " + errorBody);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [postTransaction] exception :: " + e.getLocalizedMessage());
                }finally {
                    // This runs after success, an error or an exception alike, so the dialog never
                    // stays up after a response.
                    if (alertDialog.isShowing())
                        alertDialog.dismiss();

                }

            }

            @Override
            public void onFailure(Call<StockSummaryReportModel> call, Throwable t) {
                // On failure only the dialog closes and the error is logged; the screen is left
                // unchanged.
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
                Timber.d("%s [searchCard] response %s", TAG, t.getLocalizedMessage());
            }
        });
    }

    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        //Initialize builder
        CustomProgressDialogBinding customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // The dialog is built once and reused for every request. Making it non-cancelable keeps a
        // back press from closing it during a request.
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    public void setvalue(List<StockSummaryModel> stockSummaryModelList, FPSDetailsModule fpsDetailsModule) {
        binding.nestedview.setVisibility(View.VISIBLE);
        // The header shows the dealer name, the current time and the chosen date in display form.
        // If toDisplayDate throws, the selected-date label keeps its old text.
        binding.txtShopname.setText("FPS: " + fpsDetailsModule.getFpsDealerName());
        binding.txtCurrentDate.setText(Util.getTodayDateAndTime());
        String fromDate = binding.txtFromDate.getText().toString();
        try {
            binding.txtSelectedDate.setText(Util.toDisplayDate(fromDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.recyclerProduct.setLayoutManager(new LinearLayoutManager(context));
        // Each successful submit sets a new adapter that replaces any earlier one, and reportType
        // is passed on to it.
        StockSummaryReportAdapter productAdapter = new StockSummaryReportAdapter(context, stockSummaryModelList, reportType);
        binding.recyclerProduct.setAdapter(productAdapter);
    }
}
