package com.bralavo.annapurtiatm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralavo.annapurtiatm.BuildConfig;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Creates the Retrofit services (UkApiAccess, WbAuaSeedAccess) for a base URL. All services share
 * one logging interceptor, so a level set on it applies to every service at once, and one client
 * builder, so a timeout set on it applies to services created afterwards.
 */
public class ServiceGenerator {

    private static final String TAG = "ServiceGenerator";

    // Debug builds log whole requests and responses; release builds log nothing.
    private static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(
            BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

    /**
     * Shared and mutable; getOkhttpClientBuilder hands out this same builder, so its changes reach
     * every service created afterwards.
     */
    private static final OkHttpClient.Builder okhttpClientBuilder =
            new OkHttpClient.Builder().addInterceptor(interceptor);

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return createRetrofit(baseUrl, okhttpClientBuilder.build()).create(serviceClass);
    }

    /**
     * Same as createService(serviceClass, baseUrl), with every request carrying
     * "Authorization: Bearer &lt;token&gt;".
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl, final String token) {
        // The token goes on a copy of the shared client, so it never leaks into other services.
        OkHttpClient client = okhttpClientBuilder.build().newBuilder()
                .addInterceptor(chain -> {
                    // header() replaces any Authorization already set instead of adding a second
                    // one. The logging interceptor was added first and runs first, so logs show
                    // the request without this header.
                    Request request = chain.request().newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build();
                    return chain.proceed(request);
                })
                .build();
        return createRetrofit(baseUrl, client).create(serviceClass);
    }

    private static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        // Each call builds a new Retrofit; Retrofit rejects a base URL whose path does not end in
        // "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as screens update views from them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * The same instance every service uses; changing its level changes logging for all of them at
     * once.
     */
    public static HttpLoggingInterceptor getInterceptor() {
        return interceptor;
    }

    public static OkHttpClient.Builder getOkhttpClientBuilder() {
        return okhttpClientBuilder;
    }

    /**
     * Makes sure a TLS 1.2 context can be set up before the first HTTPS call; a failure is only
     * logged, and the calls then use whatever the platform offers.
     */
    public static void initializeSSLContext(Context context) {
        try {
            // Throws NoSuchAlgorithmException when the platform has no TLSv1.2 provider.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments mean the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            // The engine and the context are built only to prove the setup works; neither is kept.
            sslContext.createSSLEngine();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Timber.e(TAG + " initializeSSLContext " + e.getMessage());
        }
    }
}
