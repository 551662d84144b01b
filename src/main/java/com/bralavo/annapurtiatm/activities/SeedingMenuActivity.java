/*
 * Entry menu for seeding work: one button opens ration card entry and pendingCards opens the
 * pending-cards report. Each screen is started with a plain startActivity on the application
 * context. No result is awaited, and this menu stays underneath as the back target.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.databinding.ActivitySeedingMenuBinding;

/**
 * Seeding menu: Beneficiary Verification opens the ration card entry, Pending Cards the pending-cards
 * report.
 */
public class SeedingMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySeedingMenuBinding binding = ActivitySeedingMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        binding.benificiaryVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RationCardEntryActivity.class));
            }
        });
    }

    /**
     * Takes a View argument and is not wired in onCreate, which matches the signature an
     * android:onClick attribute needs.
     */
    public void pendingCards(View view) {
        startActivity(new Intent(getApplicationContext(), PendingCardsReportActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back, returning to whichever screen opened this menu.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
