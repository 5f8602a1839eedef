/*
 * Builds the full URL from the configured base and a path, queues the request on ThreadManager
 * with the default JSON headers, and turns each outcome into a single callback. get sends no body;
 * post sends the JSON object's text. send's listener parses the reply and routes it, and every
 * error goes through fail.
 */
package com.prirato.base.roxhttp;

import android.os.Handler;
import android.os.Looper;

import com.prirato.base.CommonCallback;
import com.prirato.sdk.core.bs.AppConfig;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * A call to the app's backend at the configured API base URL: the reply is the envelope
 * {code, msg, data}; code 0 hands "data" to onSuccess, any other code goes to onFailed. The
 * callback always runs on the main thread.
 */
public class ApiRequest {
    /**
     * CODE_NETWORK is reported in place of a -1 status from JsonRequestHelper. CODE_BAD_REPLY is
     * reported for a reply that is not JSON or has no "code".
     */
    public static final int CODE_NETWORK = -1;
    public static final int CODE_BAD_REPLY = -2;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String path, CommonCallback<JSONObject> callback) {
        send(path, JsonRequest2.RequestHelper.Method.GET, null, callback);
    }

    public static void post(String path, JSONObject body, CommonCallback<JSONObject> callback) {
        send(path, JsonRequest2.RequestHelper.Method.POST, body.toString(), callback);
    }

    public static String encode(String value) {
        try {
            // A null value is encoded as the empty string; "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static void send(String path, JsonRequest2.RequestHelper.Method method, String body,
                             CommonCallback<JSONObject> callback) {
        // The path is appended as given with no slash added, so it must fit the base URL's form.
        String url = AppConfig.ApiConfig.getApiBaseUrl() + path;
        ThreadManager.getInstance().addTask(() -> JsonRequestHelper.request(url, method,
                HttpUtils.generatePriraToPostHeader(), body, new JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                        } catch (Exception e) {
                            fail(callback, CODE_BAD_REPLY, "bad reply");
                            return;
                        }
                        // A reply without "code" defaults to CODE_BAD_REPLY, so it fails instead
                        // of passing as success.
                        int code = json.optInt("code", CODE_BAD_REPLY);
                        if (code != 0) {
                            fail(callback, code, json.optString("msg"));
                            return;
                        }
                        JSONObject data = json.optJSONObject("data");
                        // A success with no "data" object gets an empty object, so onSuccess never
                        // receives null.
                        JSONObject result = data == null ? new JSONObject() : data;
                        mainHandler.post(() -> callback.onSuccess(result));
                    }

                    @Override
                    public void onFail(int statusCode) {
                        // Any other status, such as 500, passes through unchanged, with the
                        // message "http 500".
                        fail(callback, statusCode == -1 ? CODE_NETWORK : statusCode, "http " + statusCode);
                    }
                }));
    }

    private static void fail(CommonCallback<JSONObject> callback, int code, String msg) {
        mainHandler.post(() -> callback.onFailed(code, msg));
    }
}
