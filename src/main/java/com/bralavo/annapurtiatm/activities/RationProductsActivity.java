/*
 * Builds the member and card identity from whichever extras the authentication screen sent, then
 * loads the card's entitlements and the shop details on a background thread. The adapter collects
 * requested quantities, and showTotal keeps the amount current. A sale runs on a worker thread:
 * dispense sends each selected line to the Grain ATM through the bound UsbService and marks what
 * the machine confirmed, and recordOrder writes those lines and stock changes before opening the
 * preview on the UI thread. The USB binding and status receiver are set up in onCreate and
 * released in onDestroy. usbService stays null until the binding connects, and dispense treats
 * null as not connected.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.AppDatabase;
import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.RationCardEntitlementAdapter;
import com.bralavo.annapurtiatm.databinding.ActivityRationProductsBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.entity.OpeningBalanceDetails;
import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;
import com.bralavo.annapurtiatm.interfaces.EntitlementSelectedListener;
import com.bralavo.annapurtiatm.models.EntitlementJoinProductModel;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MemberEntitlementDetailsItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.WeekInfoItem;
import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCommDetails;
import com.bralavo.annapurtiatm.services.UsbService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Lists the member's entitlements of the month and takes the quantity of each, within what is
 * left of the entitlement and the shop's stock. "Sale" dispenses every line through the Grain ATM
 * (services/UsbService), records the dispensed lines as order_details rows, lowers the local
 * stock, then opens DistributionPreviewActivity, which posts the sale.
 *
 * <p>The Grain ATM takes the quantity as three digits in tenths of the commodity's unit (100 g of
 * a Kg commodity), so fractional quantities such as 0.5 Kg can be dispensed: 15 Kg of item 1 is
 * "B1150", 0.5 Kg of item 3 is "B3005".
 */
public class RationProductsActivity extends AppCompatActivity {
    private static final String TAG = "[RationProducts]";
    ActivityRationProductsBinding binding;
    RationCardEntitlementAdapter entitlementAdapter;
    /**
     * Starts empty, so showTotal and sale see no lines until loading has finished.
     */
    List<ReceiveEntitlementDetails> entitlementDetails = new ArrayList<>();
    MemberDetails memberDetails;
    FpsDetails fpsDetails;
    /**
     * txnType and bioFlag come from the previous screen and end up in each order line's authstmt
     * and authstatus; authCode goes into authcode.
     */
    String txnType, bioFlag, rcNumber, authCode;
    int nomineeFlag;
    /**
     * Set by usbConnection on connect and cleared on disconnect; the sale worker thread reads it.
     */
    UsbService usbService;
    /**
     * Holds the result of bindService, so onDestroy unbinds only when the bind was accepted.
     */
    boolean usbBound;
    private AlertDialog alertDialog;

