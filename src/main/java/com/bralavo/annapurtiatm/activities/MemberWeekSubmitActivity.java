/*
 * Shows the members handed in by the launching screen as a selectable list and keeps the one the
 * user picks in selectedMember through the adapter's callbacks. Pressing Next calls proceedFurther
 * only once a member is chosen. It forwards the card number, entitlement list, shop details and
 * that member to either the biometric Aadhaar screen or the products screen. A receiver registered
 * in onCreate and unregistered in onDestroy lets other screens close this one by broadcast.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.adapter.RationCardSelectedMembersAdapter;
import com.bralavo.annapurtiatm.databinding.ActivityMemberWeekSubmitBinding;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;
import com.bralavo.annapurtiatm.interfaces.RationCardFamilySelectedListener;
import com.bralavo.annapurtiatm.roomRelations.MemberWithRelation;

import java.util.ArrayList;
import java.util.List;

public class MemberWeekSubmitActivity extends AppCompatActivity {

    /**
     * proceedFurther resets this to false before putting it in either intent, so the next screen
     * receives false.
     */
    boolean isPortableCard = false;
    private Context context;
    /**
     * Set by the adapter's select callback and cleared by its remove callback; null means nothing
     * is chosen, which the Next handler checks before proceedFurther dereferences it.
     */
    private MemberDetails selectedMember;
    private ShareUtills shareUtills;
    boolean isAllmembersSeeded = true;
    List<MemberDetails> memberDetails;
    List<MemberWithRelation> memberWithRelations;
    String rcNumber;
    FpsDetails fpsDetails;
    /**
     * The empty list is replaced in onCreate by the intent extra, which is null when the launching
     * intent carries no "entitlementDetails".
     */
    List<ReceiveEntitlementDetails> entitlementModelList = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    BroadcastReceiver bClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMemberWeekSubmitBinding binding = ActivityMemberWeekSubmitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = getApplicationContext();
        // These extras are read once here and stored in fields that proceedFurther forwards later.
        rcNumber =getIntent().getStringExtra("rcNumber");
        memberDetails = getIntent().getParcelableArrayListExtra("memberDetails");
        entitlementModelList = getIntent().getParcelableArrayListExtra("entitlementDetails");
        fpsDetails =  getIntent().getParcelableExtra("fpsDetails");

        shareUtills = ShareUtills.getInstance(context);

        // Only the latest selection is kept: each select overwrites selectedMember, and a removal
        // clears it regardless of which member was removed.
        RationCardSelectedMembersAdapter rationCardWeekAdapter = new RationCardSelectedMembersAdapter(this, memberDetails, new RationCardFamilySelectedListener() {
            @Override
            public void onItemSelected(MemberDetails membersItem) {
                selectedMember = membersItem;
            }

            @Override
            public void onItemRemoved(MemberDetails membersItem) {
                selectedMember = null;
            }
        });

        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setAdapter(rationCardWeekAdapter);

        binding.bntNext.setOnClickListener(view -> {
            //Check for Selected Member
            if (selectedMember == null) {
                Toast.makeText(context, "Please Select Member", Toast.LENGTH_SHORT).show();
            } else {
                    isAllmembersSeeded = true;
                    if (isAllmembersSeeded)
                        proceedFurther();
                    else {
                        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MemberWeekSubmitActivity.this);
                        alert.setTitle("Annapurti");
                        alert.setMessage("Please get all member seeded to continue getting uninterrupted ration");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                proceedFurther();
                            }
                        });
                        alert.show();
                    }
            }
        });


        binding.btnBack.setOnClickListener(view -> {
            finish();
        });

        //close activity receiver
        bClose=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Any broadcast with this action finishes this activity, so a later screen in the flow can
        // close it.
        IntentFilter iFil=new IntentFilter("com.bralavo.wbekyc.closeActivity");
        registerReceiver(bClose,iFil);

    }

    /**
     * Counts members with a non-null UID as authMembers, e.g. 4 members of whom 3 have a UID gives
     * 3; only the products intent carries this count.
     */
    public void proceedFurther() {
        Intent intent;
        int nomineeFlag = 0;
        int authMembers = 0;
        isPortableCard = false;
        for (int i = 0; i < memberDetails.size(); i++) {
            if (memberDetails.get(i).getUid() != null) {
                authMembers = authMembers + 1;
            }
        }

        // Both a UID and member id "1" route to biometric Aadhaar authentication; a member with id
        // "2" and a UID, or any member without a UID, goes to the products screen with bioFlag
        // "0".
        if (selectedMember.getUid() != null && selectedMember.getMemberId().equals("1")) {
            intent = new Intent(this, RationBioAadhaarAuthActivity.class);
            intent.putExtra("nomineeFlag", nomineeFlag);
            intent.putExtra("isPortableCard", isPortableCard);
            intent.putExtra("rcNumber", rcNumber);
            Bundle bundle = new Bundle();
            // The cast is needed because putParcelableArrayList takes an ArrayList while the field
            // is declared as List.
            bundle.putParcelableArrayList("entitlementDetails", (ArrayList<? extends Parcelable>) entitlementModelList);
            bundle.putParcelable("memberDetails", selectedMember);
            bundle.putParcelable("fpsDetails", fpsDetails);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here means going back from the next screen does not return to this
            // selection list.
            finish();
        } else {
            intent = new Intent(this, RationProductsActivity.class);
            intent.putExtra("txnType", "2"); //txTypeId
            intent.putExtra("bioFlag", "0");
            intent.putExtra("nomineeFlag", nomineeFlag);
            intent.putExtra("isPortableCard", isPortableCard);
            intent.putExtra("authMembers", authMembers);
            intent.putExtra("rcNumber", rcNumber);
            Bundle bundle = new Bundle();
            bundle.putParcelable("memberDetails", selectedMember);
            bundle.putParcelableArrayList("entitlementDetails", (ArrayList<? extends Parcelable>) entitlementModelList);
            bundle.putParcelable("fpsDetails",fpsDetails);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by a null check before unregistering.
        if(bClose!=null)
            unregisterReceiver(bClose);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes this activity first, then the search screen is
        // started with CLEAR_TOP so an instance already in the task is reached by clearing the
        // activities above it.
        Intent intent = new Intent(this, RationCardSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
