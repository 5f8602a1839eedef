/*
 * Wraps the AppLog SDK: init configures and starts it once, and the track methods turn event names
 * and string maps into AppLog events. Any exception during init is printed and swallowed, which
 * leaves AppLog uninitialised.
 */
package com.prirato.sdk.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogHelper {

    public static void init(Context context) {

        try {
            // The app id and app name come from string resources, and the channel is fixed to
            // googleplay. Auto start and A/B config are turned on, and H5 collection is turned
            // off.
            InitConfig config = new InitConfig(context.getString(R.string.shushuo_aid), "googleplay");
            config.setAppName(context.getString(R.string.shushuo_appname));
            config.setUriConfig(1);
            config.setEnablePlay(true);
            config.setH5CollectEnable(false);
            config.setAutoStart(true);
            config.setAbEnable(true);
            AppLog.init(context, config);
            // Only the A/B config callback does anything: it logs a debug line when remote A/B
            // config arrives. The other callbacks are empty.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String s, String s1, String s2) {
                }

                @Override
                public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {
                }

                @Override
                public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
                }

                @Override
                public void onRemoteAbConfigGet(boolean b, JSONObject abTestResponse) {
                    LogUtils.logDebug(" ab init ok!!!");
                }

                @Override
                public void onAbVidsChange(String s, String s1) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null or empty map still sends the event, with an empty JSON object. For example, {a=1, b=}
     * yields {"a":"1"}. A JSONException stops the copying, and the entries copied so far are still
     * sent.
     */
    public static void trackEvent(Context context, String eventName, Map<String, String> properties) {
        JSONObject eventJson = new JSONObject();

        // Only entries with a non-empty key and value are reported
        if (properties != null && !properties.isEmpty()) {

            try {
                Set<Map.Entry<String, String>> entries = properties.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (next != null && !TextUtils.isEmpty(next.getKey())
                            && !TextUtils.isEmpty(next.getValue())) {
                        eventJson.put(next.getKey(), next.getValue());
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.onEventV3(eventName, eventJson);
    }

    /**
     * Sends the event with no property object at all.
     */
    public static void trackEventSimple(Context context, String eventName) {
        AppLog.onEventV3(eventName);
    }

}
