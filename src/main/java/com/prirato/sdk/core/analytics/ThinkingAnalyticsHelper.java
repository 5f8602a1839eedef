/*
 * Wraps the ThinkingAnalytics SDK: init creates the shared SDK instance with auto-tracking,
 * updateUser logs the user in, and track sends events enriched with a user id and country. The
 * user values live in public static fields that start as "unknown". They are filled either by
 * updateUser or lazily from UserInfoStore on the first track call that finds a stored profile.
 * Until init runs, sdk is null, so updateUser does nothing, track builds the JSON but sends
 * nothing, and trackWithProperty only prints the caught exception.
 */
package com.prirato.sdk.core.analytics;

import android.content.Context;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.prirato.sdk.core.bs.AppConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsHelper {


    private static ThinkingAnalyticsHelper instance;
    ThinkingAnalyticsSDK sdk = null;
    TDConfig config = null;
/**
 * Shared by all callers and read by track on every event. The value "unknown" makes track retry
 * the profile lookup.
 */
public  static  String  userId="unknown";
public  static  String  userCountry="unknown";


    public static ThinkingAnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new ThinkingAnalyticsHelper();
        }
        return instance;
    }

    private ThinkingAnalyticsHelper() {

    }

    public void init(Context context) {

        ThinkingAnalyticsSDK.enableTrackLog(false);
        // The config and the SDK are both keyed by the app id from AppConfig.apiConfig and use the
        // same server URL. apiConfig must be set before init, or this line throws.
        config = TDConfig.getInstance(context, AppConfig.apiConfig.getAppId(), "http://event.analytics.example");
        sdk = ThinkingAnalyticsSDK.sharedInstance(context, AppConfig.apiConfig.getAppId(), "http://event.analytics.example");

        // Six automatic event types are enabled: install, start, end, screen view, click and
        // crash.
        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList= new ArrayList<>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);

        sdk.enableAutoTrack(eventTypeList);

        Log.d("PriraTo", " 数数初始化 APPID = " + AppConfig.apiConfig.getAppId());

    }

    /**
     * Before init this does nothing, so the static fields keep their old values. After init they
     * are overwritten, and the SDK login uses the same id.
     */
    public void updateUser(String id, String country) {
        if (sdk != null) {
            Log.d("PriraTo", " 更新数数用户id = " + id + " country = " + country);

            userId=id;
            userCountry=country;
            sdk.login(id);
        }

    }


    /**
     * Sends exactly one property and skips the user_dd and user_country fields that track adds. A
     * null sdk raises a NullPointerException, which is caught and printed.
     */
    public void trackWithProperty(String eventName, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
            sdk.track(eventName, properties);
        } catch (JSONException |NullPointerException e) {
            e.printStackTrace();

        }

    }

    /**
     * Goes through the map overload so that the user fields are still attached.
     */
    public void track(String eventName) {
        track( eventName,new HashMap<String, String>());
    }

    /**
     * The caller's map is modified: user_dd and user_country are written into it, replacing any
     * values under those keys. For example, userId "42" and country "US" add user_dd=42 and
     * user_country=US. While no profile has been stored, every call retries the UserInfoStore
     * lookup.
     */
    public void track(String eventName, Map<String, String> properties) {

        JSONObject eventJson = new JSONObject();
        if (properties == null) {
            properties = new HashMap<>();
        }
        // Load the stored user once if no user has been set yet
if(userId.equals("unknown")){
    UserProfile userProfile = UserInfoStore.loadUserInfo();
    if (userProfile != null) {
        userId=userProfile.userId;
       userCountry= userProfile.countryId;
    }
}

        properties.put("user_dd", userId);
        properties.put("user_country", userCountry);

        if (properties != null && !properties.isEmpty()) {

            try {
                Set<Map.Entry<String, String>> entries = properties.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();

                    // Every entry is copied, including the two user fields added above.
                    eventJson.put(next.getKey(), next.getValue());

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (sdk != null) {
            sdk.track(eventName, eventJson);
        }
    }


}