    private final ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to UsbService.UsbBinder, so this connection works only with the
            // in-process UsbService.
            usbService = ((UsbService.UsbBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            usbService = null;
        }
    };

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d(TAG + " usb :: " + intent.getAction());
            // The receiver only shows status snackbars; it never changes usbService or blocks a
            // sale.
            switch (intent.getAction()) {
                case UsbService.ACTION_USB_READY:
                    showSnackBar("Grain ATM ready");
                    break;
                case UsbService.ACTION_NO_USB:
                    showSnackBar("Grain ATM not connected");
                    break;
                case UsbService.ACTION_USB_PERMISSION_NOT_GRANTED:
                    showSnackBar("Grain ATM permission not granted");
                    break;
                case UsbService.ACTION_USB_NOT_SUPPORTED:
                    showSnackBar("Grain ATM not supported");
                    break;
                case UsbService.ACTION_USB_DISCONNECTED:
                    showSnackBar("Grain ATM disconnected");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Either value may be null when the starting screen did not set it; it goes into the order
        // lines unchanged.
        txnType = getIntent().getStringExtra("txnType");
        bioFlag = getIntent().getStringExtra("bioFlag");
        nomineeFlag = getIntent().getIntExtra("nomineeFlag", 0);
        rcNumber = getIntent().getStringExtra("rcNumber");
        // OTP and manual-UID authentication pass what was entered; it is kept as the auth code.
        authCode = getIntent().getStringExtra("enteredOtp") != null ? getIntent().getStringExtra("enteredOtp") : getIntent().getStringExtra("enteredUid");
        memberDetails = getIntent().getParcelableExtra("memberDetails");
        fpsDetails = getIntent().getParcelableExtra("fpsDetails");
        // Declared final so the loader thread below can read it.
        final List<ReceiveEntitlementDetails> passedEntitlements = getIntent().getParcelableArrayListExtra("entitlementDetails");
        // The OTP and manual-UID screens pass the authenticated member as a MembersItem.
        MembersItem aadharMember = getIntent().getParcelableExtra("aadharMember");
        // Applies only when no MemberDetails was passed; a passed one is never overwritten.
        if (memberDetails == null && aadharMember != null) {
            memberDetails = new MemberDetails();
            memberDetails.setRcno(aadharMember.getCardNo());
            memberDetails.setMemberId(String.valueOf(aadharMember.getSlno()));
            memberDetails.setMemberNameEn(aadharMember.getMembernameEng());
            memberDetails.setUid(aadharMember.getUid());
            memberDetails.setRcType(aadharMember.getRcType());
        }
        // Applies only when no non-empty rcNumber was passed. For example, "123456" is formatted
        // as six spaces followed by the digits and becomes "000000123456"; a number of 12 or more
        // characters is left as it is.
        if ((rcNumber == null || rcNumber.isEmpty()) && memberDetails != null) {
            // The Aadhaar path has the card number as the family info gives it; the master data
            // keys the card by it padded to 12 digits, as the card-number search sends it.
            rcNumber = String.format("%12s", memberDetails.getRcno()).replace(' ', '0');
            // The member gets the padded number too, so the query and the order lines use the same
            // form.
            memberDetails.setRcno(rcNumber);
        }

        // Must run before the loading message below, which uses alertDialog.
        dialogIninit();

        // Only onQtyChanged and postMessage do anything; the selection callbacks are empty.
        entitlementAdapter = new RationCardEntitlementAdapter(this, new EntitlementSelectedListener() {
            @Override
            public void onItemSelected(EntitlementJoinProductModel model, int pos) {
            }

            @Override
            public void onItemRemoved(EntitlementJoinProductModel model) {
            }

            @Override
            public void onQtyChanged(ReceiveEntitlementDetails model, int q) {
                // The total is recomputed from every line on each change rather than adjusted.
                showTotal();
            }

            @Override
            public void postMessage(String message) {
                showSnackBar(message);
            }
        });
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setAdapter(entitlementAdapter);

        binding.bntSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sale();
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbService.ACTION_USB_READY);
        filter.addAction(UsbService.ACTION_NO_USB);
        filter.addAction(UsbService.ACTION_USB_PERMISSION_NOT_GRANTED);
        filter.addAction(UsbService.ACTION_USB_NOT_SUPPORTED);
        filter.addAction(UsbService.ACTION_USB_DISCONNECTED);
        // Only this app's own UsbService sends these; from Android 13 the receiver must say so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered unconditionally here, which is why onDestroy always unregisters it.
            registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter);
        }
        // BIND_AUTO_CREATE starts the service if it is not running; until onServiceConnected
        // fires, usbService is null.
        usbBound = bindService(new Intent(this, UsbService.class), usbConnection, Context.BIND_AUTO_CREATE);

        alertDialog.setMessage("Loading entitlements...Please wait");
        alertDialog.show();
        // The database reads run off the UI thread, and their results are applied on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(RationProductsActivity.this, "UkPDS.sqlite");
                final List<ReceiveEntitlementDetails> list = readEntitlements(appDatabase);
                // The card search passes entitlements without year, unit or price, so the local
                // master data is preferred; the passed list is used when it has no rows.
                if (list.isEmpty() && passedEntitlements != null) {
                    list.addAll(passedEntitlements);
                }
                // Shop details from the intent are preferred, and the database is read only when
                // none came. The field is set on this thread before the UI runnable runs.
                if (fpsDetails == null) {
                    fpsDetails = appDatabase.getFpsDetailsDao().getFpsDetails();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        entitlementDetails = list;
                        entitlementAdapter.setReceiveEntitlementDetails(entitlementDetails);
                        // The screen stays open after this message. sale later refuses with a
                        // snackbar if there is no shop or no quantity.
                        if (entitlementDetails.isEmpty() || fpsDetails == null) {
                            showMessage("Annapurti", "No entitlement found for this card, please download master data");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * This month's entitlements of the card from the master data: available = entitled - already
     * lifted (local orders), closing = the shop's stock. On the Aadhaar path the stored family
     * info gives the weekly items per week: they are offered for the weeks picked only, and no
     * item is offered beyond what the family info leaves for it.
     */
    private List<ReceiveEntitlementDetails> readEntitlements(AppDatabase appDatabase) {
        List<ReceiveEntitlementDetails> list = new ArrayList<>();
        ShareUtills shareUtills = ShareUtills.getInstance(this);
        // The family info is present only on the Aadhaar path; without it weeksPicked stays empty
        // and the week filter is skipped.
        RationCardHolderFamilyResponse family = shareUtills.getRationCardFamilyInfo();
        List<Integer> weeksPicked = new ArrayList<>();
        if (family != null) {
            for (WeekInfoItem week : shareUtills.getSelectedWeeks()) weeksPicked.add(week.getWeekNo());
        }
        // Queried with the padded card number. The cursor is closed in finally even when a column
        // lookup throws.
        Cursor cursor = appDatabase.getEntitlementDetailsDao().getEntitlementDetails(rcNumber);
        try {
            while (cursor.moveToNext()) {
                ReceiveEntitlementDetails details = new ReceiveEntitlementDetails();
                // getColumnIndexOrThrow throws if the query result lacks any of these columns.
                details.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                details.setAno(cursor.getString(cursor.getColumnIndexOrThrow("ano")));
                details.setMonth(cursor.getString(cursor.getColumnIndexOrThrow("month")));
                details.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                details.setCtype(cursor.getString(cursor.getColumnIndexOrThrow("ctype")));
                details.setCommodityCode(cursor.getString(cursor.getColumnIndexOrThrow("commcode")));
                details.setEligibleQty(cursor.getString(cursor.getColumnIndexOrThrow("eqty")));
                details.setMunit(cursor.getString(cursor.getColumnIndexOrThrow("munit")));
                details.setUprice(cursor.getString(cursor.getColumnIndexOrThrow("uprice")));
                details.setUflag(cursor.getString(cursor.getColumnIndexOrThrow("uflag")));
                details.setRcno(cursor.getString(cursor.getColumnIndexOrThrow("rcno")));
                details.setCommen(cursor.getString(cursor.getColumnIndexOrThrow("commen")));
                details.setMuen(cursor.getString(cursor.getColumnIndexOrThrow("muen")));
                double lifted = cursor.getDouble(cursor.getColumnIndexOrThrow("rec_qty"));
                details.setLiftedQty(lifted);
                // eqty "35" with rec_qty 20 gives curQty 15.000; eqty must parse as a number.
                details.setCurQty(Util.getScaledDoubleValue(Double.parseDouble(details.getEligibleQty()) - lifted, 3));
                details.setClosing(cursor.getDouble(cursor.getColumnIndexOrThrow("closing")));
                if (family != null) {
                    // Example: product 1 has a week-0 item of quantity 5 with 1 consumed and a
                    // week-2 item of 3 with 0 consumed, and week 2 is picked. left is 4 + 3 = 7,
                    // and curQty becomes min(15, 7) = 7. When no item matches, left stays 0 and
                    // the line offers nothing.
                    double left = 0;
                    for (MemberEntitlementDetailsItem item : family.getResponse().getMemberEntitlementDetails()) {
                        // The code is compared with the product id as decimal text, so both must
                        // be written the same way.
                        if (details.getCommodityCode().equals(String.valueOf(item.getProductId()))
                                && (item.getWeekNo() == 0 || weeksPicked.contains(item.getWeekNo()))) {
                            left += item.getQuantity() - item.getConsumed();
                        }
                    }
                    details.setCurQty(Math.min(details.getCurQty(), Util.getScaledDoubleValue(left, 3)));
                }
                list.add(details);
            }
        } finally {
            cursor.close();
        }
        Timber.d(TAG + " entitlements of " + rcNumber + " :: " + list.size());
        return list;
    }

    private void showTotal() {
        double total = 0;
        for (ReceiveEntitlementDetails details : entitlementDetails) {
            // Example: 7 at unit price "2" plus 0.5 at "20" totals 24.0. Every line's uprice must
            // parse as a number, including lines with no quantity.
            total += details.getRequestedQty() * Double.parseDouble(details.getUprice());
        }
        binding.tvTotalMount.setText(String.valueOf(Util.getScaledDoubleValue(total, 2)));
    }

    /**
     * Dispenses each line with a quantity through the Grain ATM, off the UI thread, then records
     * the dispensed lines and opens the preview.
     */
    public void sale() {
        // Only lines with a positive requested quantity are dispensed.
        final List<ReceiveEntitlementDetails> selected = new ArrayList<>();
        for (ReceiveEntitlementDetails details : entitlementDetails) {
            if (details.getRequestedQty() > 0) {
                selected.add(details);
            }
        }
        // One message covers three cases: no quantity entered, no shop details and no member.
        if (selected.isEmpty() || fpsDetails == null || memberDetails == null) {
            showSnackBar("Please enter the quantity of at least one commodity");
            return;
        }
        alertDialog.setMessage("Dispensing...Please wait");
        alertDialog.show();
        // Runs on a worker thread because each line waits on syncWrite and syncRead, which are
        // given timeouts of 1000 and 5000.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                List<ReceiveEntitlementDetails> dispensed = new ArrayList<>();
                // Lines are dispensed one after another in list order, and each one's index is
                // passed to syncRead.
                for (int position = 0; position < selected.size(); position++) {
                    ReceiveEntitlementDetails details = selected.get(position);
                    String reply = dispense(details, position);
                    if (details.getDispensedQty() > 0) {
                        dispensed.add(details);
                    } else {
                        // Only the last failure's text is kept.
                        error = details.getCommen() + " : " + reply;
                    }
                }
                // If nothing was dispensed, nothing is recorded: the dialog closes, the last
                // failure is shown and the screen stays open.
                if (dispensed.isEmpty()) {
                    final String message = error;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog.isShowing())
                                alertDialog.dismiss();
                            showMessage("Grain ATM", message);
                        }
                    });
                    return;
                }
                // If only some lines were dispensed, the last failure is shown as a toast and the
                // dispensed lines are still recorded.
                if (error != null) {
                    final String message = error;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // Called on this worker thread, so the database writes also stay off the UI
                // thread.
                recordOrder(dispensed);
            }
        }).start();
    }

    /**
     * Writes "B&lt;itemId&gt;&lt;qty, 3 digits&gt;" and waits for the Grain ATM to answer the same; sets the
     * line's dispensed quantity and status and returns the answer.
     */
    private String dispense(ReceiveEntitlementDetails details, int position) {
        int itemId = Integer.parseInt(details.getCommodityCode());
        // Quantities are sent in tenths: 15 becomes 150 and 0.5 becomes 5. Math.round settles
        // finer values, so 1.25 becomes 13 and 0.04 becomes 0.
        int qty = (int) Math.round(details.getRequestedQty() * 10);
        String reply;
        // The read happens only when the service is bound and the write returns 0; otherwise the
        // reply is the fixed not-connected text.
        if (usbService != null && usbService.syncWrite(String.format(Locale.ROOT, "B%d%03d\r\n", itemId, qty).getBytes(), 1000) == 0) {
            reply = usbService.syncRead(5000, itemId, qty, position);
        } else {
            reply = "Grain ATM not connected";
        }
        // Success requires the reply to equal the command without its CRLF, for example "B1150".
        // Any other reply counts as nothing dispensed.
        boolean success = reply.equals(String.format(Locale.ROOT, "B%d%03d", itemId, qty));
        Timber.d(TAG + " dispense " + itemId + " x " + qty + " :: " + reply);
        // The recorded amount is the rounded tenths quantity, so a request of 1.25 is recorded as
        // 1.3. Locale.ROOT keeps the command digits ASCII.
        details.setDispensedQty(success ? qty / 10.0 : 0.0);
        return reply;
    }

    /**
     * Inserts one order_details row per dispensed line under one device transaction id, lowers the
     * shop's closing stock by the dispensed quantity and opens the preview.
     */
    private void recordOrder(List<ReceiveEntitlementDetails> dispensed) {
        AppDatabase appDatabase = AppDatabase.getInstance(this, "UkPDS.sqlite");
        // Every line of this sale shares one id made of the shop code followed by
        // Util.getDeviceTxnId().
        String deviceTxnId = fpsDetails.getFpsCode() + Util.getDeviceTxnId();
        String txnDate = Util.getCurrentTimeStamp();
        // Balances are read once, before any update, and matched per line below.
        List<OpeningBalanceDetails> balances = appDatabase.getOpenBalanceDetailsDao().getOpeningBalanceDetails();
        final ArrayList<PostTxnCommDetails> postTxnCommDetails = new ArrayList<>();
        double totalAmount = 0;
        for (ReceiveEntitlementDetails details : dispensed) {
            PostTxnCommDetails line = new PostTxnCommDetails();
            line.setOrderno(details.getAno());
            line.setTxnid(deviceTxnId);
            line.setTxndate(txnDate);
            line.setRcno(rcNumber);
            // The entitlement's own type is preferred; the member's rcType is used only when it is
            // null.
            line.setRctype(details.getCtype() != null ? details.getCtype() : memberDetails.getRcType());
            line.setCommcode(details.getCommodityCode());
            line.setMemid(memberDetails.getMemberId());
            line.setMemname(memberDetails.getMemberNameEn());
            line.setAuthstatus(bioFlag);
            // Stored as an empty string when neither an OTP nor a UID was entered, as on the
            // biometric path.
            line.setAuthcode(authCode != null ? authCode : "");
            line.setAuthstmt(txnType);
            // The lifted quantity is the dispensed amount, not the requested one.
            line.setLqty(String.valueOf(details.getDispensedQty()));
            line.setMunit(details.getMunit());
            line.setMonth(details.getMonth());
            line.setYear(details.getYear());
            line.setFpsCode(fpsDetails.getFpsCode());
            line.setEligibleQty(details.getEligibleQty());
            line.setUprice(details.getUprice());
            line.setCommodityName(details.getCommen());
            line.setMeasureUnitId(details.getMunit());
            line.setMeasurement(details.getMuen());
            line.setMonthName(details.getMonthName());
            line.setCategory(details.getCategory());
            line.setCategoryId(details.getCategoryId());
            line.setRequestedQty(details.getRequestedQty());
            line.setDispensedQty(details.getDispensedQty());
            line.setDispensedStatus(1);
            line.setStatus(1);
            line.setSyncStatus(0);
            // The generated row id is stored on the line, so the preview receives lines that
            // already carry their ids.
            line.setId(appDatabase.getOrderDetailsDao().insert(line).intValue());

            String ats = null;
            // The last balance matching both commodity and shop wins; ats stays null when none
            // matches.
            for (OpeningBalanceDetails balance : balances) {
                if (details.getCommodityCode().equals(balance.getCommodityCode()) && fpsDetails.getFpsCode().equals(balance.getFpsCode())) {
                    ats = balance.getAts();
                }
            }
            // Passes the dispensed quantity as text; the returned row count is only logged.
            int updated = appDatabase.getOpenBalanceDetailsDao().updateOpeningBalance(ats, details.getCommodityCode(), String.valueOf(details.getDispensedQty()));
            Timber.d(TAG + " order line " + line.getId() + " , balance rows :: " + updated);
            // Priced on the dispensed quantity: 1.3 at unit price 20 adds 26.0.
            totalAmount += details.getDispensedQty() * Double.parseDouble(details.getUprice());
            postTxnCommDetails.add(line);
        }

        final Intent intent = new Intent(this, DistributionPreviewActivity.class);
        intent.putExtra("totalAmount", Util.getScaledDoubleValue(totalAmount, 2).doubleValue());
        intent.putExtra("deviceTxnId", deviceTxnId);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("postTxnCommDetails", postTxnCommDetails);
        bundle.putParcelable("memberDetails", memberDetails);
        bundle.putParcelable("fpsDetails", fpsDetails);
        intent.putExtras(bundle);
        // Started and finished on the UI thread; finishing means back from the preview does not
        // return to this screen with the quantities still entered.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
                startActivity(intent);
                finish();
            }
        });
    }

    public void dialogIninit() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        // The layout binding is not kept, so this screen changes the dialog's text only through
        // setMessage.
        CustomProgressDialogBinding binding1 = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(binding1.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

    public void showMessage(String title, String msg) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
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
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is always registered in onCreate, so it is always unregistered; the service
        // is unbound only when bindService succeeded.
        unregisterReceiver(usbReceiver);
        if (usbBound)
            unbindService(usbConnection);
    }
}
