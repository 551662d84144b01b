/*
 * Gathers device, login and configuration values into label/value rows and shows them in a list.
 * The values come from settings stored through ShareUtills, the decoded login data, the platform,
 * Util helpers and an optional parcelable FpsDetails extra. Rows appear in the order they are
 * added, and some are added only when their source is present.
 */
package com.bralavo.annapurtiatm.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.Utils.Util;
import com.bralavo.annapurtiatm.adapter.SharedPrefAdapter;
import com.bralavo.annapurtiatm.databinding.ActivitySharedPrefrencesBinding;
import com.bralavo.annapurtiatm.entity.FpsDetails;
import com.bralavo.annapurtiatm.models.RationCardHolderLogin.RationLoginTokenDecoded;
import com.bralavo.annapurtiatm.models.SharedPrefModel;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefrencesActivity extends AppCompatActivity {

    private ActivitySharedPrefrencesBinding binding;
    private ShareUtills shareUtills;
    private List<SharedPrefModel> sharedPrefModelList = new ArrayList<>();
    private SharedPrefAdapter sharedPrefAdapter;
    private RationLoginTokenDecoded rationCardLoginDecoded;
    /**
     * Tag for the log lines this screen writes.
     */
    private static String TAG = "SharedPrefrencesActivity";
    FpsDetails fpsDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharedPrefrencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);
        shareUtills = ShareUtills.getInstance(this);
        rationCardLoginDecoded = shareUtills.getRationCardLoginDecodedData();

        fpsDetails = getIntent().getParcelableExtra("fpsDetails");

        // The last patch label is set only when a non-empty date is stored; otherwise it keeps the
        // text from the layout.
        if (shareUtills.getData("LAST_PATCH_DATE") != null && !shareUtills.getData("LAST_PATCH_DATE").isEmpty()) {
            binding.lastPatch.setText("LAST PATCH AT " + shareUtills.getData("LAST_PATCH_DATE"));
        }

        sharedPrefModelList.add(new SharedPrefModel("Model", Build.MODEL));

        // The Office Id and Shop Name rows are added only when decoded login data is stored.
        if (rationCardLoginDecoded != null) {
            sharedPrefModelList.add(new SharedPrefModel("Office Id", rationCardLoginDecoded.getOfficeId()));
            sharedPrefModelList.add(new SharedPrefModel("Shop Name", rationCardLoginDecoded.getShopName()));
        }

        String logintype = shareUtills.getData("loginType");
        // The remote URL row appears only when the login type is empty or "DEALER".
        if (logintype.isEmpty() || logintype.equals("DEALER")) {


            sharedPrefModelList.add(new SharedPrefModel("Remote Url", shareUtills.getData("remoteurl")));

        }

        sharedPrefModelList.add(new SharedPrefModel("eKyc Url", shareUtills.getData("ekycUrl")));

        sharedPrefModelList.add(new SharedPrefModel("Upload Url", shareUtills.getData("uploadURL")));

        sharedPrefModelList.add(new SharedPrefModel("Download Url", shareUtills.getData("downloadURL")));

        sharedPrefModelList.add(new SharedPrefModel("Device Id", Util.getDeviceId(this)));
        Log.d(TAG, "Device Id  : " + Util.getDeviceId(this));

        sharedPrefModelList.add(new SharedPrefModel("App Version", Util.getVersionName(this)));

        sharedPrefModelList.add(new SharedPrefModel("Mac Id", Util.getMacAddress(this)));

        // fpsDetails comes from the "fpsDetails" extra; when that extra is absent, both FPS rows
        // are left out.
        if (fpsDetails != null) {

            sharedPrefModelList.add(new SharedPrefModel("FpsCode", fpsDetails.getFpsCode()));
            sharedPrefModelList.add(new SharedPrefModel("passWord", fpsDetails.getFpspwd()));
        }

        // The adapter is created once every row has been added, so it receives the complete list.
        sharedPrefAdapter = new SharedPrefAdapter(this, sharedPrefModelList);
        binding.preferenceRCV.setAdapter(sharedPrefAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed; any other item is passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
