/*
 * Connects OneSignal and reports push analytics. init starts OneSignal with the configured app id
 * and, one second later on a background thread, tags the user with is_organic. Push shows and push
 * clicks follow the same path: a non-empty launch URL is parsed, its path is mapped to a short
 * type name, and that name is sent as the "type" parameter through trackEventAll.
 */
package com.dalroria.tube.video.utils.onesignal;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.onesignal.OneSignal;
import com.prirato.sdk.core.analytics.AnalyticsManager;

import java.util.HashMap;

public class PushTracker {

    //<editor-fold desc="Organic tag">

    public static final void init(final Application app) {
        LogUtils.logDebug("");
        OneSignal.initWithContext(app);
        OneSignal.setAppId(com.prirato.sdk.core.bs.AppConfig.ApiConfig.getOneSignalAppId());
        // The organic tag is sent 1000 ms later on a background thread, after OneSignal has been
        // initialised above.
        ThreadUtils.postOnBackgroundDelayed(() -> reportOrganicTag(), 1000L);
    }

    private static void reportOrganicTag() {
        boolean isOrganic = AppInitializer.isOrganicUser();
        LogUtils.logDebug("用户tag , is_organic = " + isOrganic);
        // The tag value is the string "true" or "false".
        OneSignal.sendTag("is_organic", "" + isOrganic);
    }
    //</editor-fold>

    //<editor-fold desc="Push Shown">

    public static void trackPushShown(final String launchUrl) {
        // Null or empty URLs are dropped, so Uri.parse and the event are skipped.
        if (!TextUtils.isEmpty(launchUrl)) {
            reportPushShown(Uri.parse(launchUrl));
        }
    }

    public static void reportPushShown(final Uri data) {
        String type = typeFromPath(data.getPath());
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        LogUtils.logDebug("打点 推送展示 push_show, type = " + type);
        AnalyticsManager.getInstance().trackEventAll("push_show", params);
    }
    //</editor-fold>

    //<editor-fold desc="Push Click">
    public static void trackPushClick(final String launchUrl) {
        // Same rule as for shows: only a non-empty launch URL produces a push_click event.
        if (!TextUtils.isEmpty(launchUrl)) {
            reportPushClick(Uri.parse(launchUrl));
        }
    }

    public static void reportPushClick(final Uri data) {
        String type = typeFromPath(data.getPath());
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        LogUtils.logDebug("打点 推送点击 push_click, type = " + type);
        AnalyticsManager.getInstance().trackEventAll("push_click", params);
    }

    /**
     * Checks run in a fixed order and the first match wins. For example, "/TabTaskWall" contains
     * "TabTask", so it maps to "earning" before the "TaskWall" check is reached.
     */
    private static String typeFromPath(final String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("TabMain")) {
                return "mainpage";
            } else if (path.contains("Lhj")) {
                return "tiger";
            } else if (path.contains("ZhuanPan")) {
                return "wheel";
            } else if (path.contains("TabReport")) {
                return "report";
            } else if (path.contains("TabTask")) {
                return "earning";
            } else if (path.contains("GuaKa")) {
                return "scratch";
            } else if (path.contains("TaskWall")) {
                return "activity_taskwall";
            }
        }

        // Returned for a null or empty path and for any path that matches no name.
        return "empty";
    }
    //</editor-fold>

}
