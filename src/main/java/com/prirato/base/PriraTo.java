package com.prirato.base;

import android.content.Context;

import com.prirato.base.roxhttp.ApiRequest;
import com.prirato.sdk.core.bs.AppConfig;

import org.json.JSONObject;

/**
 * The SDK's session: the context, the signed-in user and the country the backend gave at login.
 */
public class PriraTo {
    private static Context context;
    private static volatile String userId = "";
    private static volatile String countryCode = "";

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return "A901";
    }

    public static boolean getTestMode() {
        return false;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setCountryCode(String code) {
        countryCode = code == null ? "" : code;
    }

    /**
     * No fission key is issued to this app, so the fission requests stop before sending.
     */
    public static String getFissionKey() {
        return "";
    }

    public static String getFissionHostUrl() {
        return AppConfig.ApiConfig.getApiBaseUrl();
    }

    /**
     * Reads the value the backend keeps for this user under the key; "0" when none was stored.
     */
    public static void queryEventValue(String key, final CommonCallback callback) {
        ApiRequest.get("event/value?key=" + ApiRequest.encode(key), new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("value", "0"));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Stores the value for this user under the key; the callback gets true once it is stored.
     */
    public static void reportAppEvent(String key, String value, final CommonCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("key", key);
            body.put("value", value);
        } catch (Exception ignore) {
        }
        ApiRequest.post("event/value", body, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }
}
