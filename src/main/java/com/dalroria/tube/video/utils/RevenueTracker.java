/*
 * Accumulates ad revenue per day in private SharedPreferences and reports it to Firebase
 * Analytics. Each trackRevenue call adds to a stored JSON holding a total and an unsent segment,
 * reports the segment once it reaches 0.01, and can report each impression. All of this is gated
 * by a window that starts at the first call and lasts window_day days from remote config, 7 by
 * default. The singleton is created lazily by the holder class.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalroria.tube.video.ui.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirato.sdk.core.config.RemoteConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RevenueTracker {

    private static class SingletonHolder {
        private static final RevenueTracker instance = new RevenueTracker();
    }

    public static RevenueTracker getInstance() {
        return SingletonHolder.instance;
    }

    private RevenueTracker() {

    }


    private final static List<String> cachedKeys = new ArrayList<>();

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences("taichi_plush_ecpm_data", Context.MODE_PRIVATE);
    }

    private Context getContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * A fixed locale keeps the digits stable; the date follows the device clock, so each new day
     * starts a fresh JSON record.
     */
    private String getTodayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.UK).format(new Date());
    }

    private Bundle buildRevenueBundle(double revenue) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        return bundle;
    }

    private JSONObject readRevenue(String key) {
        String str = getPrefs().getString(key, null);
        if (str != null) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing or corrupt stored record both yield an empty object, so totals restart from
        // zero instead of failing.
        return new JSONObject();
    }


    private void saveRevenue(String key, JSONObject jsonObject) {
        getPrefs().edit().putString(key, jsonObject.toString()).apply();
    }


    public void trackRevenue(double revenue) {
        String dateKey = getTodayKey() + "_revenue";
        JSONObject jsonObject = readRevenue(dateKey);

        double total = jsonObject.optDouble("total", 0.0);
        double segment = jsonObject.optDouble("segment", 0.0);

        total += revenue;
        segment += revenue;

        long now = System.currentTimeMillis();
        long startTime = getPrefs().getLong("start", 0);
        long duration = TimeUnit.DAYS.toMillis(7);
        boolean enableAdImpress = false;
        // A null or unparsable config makes the JSONObject constructor throw, which is caught,
        // leaving the 7-day window and impression events off.
        String configStr = RemoteConfig.getInstance().getStringConfig("taichi_ecpm_config", null);
        try {
            JSONObject configJsonObject = new JSONObject(configStr);
            duration = TimeUnit.DAYS.toMillis(configJsonObject.optInt("window_day", 7));
            enableAdImpress = "1".equals(configJsonObject.optString("enable_ad_impress", "0"));
        } catch (Exception e) {
            // missing or invalid config: keep the defaults
        }

        // The first tracked call starts the window; once now - start reaches the duration, calls
        // return before anything is reported or saved, so later revenue is not added to total.
        if (startTime == 0) {
            getPrefs().edit().putLong("start", now).apply();
        } else if ((now - startTime) >= duration) {
            return;
        }

        // Small amounts are batched: three impressions of 0.004 leave segment at 0.004, then
        // 0.008, then 0.012, which is sent and reset to 0.
        if (segment >= 0.01) {
            Bundle bundle = buildRevenueBundle(segment);
            FirebaseAnalytics.getInstance(getContext()).logEvent("Total_Ads_Revenue_001", bundle);
            segment = 0.0;
        }


        if (enableAdImpress) {
            Bundle bundle = buildRevenueBundle(revenue);
            FirebaseAnalytics.getInstance(getContext()).logEvent("Ad_Impression_Revenue", bundle);
        }


        try {
            jsonObject.put("segment", segment);
            jsonObject.put("total", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saving after reporting stores the reset segment and the new total together; apply writes
        // asynchronously.
        saveRevenue(dateKey, jsonObject);
    }
}
