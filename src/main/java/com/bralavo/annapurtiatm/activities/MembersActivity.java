/*
 * Lists the family members passed in by the previous screen and can refetch the whole family from
 * the server. Results returned to this activity either replace one member in place, matched by
 * beneficiary id, or call getMemberDetails. getMemberDetails clears the list and posts a request
 * built from stored preferences, device data and the bundle fields, then swaps in the server's
 * list. A non-cancelable progress dialog built in onCreate covers the request and is dismissed in
 * both callbacks, and every error path reports through showMessage. Taps outside a focused text
 * field hide the keyboard.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.MembersAdapter;
import com.bralavo.annapurtiatm.api.APIHelper;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.WbAuaSeedAccess;
import com.bralavo.annapurtiatm.databinding.ActivityMembersBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.bralavo.annapurtiatm.models.CardHolderFamilyInfoRequest;
import com.bralavo.annapurtiatm.models.CardHolderFamilyInfoResponse;
import com.bralavo.annapurtiatm.models.MemberModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MembersActivity extends AppCompatActivity {
    ShareUtills shareUtills;
    List<MemberModel> memberModelList;
    MembersAdapter membersAdapter;
    /**
     * Prefix for every Timber and Log line written by this activity.
     */
    private String TAG="[MembersActivity]";
    /**
     * Created once by dialogIninit; getMemberDetails shows it and both network callbacks dismiss
     * it, so it must exist before any refresh.
     */
    private AlertDialog alertDialog;
    private CustomProgressDialogBinding customProgressDialogBinding;
    String rcNumber;
    String cardType;
    String benDuareSarkarId;
    ActivityMembersBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);//for back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        // Runs before anything can trigger getMemberDetails, which sets the dialog's loading text
        // and shows it.
        dialogIninit();
        shareUtills = ShareUtills.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // This list is handed to the adapter and later edited in place by onActivityResult and
        // replaced by getMemberDetails.
        memberModelList = bundle.getParcelableArrayList("data");
        cardType = bundle.getString("cardType");
        rcNumber = bundle.getString("rcNumber");
        // Sent unchanged as the beneficiary id field of every refresh request.
        benDuareSarkarId =  bundle.getString("benDuareSarkarId");

        membersAdapter = new MembersAdapter(this, memberModelList,"",benDuareSarkarId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(membersAdapter);

    }
    /**
     * Plain framework dialog whose only button dismisses it; every failure path of the refresh
     * reports through here.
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
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // action bar / tool bar back button function when we press that.
        // The toolbar's home arrow is routed to onBackPressed so both back paths lead to the card
        // entry screen.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, then the card entry screen is started
        // explicitly.
        super.onBackPressed();
        Intent intent = new Intent(this, RationCardEntryActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Only acts on a release or drag while an EditText has focus; edit fields living inside a
        // WebView are excluded.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Shifts the raw screen touch into the coordinate frame of the view's parent, e.g.
            // view at screen x 100 with left 20 and a touch at raw x 50 gives x = 50 + 20 - 100 =
            // -30, which is left of 20, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void dialogIninit() {
        //Init progress diaLog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        builder.setView(customProgressDialogBinding.getRoot());
        builder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        builder.setCancelable(false);
        alertDialog = builder.create();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MemberModel memberModel;
        // Defaults to 0, so a result without "refreshData" is treated as an in-place update when
        // it carries a member.
        int refreshFlag =0;
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(TAG + "[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);
        Log.d(TAG,"[onActivityResult] requestCode :: " + requestCode + ",resultCode :: " + resultCode + " ,data ::" + data);
        // Cancelled results and results without data are ignored entirely.
        if (null != data &&
                resultCode == RESULT_OK) {
             memberModel = data.getParcelableExtra("memberModel");
            refreshFlag=data.getIntExtra("refreshData",0);
            Timber.d(TAG + "[onActivityResult] refreshFlag :: " + refreshFlag);
            // Flag 0 with a member means replace one row; any other flag, or flag 0 without a
            // member, refetches the whole family. For example, flag 0 with a member whose
            // beneficiary id matches index 1 replaces index 1 and tells the adapter that position;
            // with no match nothing changes.
            if(refreshFlag==0 && memberModel!=null) {
                Timber.d("memberModel :: " + memberModel.toString());

                for (int i = 0; i < memberModelList.size(); i++) {

                    if (memberModelList.get(i).getBeneficiaryId().equals(memberModel.getBeneficiaryId())) {
                        Timber.d(TAG + "[onActivityResult] at i :: " + i);
                        memberModelList.set(i, memberModel);
                        membersAdapter.setMemberModels(memberModelList, i);
                        // Stops at the first matching beneficiary, so later rows with the same id
                        // are left alone.
                        return;
                    }

                }
            }
            else{
                //We Need to refresh the MemberList
                getMemberDetails(rcNumber);
            }
        }
    }

    /**
     * Sends the card's details to the family-info service and, on a zero resultCode, replaces the
     * member list with the server's data; otherwise the server's "response" text or an error is
     * shown.
     */
    public void getMemberDetails(String rcNumber) {

        customProgressDialogBinding.loadingTxt.setText("Refreshing family info, please wait.");
        alertDialog.show();
        String macId=Util.getMacAddress(getApplicationContext());
        CardHolderFamilyInfoRequest cardHolderFamilyInfoRequest = new CardHolderFamilyInfoRequest();
        cardHolderFamilyInfoRequest.setRationCardNo(rcNumber);
        cardHolderFamilyInfoRequest.setAgentId(shareUtills.getData("agentMobileNo"));
        cardHolderFamilyInfoRequest.setDeviceId(Util.getDeviceId(getApplicationContext()));
        cardHolderFamilyInfoRequest.setVersionNo(Util.getVersionName(getApplicationContext()));
        cardHolderFamilyInfoRequest.setCardType(cardType);
        cardHolderFamilyInfoRequest.setMacId(macId);
        // The card number is taken from the first member before the list is cleared below; with an
        // empty list the field stays unset.
        if(memberModelList!=null && memberModelList.size()>0)
            cardHolderFamilyInfoRequest.setCardNo(memberModelList.get(0).getCardNo());
        cardHolderFamilyInfoRequest.setCampId(shareUtills.getData("campId"));
        cardHolderFamilyInfoRequest.setBeneficiaryDuareSarkarId(benDuareSarkarId);
        // The list is cleared and the adapter shows it empty while loading; success swaps in a new
        // list object, while any failure leaves the rows empty.
        memberModelList.clear();
        membersAdapter.setMemberModels(memberModelList);
        Gson gson = new Gson();
        Timber.d(TAG + " ==> [CardHolderFamilyInfo] Plain Request :: " + gson.toJson(cardHolderFamilyInfoRequest));
        Timber.d(TAG + " ==> [CardHolderFamilyInfo] retryCount :: "+shareUtills.getIntegerVal("retryCount"));
        // The service base URL is read from preferences on each call rather than fixed at build
        // time.
        WbAuaSeedAccess wbAuaSeedAccess = ServiceGenerator.createService(WbAuaSeedAccess.class, shareUtills.getData("ekycUrl"));
        Call<ResponseBody> call = wbAuaSeedAccess.getMemberDetails(cardHolderFamilyInfoRequest);

        // The retry count stored in preferences is passed to the helper, which calls back into
        // this callback on completion.
        APIHelper.enqueueWithRetry(call, shareUtills.getIntegerVal("retryCount"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        Log.d(TAG, " ==> [CardHolderFamilyInfo] response" + responseStr);
                        Timber.d(TAG + " [CardHolderFamilyInfo] response code :: " + response.code() + ",responseString :: " + responseStr);

                        JSONObject jsonMain = new JSONObject(responseStr);
                        // The body is parsed twice: org.json reads resultCode, and Gson maps the
                        // same text to the typed response only when that code is 0.
                        if (jsonMain.getInt("resultCode") == 0) {

                            Object object = gson.fromJson(responseStr, CardHolderFamilyInfoResponse.class);
                            String errorMessage = "";
                            if (object instanceof CardHolderFamilyInfoResponse) {

                                CardHolderFamilyInfoResponse cardHolderFamilyInfoResponse = (CardHolderFamilyInfoResponse) object;
                                // The field now points at the server's list, so later
                                // onActivityResult updates edit this new list.
                                memberModelList =cardHolderFamilyInfoResponse.getData();
                                membersAdapter.setMemberModels(memberModelList);
                            }
                            else {
                                //Show Error Message
                                errorMessage = jsonMain.getString("response");
                                showMessage("Refresh Members",errorMessage);

                            }
                        }
                        else {
                            // A non-zero resultCode shows the server's "response" text as the
                            // message.
                            String errorMessage = jsonMain.getString("response");
                            showMessage("Refresh Members",errorMessage);
                        }
                    } else {
                        // For a non-2xx status the raw error body text is shown to the user as-is.
                        String errorMessage = response.errorBody().string();
                        Timber.d(TAG + " [Login] response code :: " + response.code() + ",error response :: " + errorMessage );
                        showMessage("Refresh Members",errorMessage);
                    }


                } catch (IOException | JSONException exception) {
                    exception.printStackTrace();
                    Timber.e(TAG + " [CardHolderFamilyInfo] exception :: " + exception.getLocalizedMessage());
                    showMessage("Refresh Members","Some Exception occured,Please Contact HelpDesk");

                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(TAG + " [CardHolderFamilyInfo] exception :: " + e.getLocalizedMessage());
                    showMessage("Refresh Members","Some Exception occured,Please Contact HelpDesk");

                }
                 finally {
                    // Dismisses the progress dialog on every onResponse path, including after an
                    // exception.
                    if(alertDialog.isShowing())
                        alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the dialog is dismissed first and the exception's own
                // message is shown.
                if(alertDialog.isShowing())
                    alertDialog.dismiss();
                Timber.e(TAG + " [CardHolderFamilyInfo] onFailure exception :: " + t.getLocalizedMessage());
                showMessage("Refresh Members",t.getLocalizedMessage());

            }
        });


    }

}
