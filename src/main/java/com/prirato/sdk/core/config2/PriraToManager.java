/*
 * Process-wide singleton that holds runtime identity fields and coordinates start-up, remote
 * configuration and event upload. init4 starts an optional event library, loads local config, sets
 * up DataFlyerHelper, then calls fetchRemoteConfig. That call may mark the manager initialized
 * from cached prefs before queuing a ConfigFetchTask, whose listener updates the same flag,
 * callback and retryCount. trackEvent builds a body on ThreadManager and hands it to
 * postWithRetryCallback, which, like postWithRetry, counts attempts per hashed body in the shared
 * retryCounts map. Several getters read PrefsStore lazily and cache the result in a field.
 */
package com.prirato.sdk.core.config2;

import com.prirato.sdk.core.util.HashUtil;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.EventCallback;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequest2;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.util.ConfigLoader;
import com.prirato.sdk.core.net.RequestUrlBuilder;
import com.prirato.sdk.core.strings.ResourceStrings;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.PrefsStore;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriraToManager {
    /**
     * Assigned once by getInstance and returned by every later call.
     */
    public static PriraToManager instance;
    public Context appContext;
    public String channelId;
    public String userId;
    public String customTag;
    public String appKey;
    public String sessionId;
    public String advertisingId;
    public String installReferrer;
    public boolean debugEnabled;
    public EventCallback eventCallback;
    public final String logTag = ResourceStrings.resolve("");
    public String deviceUuid;
    /**
     * Set true either by fetchRemoteConfig from cached prefs or by ConfigResponseListener on the
     * first parsed reply. Once it is true, later config failures are no longer reported to
     * initCallback.
     */
    public boolean initialized;
    public InitCallback initCallback;
    /**
     * Config-fetch retries for the whole process. ConfigResponseListener retries while this is
     * below 3.
     */
    public int retryCount = 0;
    /**
     * Map behind the synchronized retryCounts wrapper. Both post methods use only the wrapper.
     */
    public HashMap<String, Integer> retryCountsBacking;
    // send attempts per hashed request body
    public Map<String, Integer> retryCounts = Collections.synchronizedMap(retryCountsBacking = new HashMap<>());

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each creating one.
     */
    public static PriraToManager getInstance() {
        if (instance == null) {
            synchronized (PriraToManager.class) {
                if (instance == null) {
                    instance = new PriraToManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expects appContext to be set first. Steps run in sequence (event library, local config,
     * DataFlyerHelper), and the remote fetch is queued last.
     */
    public void init4() {
        try {
            // Class.forName throws rather than returning null when the class is absent. The catch,
            // not the null test, therefore skips the event library; start-up then continues.
            Class<?> aClass = Class.forName(ResourceStrings.resolve(""));
            if (aClass != null) {
                EventIoHolder.createHolder(EventIoConfigFactory
                        .toBuilder((Application) appContext.getApplicationContext())
                        .build()).fire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConfigLoader.loadConfig(appContext);

        DataFlyerHelper.getInstance().init(appContext);

        fetchRemoteConfig(appContext);
    }

    /**
     * Joins the Settings.System value read below, or a random UUID when that value is empty, with
     * the package name, then hashes the result.
     */
    public String generateDeviceId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String androidId = Settings.System.getString(contentResolver,
                ResourceStrings.resolve(""));
        // With this fallback, each call yields a different id unless the caller stores the first
        // one.
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        String host = context.getPackageName();
        String url = RequestUrlBuilder.startUrl(androidId)
                .append(ResourceStrings.resolve(""))
                .append(host).toString();

        return HashUtil.hash(url);
    }

    /**
     * Returns at once; the work runs on ThreadManager. The callback is never called if building
     * the body fails here, since that catch only logs, or if postWithRetryCallback finds no URL.
     */
    public void trackEvent(String event, Object jsonObject, final CommonCallback<Boolean> commonCallback) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                final Context context = PriraTo.getContext();
                try {
                    HashMap<String, Object> params = CommonHelper.generateBaseParams(context);

                    // The body carries a one-element events array holding the event name, the
                    // optional payload and the current time in milliseconds.
                    JSONArray events = new JSONArray();
                    JSONObject eventObject = new JSONObject();
                    eventObject.putOpt(ResourceStrings.resolve(""), event);
                    if (jsonObject != null) {
                        eventObject.putOpt(ResourceStrings.resolve(""), jsonObject);
                    }
                    eventObject.putOpt(ResourceStrings.resolve(""), System.currentTimeMillis());
                    events.put(eventObject);

                    params.put(ResourceStrings.resolve(""), events);

                    JSONObject josnParams = new JSONObject();
                    for (String key : params.keySet()) {
                        josnParams.putOpt(key, params.get(key));
                    }

                    postWithRetryCallback(josnParams.toString(), commonCallback);
                } catch (Exception e) {
                    DebugLogger.log(ResourceStrings.resolve(""),
                            ResourceStrings.resolve(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the body by POST and resends it on transport failure, with at most three attempts per
     * distinct body. The outcome goes to the callback if one is given.
     */
    public final void postWithRetryCallback(String params, final CommonCallback<Boolean> commonCallback) {
        String endPoint = CommonHelper.getCustomDomain(PriraTo.getContext(),
                ResourceStrings.resolve(""));
        String url = RequestUrlBuilder.build("", RequestUrlBuilder.startUrl(endPoint));
        // An empty URL returns silently, and the callback is not called.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Identical bodies share one counter. trackEvent bodies carry a timestamp, so each tracked
        // event normally gets its own.
        final String key = HashUtil.hash(params);

        try {
            int count = 0;
            // Trace: the first call finds no key and stores 0. The second and third calls store 1
            // and 2. On the fourth call count becomes 3, so the key is removed, onFailed(-1) fires
            // and nothing is sent.
            if (retryCounts.containsKey(key)) {
                count = retryCounts.get(key) + 1;
                if (count > 2) {
                    retryCounts.remove(key);
                    if (commonCallback != null) {
                        commonCallback.onFailed(-1, ResourceStrings.resolve(""));
                    }
                    return;
                }
            }
            retryCounts.put(key, count);

            HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
            final String finalParams = params;
            JsonRequestHelper.OnRequestListener postListener = new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int statusCode) {
                    DebugLogger.log(ResourceStrings.resolve(""),
                            ResourceStrings.resolve("") + statusCode);
                    postWithRetryCallback(finalParams, commonCallback);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // An empty success body calls neither callback method.
                        if (!TextUtils.isEmpty(response)) {
                            DebugLogger.log(ResourceStrings.resolve(""),
                                    ResourceStrings.resolve("") + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt(ResourceStrings.resolve(""));
                            // Success clears the counter so the same body could be sent afresh
                            // later. A non-zero server code goes to the callback without a resend.
                            if (code == 0) {
                                DebugLogger.log(ResourceStrings.resolve(""),
                                        ResourceStrings.resolve("") + finalParams);
                                if (retryCounts.containsKey(key)) {
                                    retryCounts.remove(key);
                                }
                                if (commonCallback != null) {
                                    commonCallback.onSuccess(true);
                                }
                            } else {
                                String errorMsg = jsonObject.optString(ResourceStrings.resolve(""));
                                DebugLogger.log(ResourceStrings.resolve(""),
                                        ResourceStrings.resolve("") + errorMsg);
                                if (commonCallback != null) {
                                    commonCallback.onFailed(code, errorMsg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (commonCallback != null) {
                            commonCallback.onFailed(-1, ResourceStrings.resolve(""));
                        }
                    }
                }
            };
            JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, params, postListener);
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (commonCallback != null) {
                commonCallback.onFailed(-1, ResourceStrings.resolve(""));
            }
        }
    }

    /**
     * Same attempt counting as postWithRetryCallback but with no callback. Here a non-zero server
     * code also triggers a resend, so both transport and server-side failures count toward the
     * three attempts.
     */
    public final void postWithRetry(String params) {
        String endpoint = CommonHelper.getCustomDomain(PriraTo.getContext(),
                ResourceStrings.resolve(""));
        String url = RequestUrlBuilder.build("", RequestUrlBuilder.startUrl(endpoint));
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String key = HashUtil.hash(params);

        try {
            int count = 0;
            if (retryCounts.containsKey(key)) {
                count = retryCounts.get(key) + 1;
                // After the third attempt the counter is dropped and the body is abandoned without
                // any notice.
                if (count > 2) {
                    retryCounts.remove(key);
                    return;
                }
            }
            retryCounts.put(key, count);

            HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
            final String finalParams = params;
            JsonRequestHelper.OnRequestListener postListener = new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int statusCode) {
                    DebugLogger.log(ResourceStrings.resolve(""),
                            ResourceStrings.resolve("") + statusCode);
                    postWithRetry(finalParams);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            DebugLogger.log(ResourceStrings.resolve(""),
                                    ResourceStrings.resolve("") + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt(ResourceStrings.resolve(""));
                            if (code == 0) {
                                DebugLogger.log(ResourceStrings.resolve(""),
                                        ResourceStrings.resolve("") + finalParams);
                                if (retryCounts.containsKey(key)) {
                                    retryCounts.remove(key);
                                }
                            } else {
                                String errorMsg = jsonObject.optString(ResourceStrings.resolve(""));
                                DebugLogger.log(ResourceStrings.resolve(""),
                                        ResourceStrings.resolve("") + errorMsg);
                                // A server-reported error is resent with the same body, so it
                                // shares the counter for this hash.
                                postWithRetry(finalParams);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, params, postListener);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes prefs only; the sessionId field keeps its current value.
     */
    public void storeSessionId(String sessionId) {
        PrefsStore.getInstance().put(appContext, ResourceStrings.resolve(""),
                ResourceStrings.resolve(""), sessionId);
    }

    public void requestFromServer(final String value, final CommonCallback<String> callback) {
        // Returns at once. PostTask runs later on ThreadManager, and PostResponseListener reports
        // to the callback.
        ThreadManager.getInstance().addTask(new PostTask(this, value, callback));
    }

    public String getPlatformName() {
        String platform = ResourceStrings.resolve("");
        return platform;
    }

    public boolean isTestEnvironment() {
        return ResourceStrings.resolve("").equals(
                ResourceStrings.resolve(""));
    }

    /**
     * A missing property gives -1 and so false. A present value must parse as an int, or
     * Integer.parseInt throws NumberFormatException to the caller. Only values above zero return
     * true.
     */
    public boolean hasTestFlag() {
        String flag = System.getProperty(ResourceStrings.resolve(""));
        int value = -1;
        if (null != flag) {
            value = Integer.parseInt(flag);
        }
        return value > 0;
    }

    public String getDeviceUuid() {
        // The value is cached after the first non-empty read. An empty stored value is read again
        // on every call because this check repeats.
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = PrefsStore.getInstance().get(appContext, ResourceStrings.resolve(""),
                    ResourceStrings.resolve(""));
        }
        return deviceUuid;
    }

    /**
     * If the manager is not yet initialized and any one of five stored config values is non-empty,
     * it is marked initialized and initCallback fires immediately from cached data, before any
     * network reply.
     */
    public final void fetchRemoteConfig(final Context context) {
        if (!initialized && (!TextUtils.isEmpty(PrefsStore.getInstance().get(context,
                ResourceStrings.resolve(""), ResourceStrings.resolve("")))
                || !TextUtils.isEmpty(PrefsStore.getInstance().get(context,
                ResourceStrings.resolve(""), ResourceStrings.resolve("")))
                || !TextUtils.isEmpty(PrefsStore.getInstance().get(context,
                ResourceStrings.resolve(""), ResourceStrings.resolve("")))
                || !TextUtils.isEmpty(PrefsStore.getInstance().get(context,
                ResourceStrings.resolve(""), ResourceStrings.resolve("")))
                || !TextUtils.isEmpty(PrefsStore.getInstance().get(context,
                ResourceStrings.resolve(""), ResourceStrings.resolve(""))))) {
            initialized = true;
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        }

        // Queued in every case, even when already initialized, so each call sends a fetch and
        // stored values are refreshed when the reply arrives. ConfigResponseListener's retries
        // also come back through here.
        ThreadManager.getInstance().addTask(new ConfigFetchTask(this, context));
    }

    public String getAdvertisingId() {
        // Same lazy pattern as getDeviceUuid: read from prefs only while the field is empty, then
        // kept.
        if (TextUtils.isEmpty(advertisingId)) {
            advertisingId = PrefsStore.getInstance().get(appContext, ResourceStrings.resolve(""),
                    ResourceStrings.resolve(""));
        }
        return advertisingId;
    }

    public String getInstallReferrer() {
        // Read from prefs only while the field is empty; once a non-empty value is found it is
        // kept for the life of the instance.
        if (TextUtils.isEmpty(installReferrer)) {
            installReferrer = PrefsStore.getInstance().get(appContext, ResourceStrings.resolve(""),
                    ResourceStrings.resolve(""));
        }
        return installReferrer;
    }

    public String getStoredValue() {
        // Unlike the getters above, nothing is cached, so prefs are read on every call.
        return PrefsStore.getInstance().get(appContext, ResourceStrings.resolve(""),
                ResourceStrings.resolve(""));
    }
}
