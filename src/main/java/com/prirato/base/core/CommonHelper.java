/*
 * Builds the common parameters sent to the backend, and the backend URLs, each formed by appending
 * a path to the configured API base URL.
 */
package com.prirato.base.core;

import android.content.Context;
import android.os.Build;

import com.prirato.base.PriraTo;
import com.prirato.sdk.core.bs.AppConfig;

import java.util.HashMap;
import java.util.Locale;

public class CommonHelper {

    /**
     * The device and session fields that go with every request to the backend.
     */
    public static HashMap<String, Object> generateBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", PriraTo.getAppId());
        params.put("user_id", PriraTo.getUserId());
        params.put("country", PriraTo.getCountryCode());
        params.put("language", Locale.getDefault().getLanguage());
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("model", Build.MODEL);
        // The timestamp is in milliseconds since the epoch and is taken on each call, so maps
        // built at different times differ in it.
        params.put("timestamp", System.currentTimeMillis());
        // With a null context the map simply lacks "package"; the other fields come from the
        // session and the device.
        if (context != null) {
            params.put("package", context.getPackageName());
        }
        return params;
    }

    public static String getROXConfigUrl(Context context) {
        return AppConfig.ApiConfig.getApiBaseUrl() + "config";
    }

    public static String getROXEventUrl(Context context) {
        return AppConfig.ApiConfig.getApiBaseUrl() + "event";
    }

    /**
     * The backend address for a path of the API.
     */
    public static String getCustomDomain(Context context, String path) {
        // A null path yields the bare base URL. No slash is inserted, so path "event" is appended
        // directly after the base URL.
        return AppConfig.ApiConfig.getApiBaseUrl() + (path == null ? "" : path);
    }
}
