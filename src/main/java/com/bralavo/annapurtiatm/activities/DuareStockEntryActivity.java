/*
 * Edits the received quantity of one stock record passed in by the caller and hands the record
 * back. The record's uom decides which input layout is visible. A change in any of the five fields
 * recomputes the "Stock after entry" line through getDisplayQty. Confirm writes getEnteredQty and
 * getDisplayQty into the record before returning it.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.databinding.ActivityDuareStockEntryBinding;
import com.bralavo.annapurtiatm.models.DuareStockRecord;

import timber.log.Timber;

/**
 * Takes the received quantity of one Duare stock record ("duareStockRecord", at "position" in the
 * caller's list). A record in kilograms (uom 1) is entered as quintals, kilograms and grams; any
 * other unit as full and half packets. Confirm returns RESULT_OK with the record (recQty and
 * displayQty updated) and the same position; Cancel returns nothing.
 */
public class DuareStockEntryActivity extends AppCompatActivity {
    private static final String TAG = "[DuareStockEntryActivity]";
    private static final int UOM_KG = 1;
    ActivityDuareStockEntryBinding binding;
    DuareStockRecord duareStockRecord;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDuareStockEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        duareStockRecord = getIntent().getParcelableExtra("duareStockRecord");
        // Is -1 when the caller passed no position; the value is returned unchanged on Confirm.
        position = getIntent().getIntExtra("position", -1);
        Timber.d(TAG + " product :: " + duareStockRecord.getProductName() + ", uom :: " + duareStockRecord.getUom());

        binding.productName.setText(duareStockRecord.getProductName());
        boolean kilogramModel = duareStockRecord.getUom() == UOM_KG;
        binding.kilogramModelLayout.setVisibility(kilogramModel ? View.VISIBLE : View.GONE);
        binding.packetModelLayout.setVisibility(kilogramModel ? View.GONE : View.VISIBLE);

        // All five fields share one watcher, so a change in any field refreshes the preview line.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showStockAfter();
            }
        };
        binding.quintalsEdt.addTextChangedListener(textWatcher);
        binding.kilogramsEdt.addTextChangedListener(textWatcher);
        binding.gramsEdt.addTextChangedListener(textWatcher);
        binding.fullPacketEdt.addTextChangedListener(textWatcher);
        binding.halfPacketEdt.addTextChangedListener(textWatcher);
        // Called once at start, so the preview shows zero before anything is typed: "0.0 Kg" in
        // kilogram mode and "0 Full, 0 Half" otherwise.
        showStockAfter();

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set on the record before it is put into the result Intent, so
                // the returned record carries the new quantity and its display text.
                duareStockRecord.setRecQty(getEnteredQty());
                duareStockRecord.setDisplayQty(getDisplayQty());
                Intent intent = new Intent();
                intent.putExtra("duareStockRecord", duareStockRecord);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller gets RESULT_CANCELED with no data.
                finish();
            }
        });
    }

    /**
     * The received quantity: kilograms (1 quintal = 100 kg, 1000 g = 1 kg) or packets (a half
     * packet counts 0.5), rounded to 3 decimals.
     */
    private double getEnteredQty() {
        double qty;
        if (duareStockRecord.getUom() == UOM_KG) {
            // Example: 2 quintals, 15 kg and 250 g give 200 + 15 + 0.25 = 215.25. Values are
            // parsed as doubles, so fractions are accepted in every field.
            qty = getValue(binding.quintalsEdt) * 100 + getValue(binding.kilogramsEdt) + getValue(binding.gramsEdt) / 1000;
        } else {
            // Example: 3 full and 1 half give 3.5.
            qty = getValue(binding.fullPacketEdt) + getValue(binding.halfPacketEdt) * 0.5;
        }
        return Util.getScaledDoubleValue(qty, 3);
    }

    private String getDisplayQty() {
        if (duareStockRecord.getUom() == UOM_KG) {
            // Uses the same rounded total as recQty, so the preview and the stored displayQty
            // match it, e.g. "215.25 Kg".
            return getEnteredQty() + " Kg";
        }
        // The cast to long drops any fraction for display: 2.7 entered shows "2 Full", while
        // getEnteredQty counts 2.7.
        return (long) getValue(binding.fullPacketEdt) + " Full, " + (long) getValue(binding.halfPacketEdt) + " Half";
    }

    private void showStockAfter() {
        binding.stockAfter.setText("Stock after entry : " + getDisplayQty());
    }

    /**
     * An empty field counts as 0.
     */
    private double getValue(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        // Text that is not a number makes Double.parseDouble throw NumberFormatException.
        return Double.parseDouble(text);
    }
}
