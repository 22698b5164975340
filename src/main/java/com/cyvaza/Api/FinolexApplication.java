/*
 * Keeps the running Application in a static field from onCreate and builds the Retrofit
 * ApiInterface on the first getmAPIService call, caching it on that instance. getmAPIService
 * therefore needs onCreate to have run first. It reads the base-URL property only once per
 * Application, so a change made after the first call is not seen.
 */
package com.cyvaza.Api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cyvaza.Utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application. It creates the backend client on first use, against Constants.base_url
 * or, when the system property "cyvaza.base_url" is set, against that address.
 */
public class FinolexApplication extends Application {
    private static FinolexApplication mInstance;
    private ApiInterface mAPIService;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static FinolexApplication getInstance() {
        return mInstance;
    }

    public static ApiInterface getmAPIService() {
        if (mInstance.mAPIService == null) {
            String baseUrl = System.getProperty("cyvaza.base_url", Constants.base_url);
            // Retrofit wants a base URL that ends in "/"; callbacks are handed to the main thread.
            mInstance.mAPIService = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return mInstance.mAPIService;
    }
}
