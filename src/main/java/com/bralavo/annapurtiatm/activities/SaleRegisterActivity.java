/*
 * Lets the user pick a from date and a to date, then fetches the sales register for that range
 * from a remote service and lists the sales it returns. Both dates start as today's date. The
 * pickers write a zero-padded "yyyy-MM-dd" date back to a field only after checking it against
 * today and, for the to date, against the from date. Submit sends the text of both fields as it
 * stands. A non-cancelable progress dialog, built once in onCreate, covers the request, and on a
 * zero result code setvalue fills the header and the list.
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
import com.bralavo.annapurtiatm.adapter.SaleRegisterAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivitySaleRegisterBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.FPSDetailsModule;
import com.bralavo.annapurtiatm.models.SaleRegisterResponseModel;
import com.bralavo.annapurtiatm.models.SalesDataModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    Activity context;
    /**
     * These seed every DatePickerDialog. They are set once in onCreate, so each picker opens on
     * today rather than on the last date chosen.
     */
    private int year, month, day;
    ShareUtills shareUtills;
    private AlertDialog alertDialog;
    ActivitySaleRegisterBinding binding ;
    private String dateStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivitySaleRegisterBinding.inflate(getLayoutInflater());
         setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        context = this;
        shareUtills = ShareUtills.getInstance(this);
        Date date = Calendar.getInstance().getTime();
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year; for example, 124
        // becomes 2024.
        year = date.getYear()+1900;
        // getMonth is zero-based (January is 0), which is what DatePickerDialog expects, so no
        // adjustment is made here.
        month = date.getMonth();
        day = date.getDate();
        dateStr = Util.getTodayDate();
        binding.txtFromDate.setText(dateStr);
        binding.txtToDate.setText(dateStr);
        binding.txtToDate.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.txtFromDate.setOnClickListener(this);
        // Builds alertDialog now; saleDataCall calls alertDialog.show() and relies on this having
        // run.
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
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                saleDataCall();
                break;
            case R.id.txt_from_date:
                onCreateDialogTest(binding.txtFromDate,"from").show();
                break;
            case R.id.txt_to_date:
                onCreateDialogTest(binding.txtToDate,"to").show();
                break;
        }
    }
    /**
     * Toggles between 0 and 1, and only on KitKat and older; both pickers share this one counter.
     */
    int dateSetSkipped = 0;
    /**
     * Builds a new picker on each tap. The listener writes into v, and strfrom ("from" or "to")
     * decides in showDate whether the from-date check applies.
     */
    protected Dialog onCreateDialogTest(final TextView v, final String strfrom) {
        return new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Old platforms deliver onDateSet twice; only act on every second call there
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            if (dateSetSkipped != 0) {
                                showDate(year, monthOfYear + 1, dayOfMonth, v, strfrom);
                                dateSetSkipped = 0;
                            } else {
                                dateSetSkipped = 1;
                            }
                        } else {
                            // monthOfYear is zero-based, so one is added before formatting; for
                            // example, March arrives as 2 and is passed on as 3.
                            showDate(year, monthOfYear + 1, dayOfMonth, v, strfrom);
                        }
                    }
                }, year, month, day);
    }
    /**
     * Builds an unpadded string such as "2024-3-5", parses it and formats it again as
     * "2024-03-05", so the field always receives the padded form.
     */
    private void showDate(int year, int month, int day, TextView v, String strfrom) {
        String date = (year) + "-" + (month) + "-" + (day);
        Date dateObj = null;
        String dateReport = "";
        try {
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
            dateObj = curFormater.parse(date);
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");

             dateReport = postFormater.format(dateObj);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (v != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObj);

            // A result of 1 is handled as the picked date being later than today; the pick is then
            // rejected and the field is left as it was.
            int n = Util.compareDate(dateReport, Util.getTodayDate());

            if (n == 1) {
                Util.showAlert(context, "Report Date", "Date can not be greater than today's date");

            } else {
                if (strfrom.equals("to")) {
                    // Only the to picker makes this check: the current from text is compared with
                    // the picked date, and the pick is refused when from comes later.
                    n = Util.compareDate(binding.txtFromDate.getText().toString(), dateReport);
                    if (n == 1) {
                        Util.showAlert(context, "Report Date", "To Date can not be less than from date");
                    } else {
                        v.setText("" + dateReport);
                    }
                } else {
                    // The from date is written after the today check alone.
                    v.setText("" + dateReport);
                }
            }
        }
    }

    private void saleDataCall() {

        // Shown before the call; it is dismissed in onResponse's finally block and in onFailure.
        alertDialog.show();
        WbAuaSeedAccess wbAuaSeedAccess;
        // The service is built again on every submit from the stored "RationToken" and "remoteurl"
        // values, so changes to either take effect on the next submit.
        String token = shareUtills.getData("RationToken");
        wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class,
                shareUtills.getData("remoteurl"), token);
        // The request parameters are the field texts exactly as shown: today's date from
        // Util.getTodayDate at first, and the padded picker output after a pick.
        Call<SaleRegisterResponseModel> call = wbAuaSeedAccess.SaleRegister(binding.txtFromDate.getText().toString(),binding.txtToDate.getText().toString());

        // The stored "retryCount" value is passed to APIHelper.enqueueWithRetry together with the
        // callback below.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<SaleRegisterResponseModel>() {
            @Override
            public void onResponse(Call<SaleRegisterResponseModel> call, Response<SaleRegisterResponseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SaleRegisterResponseModel postTransactionResponse = response.body();
                            // Only a result code of 0 fills the screen. Other codes and
                            // unsuccessful HTTP responses leave the earlier display unchanged.
                            if (postTransactionResponse.getResultCode() == 0) {
                                setvalue(postTransactionResponse.getResponse());
                             
                            } else {
                                response.body().getResultCode();
                            }
                        }

                    } else {
                         response.message();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // The finally block dismisses the dialog even when setvalue throws, so the
                    // screen is not left blocked.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<SaleRegisterResponseModel> call, Throwable t) {

                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                
            }
        });
    }


    public void dialogIninit() {


        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        CustomProgressDialogBinding customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        materialAlertDialogBuilder.setView(customProgressDialogBinding.getRoot());
        materialAlertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        // Because the dialog is not cancelable, the user cannot dismiss it; only the callbacks in
        // saleDataCall do.
        materialAlertDialogBuilder.setCancelable(false);

        alertDialog = materialAlertDialogBuilder.create();

    }

    /**
     * Shows the result area and fills its header with the dealer name from the stored FPS details,
     * the current date and time, the chosen range and the number of sales, then binds the list to
     * a new adapter.
     */
    public void setvalue(List<SalesDataModel> sale){
        binding.nestedview.setVisibility(View.VISIBLE);
        FPSDetailsModule fps = shareUtills.getFPSDetailsData();
        binding.txtShopname.setText("FPS: "+fps.getFpsDealerName());
        binding.txtCurrentDate.setText(Util.getTodayDateAndTime());
        String sdate = binding.txtFromDate.getText().toString();
        String edate = binding.txtToDate.getText().toString();
        try {
            // If converting either date fails, the error is printed and the range label stays
            // unchanged, while the rest of the view still fills.
            binding.txtSelectedDate.setText( Util.toDisplayDate(sdate) + " To " + Util.toDisplayDate(edate));
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.txtNoTransaction.setText("Total No. of transactions are :"+sale.size());

         // A new layout manager and adapter are set on every call, replacing the previous result
         // list.
         binding.recyclerProduct.setLayoutManager(new LinearLayoutManager(context));
        SaleRegisterAdapter productAdapter = new SaleRegisterAdapter(context,sale);
        binding.recyclerProduct.setAdapter(productAdapter);
    }
}
