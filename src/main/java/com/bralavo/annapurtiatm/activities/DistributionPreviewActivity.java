/*
 * Shows a ration sale passed in by intent extras (dealer code, card, beneficiary, commodity lines
 * and total) and posts it to a remote server. The Sale button, the No button, the toolbar home
 * button and the back key all lead to postTransaction through the 3-second tap guard in goHead.
 * The server accepts the sale only if the reply has acks "SUCCESS" and ackr "0". Then
 * updateLocalDatabase marks the local order by deviceTxnId on a worker thread, prints a receipt
 * and closes the screen. After three attempts, a rejected reply or a back press offers to close
 * with the sale left unsynced.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.AppDatabase;
import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.PreviewAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.UkApiAccess;
import com.bralavo.annapurtiatm.dao.OrderDetailsDao;
import com.bralavo.annapurtiatm.databinding.ActivityDistributionPreviewBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.models.PDSReceiveFPSHeader;
import com.bralavo.annapurtiatm.models.postTransaction.PdsReceiverFpsTransaction;
import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCommDetails;
import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCompleteRequest;
import com.bralavo.annapurtiatm.print.TextGenerator;
import com.meltatia.DeviceException;
import com.meltatia.POSTerminal;
import com.meltatia.printer.PrinterDevice;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DistributionPreviewActivity extends AppCompatActivity {
    private static final String TAG = "PreviewActivity";
    ActivityDistributionPreviewBinding binding;
    FpsDetails fpsDetails;
    private Context context;
    MemberDetails memberDetails;
    /**
     * deviceTxnId identifies the local order row that updateLocalDatabase marks once the server
     * accepts the sale.
     */
    String currentDate, current, deviceTxnId;
    /**
     * Each entry is one commodity line. The same list feeds the preview adapter, the printed
     * receipt rows and the transaction rows of the request.
     */
    private List<PostTxnCommDetails> postTxnCommDetails = new ArrayList<>();
    ShareUtills shareUtills;
    /**
     * Comes from the "totalAmount" extra and is 0 when that extra is missing. It is shown and
     * printed as given and is not recomputed from the lines.
     */
    private Double totalAmount;
    /**
     * A single non-cancelable progress dialog built by dialogIninit. It is reused with a different
     * message by postTransaction and updateLocalDatabase.
     */
    private AlertDialog alertDialog;
    /**
     * Set and opened by printBill. printUniCode prints to whatever device this holds, so it only
     * works between open and close in printBill.
     */
    PrinterDevice printerDevice;
    /**
     * Elapsed-realtime stamp of the last tap goHead accepted. Starting at 0 lets the first tap
     * through.
     */
    long mLastClickTime;
    /**
     * Raised at the start of every postTransaction call, whatever the outcome. It therefore counts
     * attempts, and the limit of 3 is checked against that count.
     */
    int postTxnFailedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = ActivityDistributionPreviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        context = getApplicationContext();
        shareUtills = ShareUtills.getInstance(context);


        totalAmount = getIntent().getDoubleExtra("totalAmount", 0);
        deviceTxnId = getIntent().getStringExtra("deviceTxnId");
        currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

        // The intent must carry postTxnCommDetails, memberDetails and fpsDetails. If fpsDetails or
        // memberDetails is missing, the setText calls below throw NullPointerException.
        Bundle b = getIntent().getExtras();
        postTxnCommDetails = b.getParcelableArrayList("postTxnCommDetails");
        memberDetails = b.getParcelable("memberDetails");
        fpsDetails = getIntent().getParcelableExtra("fpsDetails");

        binding.txtAgentId.setText(fpsDetails.getFpsCode());
        binding.txtTotalamount.setText(String.valueOf(totalAmount));
        binding.txtCardnumber.setText(memberDetails.getRcno());
        binding.txtBenificiary.setText(memberDetails.getMemberNameEn());


        binding.recyclerProduct.setLayoutManager(new LinearLayoutManager(context));
        PreviewAdapter productAdapter = new PreviewAdapter(context, postTxnCommDetails);
        binding.recyclerProduct.setAdapter(productAdapter);

        // Goes through onBackPressed, so before three attempts this tap posts the sale again
        // rather than leaving.
        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.bntSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHead();

            }
        });


        // Must run before any postTransaction or updateLocalDatabase call, because both call show
        // on alertDialog.
        dialogIninit();

    }


    /**
     * Drops taps that come less than 3000 ms after the last accepted one, so a double tap cannot
     * post the sale twice. Example: an accepted tap at 10,000 ms and another at 11,500 ms differ
     * by 1,500, so the second one returns early. A tap at 13,100 ms passes and stamps a new time.
     */
    public void goHead() {
        Log.d(TAG, "mLastClickTime : " + mLastClickTime);
        Timber.d(TAG + "mLastClickTime : " + mLastClickTime);
        // ignore repeated taps within 3 seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            Log.d(TAG, "mLastClickTime in if block: " + mLastClickTime);
            Timber.d(TAG + "mLastClickTime in if block: " + mLastClickTime);
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        postTransaction();
    }


    /**
     * Builds the progress dialog from the custom layout on a rounded background. Cancelable is
     * off, so the user cannot dismiss it while a request or a database update runs.
     */
    public void dialogIninit() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);

        CustomProgressDialogBinding binding1 = CustomProgressDialogBinding.inflate(getLayoutInflater());

        View dialogView = binding1.getRoot();
        builder.setView(dialogView);
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);

        alertDialog = builder.create();
    }

    /**
     * Both buttons only dismiss the dialog, so the user's answer changes nothing.
     */
    public void showOrderMessage(String message, String msg) {

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(message);
        alert.setMessage(msg);
        alert.setCancelable(false);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        alert.show();
    }

    /**
     * Strips at most one trailing comma. "a,b," becomes "a,b" and "a,," becomes "a,". Null, an
     * empty string or a string without a trailing comma comes back unchanged.
     */
    public String removelastChar(String str) {
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == ',') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * The msg argument is ignored and the text is fixed. OK returns to the card search screen with
     * CLEAR_TOP, which clears activities above it on the back stack, then finishes this one.
     */
    private void showPostTransacSuccess(String msg) {

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle("Transaction");
        alert.setMessage("Transaction Successfully Completed");
        alert.setCancelable(false);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent(DistributionPreviewActivity.this, RationCardSearchActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

        alert.show();
    }


    /**
     * Unlike the other dialogs this one stays cancelable, so it can also be closed with back or an
     * outside tap.
     */
    public void showMessage(String message, String msg) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(message);
        alert.setMessage(msg);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        alert.show();
    }


    private void showSnackBar(String msg) {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg,
                Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on updateLocalDatabase's worker thread. It prints three centred heading blocks at sizes
     * 33, 32 and 30, then the body as one left-aligned bitmap at size 23. Any exception stops the
     * build. The finally block still feeds five blank lines and closes the printer if one was
     * obtained.
     */
    public void printBill() {
        Timber.d(TAG + " printBill started");
        try {
            int pixelSize = 0;

            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat lastPurdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String lastPurchaseDate = lastPurdf.format(c);

            POSTerminal terminal = POSTerminal.getInstance(getApplicationContext());

            printerDevice = (PrinterDevice) terminal.getDevice("meltatia.device.printer");

            printerDevice.open();

            String printList;

            printList = getString(R.string.print_dept);
            pixelSize = 33;

            Timber.e("PreviewActivity printBill Starts Printing Now");

            printUniCode(printList, pixelSize, TextGenerator.Justify.ALIGN_CENTER);

            printList = getString(R.string.print_state);
            pixelSize = 32;
            printUniCode(printList, pixelSize, TextGenerator.Justify.ALIGN_CENTER);

            printList = getString(R.string.print_head);
            pixelSize = 30;
            printUniCode(printList, pixelSize, TextGenerator.Justify.ALIGN_CENTER);
            pixelSize = 23;

            printList = getString(R.string.p_dotline_1) + "\n";
            printList = printList + getString(R.string.p_fpscode) + " : " + fpsDetails.getFpsCode() + "\n";
            printList = printList + getString(R.string.p_card) + " : " + memberDetails.getRcno() + "\n";
            printList = printList + getString(R.string.p_beneficiaryName) + " : " + memberDetails.getMemberNameEn() + "\n";
            printList = printList + getString(R.string.p_date) + " : " + lastPurchaseDate + "\n";
            printList = printList + getString(R.string.p_dotline_1) + "\n";

            // The columns are padded to 4, 12, 8, 6 and 8 characters. %-Ns pads but does not cut,
            // so a longer commodity name pushes the later columns of that row to the right.
            printList = printList + String.format("%-4s%-12s%-8s%-6s%-8s", "ID", "Commodity", "Qty", "Price", "Amount") + "\n";
            printList = printList+getString(R.string.p_dotline_1) + "\n";
            for (PostTxnCommDetails commDetails : postTxnCommDetails) {
                double qty = commDetails.getDispensedQty();
                // The amount is quantity times unit price, scaled to two places by
                // Util.getScaledDoubleValue. Example: quantity 2.5 at price "3" gives 7.5. A unit
                // price that does not parse as a number throws, which ends the receipt in the
                // catch block.
                Double amount = Util.getScaledDoubleValue(qty * Double.parseDouble(commDetails.getUprice()), 2);
                printList = printList + String.format("%-4s%-12s%-8s%-6s%-8s", commDetails.getId(), commDetails.getCommodityName(), "" + qty, commDetails.getUprice(), "" + amount) + "\n";
            }

            printList = printList+getString(R.string.p_dotline_1) + "\n\n";
            printList = printList + getString(R.string.p_totalAmt) + " : " + totalAmount + "\n";

            printUniCode(printList, pixelSize, TextGenerator.Justify.ALIGN_LEFT);

            Log.e("HTML", printList);

        } catch (Exception ex) {
            Timber.e(TAG + " [PrintData__] " + ex);
        } finally {
            Timber.e(TAG + " printBill finally Block");
            try {
                if (printerDevice != null) {
                    printerDevice.printText("\n\n\n\n\n");
                    printerDevice.close();
                }
            } catch (DeviceException e) {
                e.printStackTrace();
                Timber.d(TAG+"printUniCode Excep while closing :: " + e.getMessage());
            }
            Timber.e(TAG + " printBill end Now");
        }

    }


    /**
     * Renders the text into a 2-inch-wide bitmap so the printer gets it as an image. Errors are
     * logged and swallowed, so one failed block does not stop the later blocks from printing.
     */
    public void printUniCode(String newString, int pixelSize, TextGenerator.Justify justfypostion) {
        try {

            Bitmap bmpImg1 = TextGenerator.bmpDrawText(TextGenerator.ImageWidth.Inch_2, newString, pixelSize, justfypostion);

            printerDevice.printBitmap(bmpImg1);

        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(TAG + " printUniCode Excep :: " + e.getMessage());
        }

    }
    /**
     * Counts the attempt, shows the progress dialog, builds the request and sends it
     * asynchronously with retries. The reply is handled in the callback on the main thread.
     */
    public void postTransaction() {
        Timber.d(TAG + " postTransaction started");
        ++postTxnFailedCount;
        alertDialog.setMessage("Posting order...Please wait");
        alertDialog.show();

        PostTxnCompleteRequest postTxnCompleteRequest = new PostTxnCompleteRequest();
        PDSReceiveFPSHeader pdsReceiveFPSHeader = new PDSReceiveFPSHeader();
        List<PdsReceiverFpsTransaction> pdsReceiverFpsTransactions = new ArrayList<>();
        PdsReceiverFpsTransaction pdsReceiverFpsTransaction;

        String macId = Util.getMacAddress(getApplicationContext());
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
        String reqTimeStamp = sdf.format(date);
        // The request id is the dealer code, then "TRANF", then the 14-digit yyyyMMddHHmmss
        // timestamp. Locale.ROOT keeps the digits ASCII whatever the device locale.
        String req = fpsDetails.getFpsCode() + "TRANF" + reqTimeStamp;
        pdsReceiveFPSHeader.setFpsCode(fpsDetails.getFpsCode());
        pdsReceiveFPSHeader.setBid("1");
        pdsReceiveFPSHeader.setCompanyCode("10");
        pdsReceiveFPSHeader.setLatitude("1");
        pdsReceiveFPSHeader.setLongitude("1");
        pdsReceiveFPSHeader.setMacId(macId);
        pdsReceiveFPSHeader.setReccnt("1");
        pdsReceiveFPSHeader.setRequest(req);
        pdsReceiveFPSHeader.setRequestTimeStamp(reqTimeStamp);
        // totalCount is the number of commodity lines. For example, three lines send "3".
        pdsReceiveFPSHeader.setTotalCount(String.valueOf(postTxnCommDetails.size()));
        pdsReceiveFPSHeader.setVersion("2.5");

        postTxnCompleteRequest.setPdsReceiveFPSHeader(pdsReceiveFPSHeader);

        // Copies each commodity line into a transaction row field by field. The dispensed quantity
        // is sent as its String.valueOf text, so 2.0 is sent as "2.0".
        for (PostTxnCommDetails txnCommDetails : postTxnCommDetails) {
            pdsReceiverFpsTransaction = new PdsReceiverFpsTransaction();
            pdsReceiverFpsTransaction.setAuthcode(txnCommDetails.getAuthcode());
            pdsReceiverFpsTransaction.setAuthstatus(txnCommDetails.getAuthstatus());
            pdsReceiverFpsTransaction.setAuthstmt(txnCommDetails.getAuthstmt());
            pdsReceiverFpsTransaction.setCommcode(txnCommDetails.getCommcode());
            pdsReceiverFpsTransaction.setLqty(String.valueOf(txnCommDetails.getDispensedQty()));
            pdsReceiverFpsTransaction.setMemid(txnCommDetails.getMemid());
            pdsReceiverFpsTransaction.setMemname(txnCommDetails.getMemname());
            pdsReceiverFpsTransaction.setMonth(txnCommDetails.getMonth());
            pdsReceiverFpsTransaction.setMunit(txnCommDetails.getMunit());
            pdsReceiverFpsTransaction.setOrderno(txnCommDetails.getOrderno());
            pdsReceiverFpsTransaction.setRcno(txnCommDetails.getRcno());
            pdsReceiverFpsTransaction.setRctype(txnCommDetails.getRctype());
            pdsReceiverFpsTransaction.setTxndate(txnCommDetails.getTxndate());
            pdsReceiverFpsTransaction.setTxnid(txnCommDetails.getTxnid());
            pdsReceiverFpsTransaction.setYear(txnCommDetails.getYear());

            pdsReceiverFpsTransactions.add(pdsReceiverFpsTransaction);
        }

        postTxnCompleteRequest.setPdsReceiverFpsTransactions(pdsReceiverFpsTransactions);

        Gson gson = new Gson();
        Timber.d(TAG + "[postTxnCompleteRequest] Plain request :: " + gson.toJson(postTxnCompleteRequest));
        Timber.d(TAG + "[postTxnCompleteRequest] retry count :: " + shareUtills.getIntegerVal("retryCount"));
        // The base URL and the retry count come from shared preferences under "remoteurl" and
        // "retryCount". They are read again on every attempt.
        UkApiAccess ukApiAccess = ServiceGenerator.createService(UkApiAccess.class, shareUtills.getData("remoteurl"));
        Call<ResponseBody> call = ukApiAccess.postTxn(postTxnCompleteRequest);

        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean isSuccesFull = false;
                try {

                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        Log.d(TAG, " ==> [RationAuth] response :: " + responseString);
                        Timber.d(TAG + " [RationAuth] response code :: " + response.code() + ",responseString :: " + responseString);
                        // getString throws if "acks" or "ackr" is absent. The general catch below
                        // turns that into the client-side error message.
                        JSONObject jsonObject = new JSONObject(responseString);
                        String acks = jsonObject.getString("acks");
                        String ackr = jsonObject.getString("ackr");

                        if (acks.equals("SUCCESS") && ackr.equals("0")) {
                            isSuccesFull = true;
                            /**  Update db */
                            updateLocalDatabase();
                        } else {
                            showMessage("UK-PDS", acks);
                        }
                    } else {
                        String errorString = response.message();
                        Timber.d(TAG + " [RationAuth] response code :: " + response.code() + ",error response :: " + errorString);
                        showMessage("UK-PDS", errorString);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [RationAuth] exception :: " + e.getLocalizedMessage());
                    showMessage("UK-PDS", "Some Client Side Exception,Please Contact HelpDesk");
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [RationAuth] exception :: " + e.getLocalizedMessage());
                    showMessage("UK-PDS", "Some Client Side Exception,Please Contact HelpDesk");
                } finally {
                    if (alertDialog.isShowing())
                        alertDialog.dismiss();

                    // Only a reply that was not accepted reaches this check once the attempt
                    // counter is 3 or more. It then offers to close the screen with the sale left
                    // unsynced. For example, the third rejected reply shows the dialog and the
                    // first two do not.
                    if (!isSuccesFull && postTxnFailedCount >= 3) {
                        Timber.e(TAG + " [RationAuth] postTxnFailedCount :: " + postTxnFailedCount + " So finishing the application , postTxnWill Upload Later");
                        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(DistributionPreviewActivity.this);
                        alert.setTitle("UK-PDS");
                        alert.setMessage("Transaction is done but not synced to server");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        alert.show();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
                t.printStackTrace();
                Timber.e(TAG + " [RationAuth] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("UK-PDS", t.getLocalizedMessage());
            }
        });

    }

    /**
     * Shows "Updating..." and then works on a new thread, because the database update and printing
     * must stay off the main thread. The dialogs are changed only inside runOnUiThread. The order
     * is fixed: mark the order, print the receipt, then show success.
     */
    public void updateLocalDatabase() {
        alertDialog.setMessage("Updating...");
        alertDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // a potentially  time consuming task
                AppDatabase appDatabase = AppDatabase.getInstance(DistributionPreviewActivity.this, "UkPDS.sqlite");
                OrderDetailsDao orderDetailsDao = appDatabase.getOrderDetailsDao();
                // Marks the order for deviceTxnId. The count is only logged next to the number of
                // commodity lines and is not checked, so a mismatch does not stop the print.
                int effectedRows = orderDetailsDao.updateOrder(deviceTxnId);
                Timber.d(TAG + " updateLocalDatabase() effectedRows :: " + effectedRows + " , actualRows :: " + postTxnCommDetails.size());
                // The server has accepted the sale: print the receipt.
                printBill();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Timber.d(TAG + " Transaction is successful");

                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(DistributionPreviewActivity.this);
                        alert.setTitle("UK-PDS");
                        alert.setMessage("Transaction is successful");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        alert.show();
                    }
                });
            }
        }).start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (postTxnFailedCount >= 3) {
            Timber.e(TAG + " onBackPressed() postTxnFailedCount :: " + postTxnFailedCount + ", So finishing the application , postTxnWill Upload Later");
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(DistributionPreviewActivity.this);
            alert.setTitle("UK-PDS");
            alert.setMessage("Transaction is done but not synced to server");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            alert.show();
        } else {
            goHead();
        }
    }
}
