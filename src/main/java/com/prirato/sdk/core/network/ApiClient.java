/*
 * Builds, once when the class is first loaded, the single VideoApi instance that callers fetch
 * through getService. Each request passes through HeaderInterceptor and then a body-level logger.
 * Retrofit returns results on the main thread, uses LiveDataCallAdapterFactory for CallLiveData
 * return types, and parses JSON with Gson.
 */
package com.prirato.sdk.core.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prirato.sdk.core.bs.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static VideoApi service;

    static {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(ApiClient::log);
        // BODY level writes headers and full request and response bodies to the debug log under
        // the HttpApi tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        // The callback executor posts results of enqueued calls to the main looper, so UI work can
        // run directly in them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.ApiConfig.getApiBaseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(VideoApi.class);
    }

    private static void log(String s) {
        Log.d("HttpApi", s);
    }

    public static VideoApi getService() {
        return service;
    }
}
