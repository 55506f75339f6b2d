/*
 * Keeps one Retrofit instance in a static field. It rebuilds the instance whenever
 * ApplicationConstant's baseUrl differs from the one it was built with, so a changed address takes
 * effect on the next getClient call.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the company's API server. Answers are handed back on the main thread.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = ApplicationConstant.INSTANCE.baseUrl;
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Each callback is posted through a Handler on the main looper, which is what puts
            // answers on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
