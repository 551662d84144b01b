/*
 * Collects a card number, exactly one of two card types and, in camp mode, a Duare Sarkar id, then
 * requests the card's family from the eKYC service. On resultCode 0 it hands the members to
 * MembersActivity and closes. The card-type state lives in cardTypeModels, which is shared with
 * CardTypeAdapter: the adapter reports taps through onCheckChanged, which rewrites the flags, and
 * getSelectedCardType reads them when the form is submitted. The progress dialog from dialogIninit
 * covers the call and is dismissed on every outcome, and errors appear in an OK dialog.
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
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.CardTypeAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityRationCardEntryBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.interfaces.CardTypeChangedListener;
import com.bralavo.annapurtiatm.models.CardHolderFamilyInfoRequest;
import com.bralavo.annapurtiatm.models.CardHolderFamilyInfoResponse;
import com.bralavo.annapurtiatm.models.CardTypeModel;
import com.bralavo.annapurtiatm.models.MemberModel;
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

/**
 * Ration card entry of the seeding flow: card number, card type and, for a Duare Sarkar camp
 * (pref campId), the beneficiary's Duare Sarkar id. The card's family is fetched with
 * CardHolderFamilyInfo and listed in MembersActivity, whose back returns here.
 */
public class RationCardEntryActivity extends AppCompatActivity implements CardTypeChangedListener {
    private String TAG = "[RationCardEntryActivity]";
    ActivityRationCardEntryBinding binding;
    ShareUtills shareUtills;
    CardTypeAdapter cardTypeAdapter;
    /**
     * The same list instance is given to the adapter, so flags changed here are what it shows
     * after setDataSet.
     */
    List<CardTypeModel> cardTypeModels;
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationCardEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        // Creates alertDialog and customProgressDialogBinding, which getMemberDetails needs before
        // it can run.
        dialogIninit();

        // Both types start unchecked, so submit is refused until one is tapped.
        cardTypeModels = new ArrayList<>();
        cardTypeModels.add(new CardTypeModel("AAY", false));
        cardTypeModels.add(new CardTypeModel("PHH", false));
        // The activity is handed in as the CardTypeChangedListener that receives the taps.
        cardTypeAdapter = new CardTypeAdapter(cardTypeModels, this, this);
        binding.listView.setAdapter(cardTypeAdapter);

