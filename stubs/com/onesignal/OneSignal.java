// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OneSignal). No push service; tags stay
// in memory.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }
}
