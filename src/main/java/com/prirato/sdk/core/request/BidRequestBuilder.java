/*
 * Builds one OpenRTB-style bid request as JSON for a single banner impression, using only the
 * Android context and the two ids passed in. The app part comes from the package name and version
 * name, and the impression carries the caller's tag id and a fixed banner size. The device part
 * comes from Build, the display metrics and the default locale. Each call gets a new random UUID
 * as its request id.
 */
package com.prirato.sdk.core.request;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.obtador.tax.core.AdSize;
import com.prirato.sdk.core.util.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * Builds the OpenRTB bid request of one banner impression: the request id, the app, the
 * impression (tag id and banner size in dp) and the device.
 */
public class BidRequestBuilder {

    public static JSONObject build(Context context, String appId, String tagId) throws JSONException {
        JSONObject app = new JSONObject();
        app.put("id", appId);
        app.put("bundle", context.getPackageName());
        app.put("ver", AppInfo.getVersionName(context));

        JSONObject banner = new JSONObject();
        // The size comes from the AdSize constant and not from the screen, so every request asks
        // for the same banner whatever the device.
        banner.put("w", AdSize.Banner_320_50.getWidth());
        banner.put("h", AdSize.Banner_320_50.getHeight());
        JSONObject imp = new JSONObject();
        // The impression id is a fixed "1" because the imp array below only ever holds this one
        // impression.
        imp.put("id", "1");
        imp.put("tagid", tagId);
        imp.put("banner", banner);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject device = new JSONObject();
        device.put("os", "android");
        device.put("osv", Build.VERSION.RELEASE);
        device.put("model", Build.MODEL);
        // Screen width and height are physical pixels from the display metrics, and ppi is the
        // density in dots per inch.
        device.put("w", metrics.widthPixels);
        device.put("h", metrics.heightPixels);
        device.put("ppi", metrics.densityDpi);
        device.put("language", Locale.getDefault().getLanguage());

        JSONObject request = new JSONObject();
        request.put("id", UUID.randomUUID().toString());
        request.put("app", app);
        request.put("imp", new JSONArray().put(imp));
        request.put("device", device);
        return request;
    }
}
