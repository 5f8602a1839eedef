/*
 * Handles the reply to a remote-configuration GET. On success it parses the JSON, writes each
 * non-empty field to PrefsStore, passes a server URL to DataFlyerHelper, and marks the shared
 * PriraToManager initialized, firing its init callback the first time only. On a transport failure
 * it retries through the manager up to three times before reporting failure. It reads and writes
 * the manager's initialized flag, initCallback and retryCount directly, so this class and
 * PriraToManager.fetchRemoteConfig share that state.
 */
package com.prirato.sdk.core.config2;

import android.text.TextUtils;

import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.strings.ResourceStrings;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseListener implements JsonRequestHelper.OnRequestListener {

    public final ConfigFetchTask task;

    public ConfigResponseListener(ConfigFetchTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        try {
            DebugLogger.log(ResourceStrings.resolve(""),
                    ResourceStrings.resolve("") + response);
            // A malformed body throws JSONException here, before anything is stored, and lands in
            // the catch below. A body that parses but lacks a field yields "" from optString, and
            // that field is then skipped.
            JSONObject json = new JSONObject(response);
            String dataflyerServerUrl = json.optString(ResourceStrings.resolve(""));
            String eventioAppKey = json.optString(ResourceStrings.resolve(""));
            String eventioDataEndpoint = json.optString(ResourceStrings.resolve(""));
            String umengKey = json.optString(ResourceStrings.resolve(""));
            String firebaseToken = json.optString(ResourceStrings.resolve(""));
            String deepLinkPatterns = json.optString(ResourceStrings.resolve(""));
            String adsPlacementConfig = json.optString(ResourceStrings.resolve(""));

            // Unlike the other fields, this one is also applied to DataFlyerHelper straight away,
            // not only persisted.
            if (!TextUtils.isEmpty(dataflyerServerUrl)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), dataflyerServerUrl);
                DataFlyerHelper.getInstance().setServerUrl(dataflyerServerUrl);
            }
            if (!TextUtils.isEmpty(eventioAppKey)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), eventioAppKey);
            }
            if (!TextUtils.isEmpty(eventioDataEndpoint)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), eventioDataEndpoint);
            }
            if (!TextUtils.isEmpty(umengKey)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), umengKey);
            }
            JSONObject platformConfig = json.optJSONObject(ResourceStrings.resolve(""));
            // This is the one field written even when absent: a missing or non-object value stores
            // "", clearing any earlier copy. The string fields keep their old stored value when
            // the reply omits them.
            if (platformConfig != null) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), platformConfig.toString());
            } else {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), "");
            }

            if (!TextUtils.isEmpty(deepLinkPatterns)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), deepLinkPatterns);
            }

            if (!TextUtils.isEmpty(firebaseToken)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), firebaseToken);
            }

            if (!TextUtils.isEmpty(adsPlacementConfig)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.resolve(""),
                        ResourceStrings.resolve(""), adsPlacementConfig);
            }

            // Only the first success fires onSuccess. If fetchRemoteConfig already set the flag
            // from cached prefs, a fresh reply only updates storage.
            if (!task.manager.initialized) {
                task.manager.initialized = true;
                if (task.manager.initCallback != null) {
                    task.manager.initCallback.onSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure is reported only while the manager is still uninitialized, so a bad reply
            // after a cached or earlier success is silent apart from the stack trace.
            if (!task.manager.initialized) {
                task.manager.initialized = false;
                if (task.manager.initCallback != null) {
                    task.manager.initCallback.onFailed(-1, ResourceStrings.resolve(""));
                }
            }
        }
    }

    @Override
    public void onFail(int statusCode) {
        DebugLogger.log(ResourceStrings.resolve(""),
                ResourceStrings.resolve("") + statusCode);
        // retryCount sits on the manager and nothing here resets it. Trace: failures at counts 0,
        // 1 and 2 each retry and increment, and the failure at count 3 reports, giving four
        // attempts per process.
        if (task.manager.retryCount < 3) {
            task.manager.retryCount++;
            // This queues a new ConfigFetchTask, with a new listener, on ThreadManager rather than
            // retrying inline.
            task.manager.fetchRemoteConfig(task.context);
        } else if (!task.manager.initialized) {
            task.manager.initialized = false;
            if (task.manager.initCallback != null) {
                task.manager.initCallback.onFailed(statusCode, ResourceStrings.resolve(""));
            }
        }
    }

}
