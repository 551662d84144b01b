package com.bralavo.annapurtiatm.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class APIHelper {

    private static final String TAG = "APIHelper";

    /**
     * Enqueues the call and, when it fails without a response (network error, timeout), sends a
     * fresh copy up to `retries` more times. The callback hears only the final outcome: the first
     * response, whatever its HTTP code, or the last failure.
     */
    public static <T> void enqueueWithRetry(Call<T> call, final int retries, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            // One counter for all attempts: the same callback object is handed to every clone, so
            // the count keeps running across retries instead of restarting.
            private int retryCount = 0;

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (retryCount < retries && !call.isCanceled()) {
                    retryCount++;
                    Timber.w(TAG + " retry " + retryCount + "/" + retries + " after :: " + t.getMessage());
                    // A Call runs only once, so each retry needs a clone; with retries 2 the
                    // request goes out at most three times.
                    call.clone().enqueue(this);
                } else {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
