// Stand-in for the TaurusX DataFlyer SDK client, under its minified name
// com.taurusx.ads.dataflyer.sdkapi.a. Nothing is sent, as there is no event service here.
// Minified members as the app calls them: a(b) extras hook, a(boolean) test mode,
// a(Context) init/start, a(String) app id, c/d(String) key and iv, a(int) sdk version,
// e(String) device id, b(String) server url, b(int)/c(int) batch size and interval,
// f(String) send event, h() uid, k() device-id reader.
package com.taurusx.ads.dataflyer.sdkapi;

import android.content.Context;

import org.json.JSONObject;

public class a {
    private final c deviceIds = new c();
    private b extras;
    private String deviceId;

    public a(Product product) {
    }

    public void a(b extras) {
        this.extras = extras;
    }

    public void a(boolean testMode) {
    }

    public void a(Context context) {
    }

    public void a(String appId) {
    }

    public void c(String key) {
    }

    public void d(String iv) {
    }

    public void a(int sdkVersion) {
    }

    public void e(String deviceId) {
        this.deviceId = deviceId;
    }

    public void b(String serverUrl) {
    }

    public void b(int batchSize) {
    }

    public void c(int interval) {
    }

    /** The event is built with its extras, then dropped. */
    public void f(String event) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
        } catch (Exception ignored) {
        }
        if (extras != null) {
            extras.a(json);
        }
    }

    public String h() {
        return deviceId == null ? "" : deviceId;
    }

    public c k() {
        return deviceIds;
    }
}