        // Only a Duare Sarkar camp login stores a campId; the camp and the beneficiary's Duare
        // Sarkar id are shown for it alone.
        String campId = shareUtills.getData("campId");
        // An empty stored value counts as no camp; the value must not be null because isEmpty is
        // called on it directly.
        if (campId.isEmpty()) {
            binding.campIdLayout.setVisibility(View.GONE);
            binding.benDuareSarkarIdBlock.setVisibility(View.GONE);
        } else {
            binding.campIdText.setText(campId);
        }

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a number made only of spaces counts as empty.
                String rcNumber = binding.rcNumber.getText().toString().trim();
                String cardType = getSelectedCardType();
                // The number is checked first, then the type. The Duare Sarkar id is never
                // required and is read even when its block is hidden.
                if (rcNumber.isEmpty()) {
                    showMessage("WB e-KYC", "Please enter Ration Card Number");
                } else if (cardType == null) {
                    showMessage("WB e-KYC", "Please select Card Type");
                } else {
                    getMemberDetails(rcNumber, cardType, binding.benDuareSarkarId.getText().toString().trim());
                }
            }
        });
    }

    /**
     * One card type at a time: the tapped one is ticked and every other one cleared.
     */
    @Override
    public void onCheckChanged(CardTypeModel selectedCardType, int selPos) {
        // Tapping PHH (selPos 1) sets AAY to false and PHH to true. Tapping the already checked
        // row keeps it checked, because i == selPos is still true.
        for (int i = 0; i < cardTypeModels.size(); i++) {
            cardTypeModels.get(i).setChecked(i == selPos);
        }
        // Hands the rewritten list back so the rows redraw with the new ticks.
        cardTypeAdapter.setDataSet(cardTypeModels);
    }

    private String getSelectedCardType() {
        // Returns the first checked type, or null when none is checked; onCheckChanged keeps at
        // most one checked.
        for (CardTypeModel cardTypeModel : cardTypeModels) {
            if (cardTypeModel.isChecked()) {
                return cardTypeModel.getCardType();
            }
        }
        return null;
    }

    public void getMemberDetails(String rcNumber, String cardType, String benDuareSarkarId) {
        customProgressDialogBinding.loadingTxt.setText("Getting family info, please wait.");
        alertDialog.show();
        CardHolderFamilyInfoRequest cardHolderFamilyInfoRequest = new CardHolderFamilyInfoRequest();
        cardHolderFamilyInfoRequest.setRationCardNo(rcNumber);
        // The agent is identified by the stored "agentMobileNo".
        cardHolderFamilyInfoRequest.setAgentId(shareUtills.getData("agentMobileNo"));
        cardHolderFamilyInfoRequest.setDeviceId(Util.getDeviceId(getApplicationContext()));
        cardHolderFamilyInfoRequest.setVersionNo(Util.getVersionName(getApplicationContext()));
        cardHolderFamilyInfoRequest.setCardType(cardType);
        cardHolderFamilyInfoRequest.setMacId(Util.getMacAddress(getApplicationContext()));
        // Sent even when empty, which is the case outside camp mode.
        cardHolderFamilyInfoRequest.setCampId(shareUtills.getData("campId"));
        cardHolderFamilyInfoRequest.setBeneficiaryDuareSarkarId(benDuareSarkarId);
        Gson gson = new Gson();
        Timber.d(TAG + " ==> [CardHolderFamilyInfo] Plain Request :: " + gson.toJson(cardHolderFamilyInfoRequest));
        // Built against the stored "ekycUrl" with no token argument.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.getMemberDetails(cardHolderFamilyInfoRequest);
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [CardHolderFamilyInfo] response" + responseStr);
                        Timber.d(TAG + " [CardHolderFamilyInfo] response code :: " + response.code() + ",responseString :: " + responseStr);
                        JSONObject jsonMain = new JSONObject(responseStr);
                        // Only resultCode 0 opens the member list. Any other code shows the
                        // server's "response" text and keeps the form so the input can be
                        // corrected.
                        if (jsonMain.getInt("resultCode") == 0) {
                            // The same reply string is parsed a second time, this time with Gson
                            // into the typed response.
                            CardHolderFamilyInfoResponse cardHolderFamilyInfoResponse = gson.fromJson(responseStr, CardHolderFamilyInfoResponse.class);
                            Intent intent = new Intent(RationCardEntryActivity.this, MembersActivity.class);
                            // Copied into an ArrayList because putParcelableArrayListExtra takes
                            // only that type.
                            intent.putParcelableArrayListExtra("data", new ArrayList<MemberModel>(cardHolderFamilyInfoResponse.getData()));
                            // The card type, number and Duare Sarkar id travel with the members so
                            // that MembersActivity has the whole entry.
                            intent.putExtra("cardType", cardType);
                            intent.putExtra("rcNumber", rcNumber);
                            intent.putExtra("benDuareSarkarId", benDuareSarkarId);
                            startActivity(intent);
                            // MembersActivity starts this screen again on back.
                            finish();
                        } else {
                            showMessage("WB e-KYC", jsonMain.getString("response"));
                        }
                    } else {
                        String errorMessage = response.errorBody().string();
                        Timber.d(TAG + " [CardHolderFamilyInfo] response code :: " + response.code() + ",error response :: " + errorMessage);
                        // The error body is only logged; the user sees the HTTP reason phrase.
                        showMessage("WB e-KYC", response.message());
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [CardHolderFamilyInfo] exception :: " + e.getLocalizedMessage());
                    showMessage("WB e-KYC", "Some Exception occured,Please Contact HelpDesk");
                } finally {
                    // Runs after finish on the success path too, so the dialog is never left
                    // attached to the closing screen.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Timber.e(TAG + " [CardHolderFamilyInfo] onFailure exception :: " + t.getLocalizedMessage());
                // A transport failure leaves the form filled in so the user can submit again.
                showMessage("WB e-KYC", t.getLocalizedMessage());
            }
        });
    }

    public void dialogIninit() {
        // Non-cancelable so the dialog cannot be dismissed while the family request is running.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
