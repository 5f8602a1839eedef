/*
 * Starts the Adjust SDK in production mode with its logging suppressed, and forwards activity
 * resume and pause to it. When attribution changes, it writes the Adjust id and an OpenUDID to
 * Firebase user properties. It also sends one attribution event to ThinkingAnalytics, guarded by a
 * stored preference. trackEvent maps an event name to an Adjust token through a fixed table and
 * drops names the table does not contain.
 */
package com.dalroria.tube.video.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdjustTracker {

    /**
     * The only event names trackEvent will send; any name missing here is ignored.
     */
    private static final HashMap<String, String> eventTokens = new HashMap<String, String>() {{
        //留存（次日）
        put("retention_day1", "ADJUST_EVENT_TOKEN");
    }};

    /**
     * init Adjust sdk
     */
    public static void initAdjust(Application application) {
        // A null application leaves Adjust uninitialised, and later trackEvent calls still go to
        // Adjust.trackEvent.
        if (application == null) {
            return;
        }
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(application, "ADJUST_APP_TOKEN", environment);
        config.setLogLevel(LogLevel.SUPRESS);
        configureCallbacks(config, application);
        Adjust.onCreate(config);
        // Only lifecycle events that happen after this registration reach Adjust.onResume and
        // Adjust.onPause.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    private static void configureCallbacks(AdjustConfig config, Application application) {
        config.setOnAttributionChangedListener(attribution -> reportAttribution(application, attribution));
        config.setOnEventTrackingSucceededListener(adjustEventSuccess -> logEventSuccess(adjustEventSuccess));
        config.setOnEventTrackingFailedListener(adjustEventFailure -> logEventFailure(adjustEventFailure));
    }

    private static void reportAttribution(Application application, AdjustAttribution adjustAttribution) {
        if (adjustAttribution != null) {
            String adjustId = Adjust.getAdid();
            // Set on every attribution callback, under the key exactly as written.
            FirebaseAnalytics.getInstance(application).setUserProperty("appsflyer_device_id", adjustId);
            String openUDID = OpenUDIDClient.getOpenUDID(application);
            FirebaseAnalytics.getInstance(application).setUserProperty("openudid", openUDID);
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("adjustAttribution = " + (adjustAttribution) + ", adid=" + adjustId + ", openUDID=" + openUDID);
            }
            // The preference flag limits the adjust_attr event to once while stored preferences
            // persist; later attribution changes only update the Firebase properties.
            if (!PrefsUtil.getPrefBoolean("adjust_att_report", false)) {
                HashMap<String, String> temp = new HashMap<>();
                temp.put("network", adjustAttribution.network);
                temp.put("trackerName", adjustAttribution.trackerName);
                com.prirato.sdk.core.analytics.ThinkingAnalyticsHelper.getInstance().track("adjust_attr", temp);
                PrefsUtil.savePrefBoolean("adjust_att_report", true);
            }
        }
    }

    private static void logEventSuccess(AdjustEventSuccess adjustEventSuccess) {
        if (adjustEventSuccess != null && LogUtils.debugEnabled) {
            LogUtils.logDebug("adjustEventSuccess=" + adjustEventSuccess);
        }
    }

    private static void logEventFailure(AdjustEventFailure adjustEventFailure) {
        if (adjustEventFailure != null && LogUtils.debugEnabled) {
            LogUtils.logDebug("adjustEventFailure=" + adjustEventFailure);
        }
    }

    /**
     * track event by adjust
     */
    public static void trackEvent(String eventName, Map<String, Object> params) {
        // A null map is treated as having no callback parameters.
        if (params == null) {
            params = new HashMap<>();
        }
        String eventToken = getEventToken(eventName);
        // Unknown or empty names yield a null token, so the method returns without tracking
        // anything.
        if (TextUtils.isEmpty(eventToken)) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("event_token=" + eventToken + ", return!!!");
            }
            return;
        }
        AdjustEvent event = new AdjustEvent(eventToken);

        if (!params.isEmpty()) {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                if (entry != null) {
                    // Values are stringified by concatenation, so Integer 3 becomes "3" and a null
                    // value becomes "null".
                    event.addCallbackParameter(entry.getKey(), "" + entry.getValue());
                }
            }
        }
        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("event_token=" + eventToken + ", extra=" + params);
        }
        Adjust.trackEvent(event);
    }

    /**
     * get event token
     */
    private static String getEventToken(String eventName) {
        String eventToken = null;
        // A null or empty name skips the lookup and returns null.
        if (!TextUtils.isEmpty(eventName)) {
            eventToken = eventTokens.get(eventName);
        }
        return eventToken;
    }

    /**
     * Only resume and pause are forwarded; the other lifecycle methods are left empty.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
