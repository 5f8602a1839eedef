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
            DebugLogger.log(ResourceStrings.get(""),
                    ResourceStrings.get("") + response);
            JSONObject json = new JSONObject(response);
            String dataflyerServerUrl = json.optString(ResourceStrings.get(""));
            String eventioAppKey = json.optString(ResourceStrings.get(""));
            String eventioDataEndpoint = json.optString(ResourceStrings.get(""));
            String umengKey = json.optString(ResourceStrings.get(""));
            String firebaseToken = json.optString(ResourceStrings.get(""));
            String deepLinkPatterns = json.optString(ResourceStrings.get(""));
            String adsPlacementConfig = json.optString(ResourceStrings.get(""));

            if (!TextUtils.isEmpty(dataflyerServerUrl)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), dataflyerServerUrl);
                DataFlyerHelper.getInstance().setServerUrl(dataflyerServerUrl);
            }
            if (!TextUtils.isEmpty(eventioAppKey)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), eventioAppKey);
            }
            if (!TextUtils.isEmpty(eventioDataEndpoint)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), eventioDataEndpoint);
            }
            if (!TextUtils.isEmpty(umengKey)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), umengKey);
            }
            JSONObject platformConfig = json.optJSONObject(ResourceStrings.get(""));
            if (platformConfig != null) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), platformConfig.toString());
            } else {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), "");
            }

            if (!TextUtils.isEmpty(deepLinkPatterns)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), deepLinkPatterns);
            }

            if (!TextUtils.isEmpty(firebaseToken)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), firebaseToken);
            }

            if (!TextUtils.isEmpty(adsPlacementConfig)) {
                PrefsStore.getInstance().put(task.context, ResourceStrings.get(""),
                        ResourceStrings.get(""), adsPlacementConfig);
            }

            if (!task.manager.initialized) {
                task.manager.initialized = true;
                task.manager.initCallback.onSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (!task.manager.initialized) {
                task.manager.initialized = false;
                task.manager.initCallback.onFailed(-1, ResourceStrings.get(""));
            }
        }
    }

    @Override
    public void onFail(int statusCode) {
        DebugLogger.log(ResourceStrings.get(""),
                ResourceStrings.get("") + statusCode);
        if (task.manager.retryCount < 3) {
            task.manager.retryCount++;
            task.manager.fetchRemoteConfig(task.context);
        } else if (!task.manager.initialized) {
            task.manager.initialized = false;
            task.manager.initCallback.onFailed(statusCode, ResourceStrings.get(""));
        }
    }

}
