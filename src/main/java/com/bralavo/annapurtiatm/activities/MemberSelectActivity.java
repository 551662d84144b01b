/*
 * Turns the ration-card family stored in ShareUtills into a list of MemberDetails shown by
 * RationCardMembersAdapter. The adapter's select and remove callbacks, plus Select All and Clear,
 * keep membersSelected in step with the checked rows. Next scans the whole family, not only the
 * chosen members, for suspension flags. It then shows the red and yellow warnings one after
 * another through showMessage. Only after the last warning is acknowledged are the selection and
 * the incoming extras forwarded to SelectWeekActivity.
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
import com.bralavo.annapurtiatm.adapter.RationCardMembersAdapter;
import com.bralavo.annapurtiatm.databinding.ActivityMemberSelectBinding;
import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.interfaces.RationCardFamilySelectedListener;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the operator pick one or more ration-card members, warns about suspended or flagged
 * members, then moves on to SelectWeekActivity. It also closes when the
 * "com.bralavo.wbekyc.closeActivity" broadcast arrives.
 */
public class MemberSelectActivity extends AppCompatActivity {
    ActivityMemberSelectBinding binding;
    RationCardMembersAdapter rationCardMembersAdapter;
    BroadcastReceiver bClose;
    private Context context;
    /**
     * Holds the chosen rows in the order they were picked; this list is saved and forwarded, not
     * the full memberDetails.
     */
    List<MemberDetails> membersSelected = new ArrayList<>();
    /**
     * One entry per family member, built in onCreate; the adapter displays this same list, so
     * changing its selected flags changes the rows.
     */
    List<MemberDetails> memberDetails;

    List<MembersItem> membersItems = new ArrayList<>();
    List<MembersItem> nonNomineeMembers = new ArrayList<>();
    ShareUtills shareUtills;
    String rcNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The application context is stored and used later for the "Please Select Member" toast.
        shareUtills = ShareUtills.getInstance(context = getApplicationContext());
        rcNumber = getIntent().getStringExtra("rcNumber");
        // Both callers store the family found (Ration_Card_Family_Info) before starting this screen.
        membersItems = shareUtills.getRationCardFamilyInfo().getResponse().getMembers();
        memberDetails = new ArrayList<>();
        for (MembersItem membersItem : membersItems) {
            MemberDetails member = new MemberDetails();
            member.setRcno(membersItem.getCardNo());
            // The member's serial number becomes its memberId as a string.
            member.setMemberId(String.valueOf(membersItem.getSlno()));
            member.setMemberNameEn(membersItem.getMembernameEng());
            member.setRelation(membersItem.getRelation());
            member.setUid(membersItem.getUid());
            member.setMobile(membersItem.getMobileNo());
            memberDetails.add(member);
        }
        rationCardMembersAdapter = new RationCardMembersAdapter(this, memberDetails, new RationCardFamilySelectedListener() {

            @Override
            public void onItemSelected(MemberDetails member) {
                membersSelected.add(member);
            }

            @Override
            public void onItemRemoved(MemberDetails member) {
                membersSelected.remove(member);
            }


        });
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setAdapter(rationCardMembersAdapter);
        binding.bntNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!membersSelected.isEmpty()) {
                    String redFlagMessage = "";
                    String yellowFlagMessage = "";
                    StringBuilder redFlagList = new StringBuilder();
                    StringBuilder yellowFlaggedList = new StringBuilder();
                    for (MembersItem membersItem : membersItems) {
                        // "S" puts a member in the deactivated list and "Y" in the verification
                        // list; any other flag adds no warning.
                        if (membersItem.getSuspensionFlag().equalsIgnoreCase("S")) {
                            redFlagList.append(membersItem.getMembername());
                            redFlagList.append(",");
                        } else if (membersItem.getSuspensionFlag().equalsIgnoreCase("Y")) {
                            yellowFlaggedList.append(membersItem.getMembername());
                            yellowFlaggedList.append(",");
                        }
                    }

                    if (redFlagList.length() > 0) {
                        String memberList = redFlagList.toString();
                        // Drops the trailing comma, so "Asha,Ravi," becomes "Asha,Ravi" inside the
                        // brackets.
                        memberList = memberList.substring(0, memberList.length() - 1);
                        redFlagMessage = "Members [" + memberList + "] are Deactivated,Please do e-KYC";
                    }
                    if (yellowFlaggedList.length() > 0) {
                        String memberList = yellowFlaggedList.toString();
                        memberList = memberList.substring(0, memberList.length() - 1);
                        yellowFlagMessage = "Members [" + memberList + "] are flagged for verification,Please do e-KYC";
                    }
                    // An empty string means there is no warning of that kind; with both empty,
                    // showMessage goes straight on to the week selection.
                    showMessage("Member Status", redFlagMessage, yellowFlagMessage);
                } else {
                    Toast.makeText(context, "Please Select Member", Toast.LENGTH_SHORT).show();
                }

            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.bntClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the selected flag on every row, because the adapter draws its checkboxes
                // from these objects.
                for (MemberDetails member : memberDetails) {
                    member.setSelected(false);
                }
                membersSelected.clear();
                rationCardMembersAdapter.notifyDataSetChanged();
                binding.bntAll.setVisibility(View.VISIBLE);
                binding.bntClear.setVisibility(View.GONE);

            }
        });
        binding.bntAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });


        bClose = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter("com.bralavo.wbekyc.closeActivity");
        // Paired with the unregister in onDestroy; this lets another screen close this one with a
        // broadcast.
        registerReceiver(bClose, filter);
    }

    public void selectAll() {
        // Cleared first so members already picked one by one are not added a second time.
        membersSelected.clear();
        for (MemberDetails member : memberDetails) {
            member.setSelected(true);
            membersSelected.add(member);
        }
        rationCardMembersAdapter.notifyDataSetChanged();
        binding.bntAll.setVisibility(View.GONE);
        binding.bntClear.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bClose != null) {
            unregisterReceiver(bClose);
        }
    }


    // Shows the red-flag message first, then the yellow-flag one; with neither left, moves on to submission.
    public void showMessage(String title, String redFlagMessage, String yellowFlagMessage) {
        String message;
        if (redFlagMessage.length() > 0) {
            message = redFlagMessage;
            redFlagMessage = "";
        } else if (yellowFlagMessage.length() > 0) {
            message = yellowFlagMessage;
            yellowFlagMessage = "";
        } else {
            // The selection is saved as JSON under "Members_Selected" and travels on, with rcNumber
            // and uid, to the week selection.
            shareUtills.saveData("Members_Selected", new Gson().toJson(membersSelected));
            Intent intent = new Intent(MemberSelectActivity.this, SelectWeekActivity.class);
            // Copies every extra this screen received, including rcNumber, onto the next screen's
            // intent.
            intent.putExtras(getIntent());
            Bundle bundle = new Bundle();
            // membersSelected is always created as an ArrayList, so the cast holds.
            bundle.putParcelableArrayList("memberDetails", (ArrayList<? extends Parcelable>) membersSelected);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);

        // Worked example: with both warnings set, the first call shows the red one and queues ("",
        // yellow). OK shows the yellow one and queues ("", ""). The next OK opens
        // SelectWeekActivity.
        String finalRedFlagMessage = redFlagMessage;
        String finalYellowFlagMessage = yellowFlagMessage;
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showMessage(title, finalRedFlagMessage, finalYellowFlagMessage);

            }
        });

        alert.show();
    }
}
