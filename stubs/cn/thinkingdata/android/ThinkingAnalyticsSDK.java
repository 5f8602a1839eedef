// Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android.ThinkingAnalyticsSDK): no
// network; events are dropped.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

public class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK instance;
    private String accountId;

    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH
    }

    public static void enableTrackLog(boolean enable) {
    }

    /**
     * Returns one shared instance whatever the appId; the real SDK keeps one instance per appId.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK();
        }
        return instance;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void track(String eventName, JSONObject properties) {
    }
}
