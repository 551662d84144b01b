/*
 * Lists the weeks from the stored ration card family info and lets the user choose which ones to
 * carry on with before opening MemberWeekSubmitActivity. weekSelected starts with every week, then
 * follows the adapter's select and remove callbacks and the Select All and Clear buttons. On
 * confirmation the selection is saved as JSON under "Weeks_Selected" and this screen's intent
 * extras are forwarded. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, lets another screen close this one.
 */
package com.bralavo.annapurtiatm.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.adapter.RationCardWeekAdapter;
import com.bralavo.annapurtiatm.databinding.ActivitySelectWeekBinding;
import com.bralavo.annapurtiatm.interfaces.WeekSelectedListener;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.WeekInfoItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelectWeekActivity extends AppCompatActivity {
    ShareUtills shareUtills;
    String rcNumber;
    String aadhaarNo;
    BroadcastReceiver bClose;

    /**
     * Replaced in onCreate by the list from the stored family info; the adapter and both buttons
     * work on this same list object.
     */
    List<WeekInfoItem>   weekInfoItems  = new ArrayList<>();
    /**
     * Starts as every week, so proceeding without touching the list sends all of them.
     */
    List<WeekInfoItem> weekSelected  = new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectWeekBinding binding = ActivitySelectWeekBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = getApplicationContext();
        shareUtills = ShareUtills.getInstance(context);
        rcNumber = getIntent().getStringExtra("rcNumber");
        aadhaarNo = getIntent().getStringExtra("uid");
        weekInfoItems = shareUtills.getRationCardFamilyInfo().getResponse().getWeekInfo();
        weekSelected.addAll(weekInfoItems);
        RationCardWeekAdapter rationCardWeekAdapter = new RationCardWeekAdapter(this, weekInfoItems, new WeekSelectedListener() {
            @Override
            public void onItemSelected(WeekInfoItem weekInfoItem) {
                weekSelected.add(weekInfoItem);
            }

            @Override
            public void onItemRemoved(WeekInfoItem weekInfoItem) {
                // List.remove(Object) drops only the first entry equal to weekInfoItem.
                weekSelected.remove(weekInfoItem);
            }
        });
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setAdapter(rationCardWeekAdapter);

        binding.bntNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows a toast instead of the confirmation dialog.
                if (!weekSelected.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(SelectWeekActivity.this);
                    alert.setTitle("Annapurti");
                    alert.setMessage("Confirm Members & Week selection and Proceed");
                    alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Only the week list travels through stored data; rcNumber and uid
                            // travel in the forwarded extras.
                            shareUtills.saveData("Weeks_Selected", new Gson().toJson(weekSelected));
                            Intent intent = new Intent(SelectWeekActivity.this, MemberWeekSubmitActivity.class);
                            // rcNumber, uid and the members picked travel on.
                            intent.putExtras(getIntent());
                            startActivity(intent);
                            // Finishing here means pressing back on the next screen does not
                            // return to this one.
                            finish();
                        }
                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } else {
                    Toast.makeText(context, "Please Select Week", Toast.LENGTH_SHORT).show();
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
                // Clears each item's selected flag as well as the list, and redraws so the rows
                // match; the buttons then swap so that only Select All shows.
                for (WeekInfoItem weekInfoItem : weekInfoItems) weekInfoItem.setSelected(false);
                weekSelected.clear();
                rationCardWeekAdapter.notifyDataSetChanged();
                binding.bntAll.setVisibility(View.VISIBLE);
                binding.bntClear.setVisibility(View.GONE);
            }
        });

        binding.bntAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WeekInfoItem weekInfoItem : weekInfoItems) weekInfoItem.setSelected(true);
                weekSelected.clear();
                // The list is cleared before addAll so each week appears exactly once, whatever
                // was chosen before.
                weekSelected.addAll(weekInfoItems);
                rationCardWeekAdapter.notifyDataSetChanged();
                binding.bntAll.setVisibility(View.GONE);
                binding.bntClear.setVisibility(View.VISIBLE);
            }
        });

        bClose = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Only broadcasts with exactly this action close the screen.
        IntentFilter filter = new IntentFilter("com.bralavo.wbekyc.closeActivity");
        registerReceiver(bClose, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate did not reach the registration, so nothing is
        // unregistered that was never registered.
        if (bClose != null) {
            unregisterReceiver(bClose);
        }
    }
}
