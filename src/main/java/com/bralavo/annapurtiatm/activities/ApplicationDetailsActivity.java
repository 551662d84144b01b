/*
 * Shows the installed and latest app versions passed in by the caller, and lets the user fetch the
 * latest build or open the preferences screen. The download button passes the stored "versionUrl"
 * to downloadApp. downloadApp calls UkApiAccess.downloadFile on a service built for the stored
 * "remoteurl", writes the whole body to a file under getFilesDir() and reports the outcome in a
 * Snackbar. The progress dialog from dialogIninit covers the request and is closed at the start of
 * both callbacks.
 */
package com.bralavo.annapurtiatm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bralavo.annapurtiatm.R;
import com.bralavo.annapurtiatm.Utils.ShareUtills;
import com.bralavo.annapurtiatm.api.ServiceGenerator;
import com.bralavo.annapurtiatm.api.UkApiAccess;
import com.bralavo.annapurtiatm.databinding.ActivityApplicationDetailsBinding;
import com.bralavo.annapurtiatm.databinding.CustomProgressDialogBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Shows the app's current version against the latest one the server names (extras
 * applicationName, currentversion, latestVersion), downloads that build into the app's files and
 * opens the Shared Preferences screen.
 */
public class ApplicationDetailsActivity extends AppCompatActivity {

    private static final String TAG = "ApplicationDetailsActivity";
    private ActivityApplicationDetailsBinding binding;
    private CustomProgressDialogBinding customProgressDialogBinding;
    private AlertDialog alertDialog;
    private ShareUtills shareUtills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApplicationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_white);

        shareUtills = ShareUtills.getInstance(this);
        // Builds alertDialog and customProgressDialogBinding, which downloadApp needs, so it has
        // to run before the click listeners are set.
        dialogIninit();

        binding.appName.setText(getIntent().getStringExtra("applicationName"));
        binding.currentVersion.setText("Current Version : " + getIntent().getStringExtra("currentversion"));
        binding.latestVersion.setText("Latest Version : " + getIntent().getStringExtra("latestVersion"));

        binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url is read at tap time, so the value stored most recently is used, not one
                // captured when the screen opened.
                downloadApp(shareUtills.getData("versionUrl"));
            }
        });

        binding.shareddPreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ApplicationDetailsActivity.this, SharedPrefrencesActivity.class));
            }
        });
    }

    /**
     * Downloads the build the last GetVersionDetails named into the app's files, under the name
     * the url ends with.
     */
    private void downloadApp(final String url) {
        customProgressDialogBinding.loadingTxt.setText("Downloading Application, please wait.");
        alertDialog.show();

        UkApiAccess service = ServiceGenerator.createService(UkApiAccess.class, shareUtills.getData("remoteurl"));
        service.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so every branch below, success or failure, leaves the dialog
                // closed.
                alertDialog.dismiss();
                if (response.isSuccessful()) {
                    // The file name is the text after the last '/': "a/b/app.apk" gives "app.apk".
                    // With no '/', lastIndexOf returns -1 and the whole url becomes the name. A
                    // file of the same name is overwritten.
                    File file = new File(getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
                    // bytes() loads the whole body into memory before it is written, and
                    // try-with-resources closes the stream on both success and error.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        outputStream.write(response.body().bytes());
                        Timber.d(TAG + " Application downloaded to " + file.getPath());
                        showSnackBar("Downloaded " + file.getName());
                    } catch (Exception e) {
                        Timber.e(TAG + " While saving the application " + e.getMessage());
                        showSnackBar(e.getMessage());
                    }
                } else {
                    Timber.e(TAG + " Application download failed " + response.code());
                    // For a status outside 2xx nothing is written, and only the code is shown.
                    showSnackBar(response.code() + " : File download failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                alertDialog.dismiss();
                Timber.e(TAG + " Application download failed " + t.getMessage());
                showSnackBar(t.getMessage());
            }
        });
    }

    /**
     * Anchored to the activity's content view, so the message appears on this screen for the long
     * duration.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public void dialogIninit() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
        customProgressDialogBinding = CustomProgressDialogBinding.inflate(getLayoutInflater());
        alertDialogBuilder.setView(customProgressDialogBinding.getRoot());
        alertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.bg_round));
        alertDialogBuilder.setCancelable(false);
        alertDialog = alertDialogBuilder.create();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, and it acts like back; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
