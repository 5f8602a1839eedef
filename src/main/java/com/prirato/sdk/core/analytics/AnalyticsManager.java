/*
 * Sends each app event to analytics back ends: the AppLog helper, the ThinkingAnalytics helper,
 * and, for attribution events, AppsFlyer and AdjustTracker. init must run first so that both
 * helpers are set up before any event is tracked. The user-aware methods read the stored
 * UserProfile on every call and add user fields to the AppLog properties, while
 * ThinkingAnalyticsHelper attaches its own user fields. Three of the methods catch and print any
 * exception, so a failing back end does not reach their callers.
 */
package com.prirato.sdk.core.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.utils.AdjustTracker;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    private AnalyticsManager() {

    }

    /**
     * Lazily created singleton. The null check is repeated inside the synchronized createInstance,
     * so only one instance is ever stored.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
    }

    public void init(Context context) {
        AppLogHelper.init(context);
        ThinkingAnalyticsHelper.getInstance().init(BaseApplication.getApp());
    }

    /**
     * ThinkingAnalyticsHelper.track writes user_dd and user_country into this same map. The stored
     * profile then overwrites user_country and adds user_id, so AppLog receives all three keys
     * along with the caller's keys.
     */
    public void trackEventWithProperties(String eventName, Map<String, String> properties) {

        try {

            ThinkingAnalyticsHelper.getInstance().track(eventName, properties);

            UserProfile userProfile = UserInfoStore.loadUserInfo();
            if (userProfile != null) {
                properties.put("user_id", userProfile.userId);
                properties.put("user_country", userProfile.countryId);
            }

            AppLogHelper.trackEvent(App.getAppContext(), eventName, properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ThinkingAnalytics always gets the event. AppLog gets a user_id property only when a stored
     * profile exists; otherwise the event is sent without properties.
     */
    public void trackEvent(String eventName) {

        try {

            ThinkingAnalyticsHelper.getInstance().track(eventName);

            Map<String, String> properties = new HashMap<>();

            UserProfile userProfile = UserInfoStore.loadUserInfo();
            if (userProfile != null) {
                properties.put("user_id", userProfile.userId);
                AppLogHelper.trackEvent(App.getAppContext(), eventName, properties);
            } else {
                AppLogHelper.trackEventSimple(App.getAppContext(), eventName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Not wrapped in try/catch. AppLog always uses the key entry_point, while ThinkingAnalytics
     * uses entryKey when it is non-empty. For example, ("open", "source", "push") sends
     * {entry_point: push} to AppLog and {source: push} to ThinkingAnalytics, without the user
     * fields that track adds.
     */
    public void trackEntryPoint(String eventName, String entryKey, String entryValue) {
        Map<String, String> properties = new HashMap<>();

        properties.put("entry_point", entryValue);

        AppLogHelper.trackEvent(App.getAppContext(), eventName, properties);

        if (entryKey != null && !entryKey.isEmpty()) {
            ThinkingAnalyticsHelper.getInstance().trackWithProperty(eventName, entryKey, entryValue);
        } else {
            ThinkingAnalyticsHelper.getInstance().trackWithProperty(eventName, "entry_point", entryValue);
        }
    }


    /**
     * Sends the event with no parameters to both attribution trackers, AppsFlyer first.
     */
    public void trackAppsFlyerEvent(String eventName) {
        AppsFlyerLib.getInstance().trackEvent(App.getAppContext(), eventName, null);
        AdjustTracker.trackEvent(eventName, null);
    }

    public void trackAppsFlyerEventWithParams(String eventName, Map<String, Object> properties) {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.getAppContext(), eventName, properties);
        AdjustTracker.trackEvent(eventName, properties);
    }

    /**
     * AppLog copies the map before ThinkingAnalyticsHelper.track adds user_dd and user_country to
     * it. As a result only ThinkingAnalytics receives those keys, and no user_id is added.
     */
    public void trackEventAll(String eventName, Map<String, String> properties) {

        try {
            AppLogHelper.trackEvent(App.getAppContext(), eventName, properties);
            ThinkingAnalyticsHelper.getInstance().track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
