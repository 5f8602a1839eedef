/*
 * Reports a next-day retention event at most once. The first call stores the start of the current
 * local day under w_retention_days. A later call that falls 24 to 48 hours after that midnight
 * sends the w_retention and retention_day1 events. It then sets w_retention_reported so they are
 * not sent again.
 */
package com.dalroria.tube.video.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.prirato.sdk.core.analytics.AnalyticsManager;

public class RetentionTracker {

    private static final List<Integer> dayList = new ArrayList<>();

    static {
        dayList.add(1);
        dayList.add(2);
        dayList.add(3);
        dayList.add(4);
        dayList.add(5);
        dayList.add(6);
        dayList.add(7);
    }

    public static void recordRetention() {
        try {
            long dayStart = PrefsUtil.getPrefLong("w_retention_days", 0L);
            if (dayStart == 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                String date = simpleDateFormat.format(new Date());
                // Formatting to yyyyMMdd and parsing back drops the time of day, so a first call
                // at 15:00 stores that day's 00:00.
                dayStart = simpleDateFormat.parse(date).getTime();
                PrefsUtil.savePrefLong("w_retention_days", dayStart);
            } else {
                // A call at 15:00 the next day is 39 hours after the stored midnight, inside the
                // window. A call two days later is past the window and never reports. The first
                // call only stores the start and never reports.
                if (System.currentTimeMillis() >= dayStart + 24 * 60 * 60 * 1000L && System.currentTimeMillis() < dayStart + 2 * 24 * 60 * 60 * 1000L && !PrefsUtil.getPrefBoolean("w_retention_reported", false)) {
                    AnalyticsManager.getInstance().trackEvent("w_retention");
                    AnalyticsManager.getInstance().trackAppsFlyerEvent("retention_day1");
                    PrefsUtil.savePrefBoolean("w_retention_reported", true);
                }
            }
        } catch (Exception e) {
            Log.e("ActivityUtils", "error : " + e, e);
        }
    }

}
