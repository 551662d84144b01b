/*
 * Shows a list of family members passed in the launching intent and, when one is tapped, asks the
 * server for that card's family info. onCreate reads "familyModelList", "rcNumber" and "uid" from
 * the extras and gives the list to DistDuplicateFamilyAdapter, along with a listener whose
 * MembersItem callback calls searchCard. searchCard builds a request from those extras, the shop
 * id in the decoded login data and the "rationType" value saved in ShareUtills, then branches on
 * the response's resultCode. Code 0 with entitlements saves the response and opens
 * MemberSelectActivity. Code 100 replaces the adapter's rows with the members returned, so the
 * user can pick again.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.DistDuplicateFamilyAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityRationMultiFamilyBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.interfaces.FamilySelectedListener;
import com.bralavo.annapurtiatm.models.FamilyModel;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.DuplicateCardDataModel;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyRequest;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.RationCardHolderFamilyResponse;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RationMultiFamilyActivity extends AppCompatActivity {

    ActivityRationMultiFamilyBinding binding;

    /**
     * The same list object is handed to the adapter in onCreate, so it is what the recycler shows
     * until a resultCode 100 response replaces the rows.
     */
    List<MembersItem> familyModelList;

    private static final String TAG = "RationMultiFamilyActivity";
    private RationLoginTokenDecoded rationCardHolderLoginDecoded;
    ShareUtills shareUtills;

    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;

    private FamilySelectedListener familySelectedListener;

    DistDuplicateFamilyAdapter distDuplicateFamilyAdapter;
    /**
     * Both come from the intent extras. They are reused on every search and forwarded unchanged to
     * MemberSelectActivity.
     */
    String rcNumber, uid;

    /**
     * Builds the progress dialog once. It must run before searchCard, which calls
     * alertDialog.show(). Because it is not cancelable, the back key cannot close it; only the
     * finally block in onResponse or onFailure dismisses it.
     */
    public void dialogIninit() {
        MaterialAlertDialogBuilder alertDialogbuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(this.getLayoutInflater());
        alertDialogbuilder.setView(customProgressDialogBinding.getRoot());// dialog layout
        alertDialogbuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        alertDialogbuilder.setCancelable(false);
        alertDialog = alertDialogbuilder.create();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationMultiFamilyBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        dialogIninit();
        shareUtills = ShareUtills.getInstance(this);
        rationCardHolderLoginDecoded = shareUtills.getRationCardLoginDecodedData();

        // getExtras() returns null for an intent with no extras, so this activity has to be
        // started with the three keys read below.
        Bundle bundle = getIntent().getExtras();
        familyModelList = bundle.getParcelableArrayList("familyModelList");
        rcNumber = bundle.getString("rcNumber");
        uid = bundle.getString("uid");

        // Only the MembersItem callback does anything. A FamilyModel selection is ignored.
        familySelectedListener = new FamilySelectedListener() {
            @Override
            public void onItemSelected(FamilyModel familyModel) {
            }

            @Override
            public void onItemSelected(MembersItem member) {
                searchCard(member);
            }
        };
        distDuplicateFamilyAdapter = new DistDuplicateFamilyAdapter(familyModelList, familySelectedListener);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(distDuplicateFamilyAdapter);

    }

    /**
     * Each tap sends a fresh request for the tapped member's card number, while rcNumber and uid
     * stay the values from the intent.
     */
    private void searchCard(MembersItem membersItem) {
        alertDialog.show();
        // timeStamp is formatted in the device time zone with ASCII digits, for example "2024-01-05
        // 14:03:09". It is not set on the request.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());

        RationCardHolderFamilyRequest rationCardHolderFamilyRequest = new RationCardHolderFamilyRequest();
        rationCardHolderFamilyRequest.setRationCardNo(rcNumber);
        rationCardHolderFamilyRequest.setDeviceId(Util.getDeviceId(getApplicationContext()));
        rationCardHolderFamilyRequest.setVersionNo("V " + Util.getVersionName(getApplicationContext()));
        // The shop number is the office id from the login data stored in ShareUtills.
        rationCardHolderFamilyRequest.setShopNo(rationCardHolderLoginDecoded.getOfficeId());
        // This is "DR" or "NR", written by RationTypeSelectActivity.submit before the user reaches
        // this screen.
        rationCardHolderFamilyRequest.setDistributionType(shareUtills.getData("rationType"));
        rationCardHolderFamilyRequest.setUid(uid);
        rationCardHolderFamilyRequest.setCardNo(membersItem.getCardNo());

        String token = shareUtills.getData("RationToken");
        String remoteURL = shareUtills.getData("remoteurl");
        // A service is built for every search, using the remote URL and token currently saved in
        // ShareUtills.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, remoteURL, token);

        Timber.d("%s [searchCard] Request  :: %s", TAG, new Gson().toJson(rationCardHolderFamilyRequest));
        Log.d("TAG", "[rationCardSearchGetFamilyInfo] Request  :: " + new Gson().toJson(rationCardHolderFamilyRequest));
        Call<ResponseBody> call = wbAuaSeedAccess.rationCardSearchGetFamilyInfo(rationCardHolderFamilyRequest);
        // The retry count is read from the "retryCount" preference on each call.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This keeps the progress dialog up while the body is parsed. The finally block
                // below dismisses it on every path through onResponse.
                alertDialog.show();
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        JSONObject jsonMain = new JSONObject(responseStr);
                        // getInt throws JSONException if "resultCode" is missing or not numeric.
                        // The catch below then shows the exception message in a dialog.
                        int resultCode = jsonMain.getInt("resultCode");
                        if (resultCode == 0) {
                            Gson gson = new Gson();
                            Object dummyObject = gson.fromJson(responseStr, RationCardHolderFamilyResponse.class);
                            if (dummyObject instanceof RationCardHolderFamilyResponse) {
                                RationCardHolderFamilyResponse rationCardHolderFamilyResponse = (RationCardHolderFamilyResponse) dummyObject;
                                Log.e("===>", new Gson().toJson(rationCardHolderFamilyResponse));
                                // An empty entitlement list only shows a snackbar, and the user
                                // stays on this screen to pick another member.
                                if (rationCardHolderFamilyResponse.getResponse().getMemberEntitlementDetails().size() == 0) {
                                    showSnackBar("Card Doesn't have entitlement");
                                } else {

                                    // The card number and the whole response, re-serialised as
                                    // JSON, are saved under these keys before MemberSelectActivity
                                    // is started.
                                    shareUtills.saveData("Ration_Card_No", rcNumber);
                                    shareUtills.saveData("Ration_Card_Family_Info", new Gson().toJson(rationCardHolderFamilyResponse));
                                    Intent intent = new Intent(RationMultiFamilyActivity.this, MemberSelectActivity.class);
                                    intent.putExtra("rcNumber", rcNumber);
                                    intent.putExtra("uid", uid);
                                    startActivity(intent);
                                }

                            } else {
                                String errorMessage = jsonMain.getString("response");
                                showSnackBar(errorMessage);
                            }
                        } else if (resultCode == 100) {
                            Gson gson = new Gson();
                            Object dummyObject = gson.fromJson(responseStr, DuplicateCardDataModel.class);
                            if (dummyObject instanceof DuplicateCardDataModel) {
                                DuplicateCardDataModel duplicateCardDataModel = (DuplicateCardDataModel) dummyObject;
                                Log.e("dupData===>", new Gson().toJson(duplicateCardDataModel));
                                // The server returned several matching families, so the recycler
                                // is refilled with them. Tapping one of them calls searchCard
                                // again with that member's card number.
                                distDuplicateFamilyAdapter.setMembersItems(duplicateCardDataModel.getMembersItems());

                            } else {
                                String errorMessage = jsonMain.getString("response");
                                showSnackBar(errorMessage);
                            }
                        } else {
                            // Any other resultCode shows the server's "response" text in a dialog
                            // titled "Ration Card Search".
                            String errorResponse = jsonMain.getString("response");
                            Timber.d(TAG + " [searchCard] response code :: " + response.code() + ",error response :: " + errorResponse);
                            showMessage("Ration Card Search", errorResponse);
                        }
                    } else {
                        // For a non-2xx HTTP status, the body is not read and the HTTP status
                        // message is shown instead.
                        String errorResponse = response.message();
                        Timber.d(TAG + " [searchCard] response code :: " + response.code() + ",error response :: " + errorResponse);
                        showMessage("Ration Card Search", errorResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [searchCard] exception :: " + e.getLocalizedMessage());
                    showMessage("Ration Card Search", e.getLocalizedMessage());
                } finally {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is passed here after enqueueWithRetry gives up. The dialog
                // is dismissed first so the error dialog is not hidden behind it.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.d("%s [searchCard] response %s", TAG, t.getLocalizedMessage());
                showMessage("Ration Card Search", t.getLocalizedMessage());
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The snackbar is anchored to the activity's content root and is used for outcomes that leave
     * the user on this screen.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Uses the framework AlertDialog rather than the AppCompat one. OK only dismisses the dialog
     * and does not change the screen.
     */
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
}
