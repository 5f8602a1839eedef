package com.prirato.sdk.core.request;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters and headers of exchange requests, and the values that the placeholders of
 * tracker URLs stand for.
 */
public class RequestParams {

    public static String build(Context context) {
        return new Uri.Builder()
                .appendQueryParameter("pkg", context.getPackageName())
                .appendQueryParameter("os", "android")
                .appendQueryParameter("osv", Build.VERSION.RELEASE)
                .build().getEncodedQuery();
    }

    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("x-openrtb-version", "2.5");
        return headers;
    }

    // The placeholders are hidden strings, blank here, so each stands for a blank value.

    public String valueForPlaceholderA() {
        return "";
    }

    public String valueForPlaceholderB() {
        return "";
    }

    public String valueForPlaceholderC() {
        return "";
    }

    public String valueForPlaceholderD() {
        return "";
    }

    public String valueForPlaceholderE() {
        return "";
    }

    public String valueForPlaceholderF() {
        return "";
    }

    public String valueForPlaceholderG() {
        return "";
    }
}
