// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.Adjust): no network; attribution answers "Organic".
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * This stub never contacts a server: after onCreate, attribution is always "Organic" and getAdid
 * gives an empty string.
 */
public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.trackerName = "Organic";
        if (config.attributionListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.attributionListener.onAttributionChanged(attribution));
        }
    }

    public static String getAdid() {
        return attribution == null ? null : "";
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && config.successListener != null) {
            // Success is reported at once on the caller's thread here, whereas Adjust reports it
            // only after its server answers.
            config.successListener.onFinishedEventTrackingSucceeded(new AdjustEventSuccess());
        }
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
