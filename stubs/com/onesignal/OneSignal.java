// Stand-in for the OneSignal Android SDK 4.x (com.onesignal.OneSignal), under the minified names
// that the app calls: a(Context) initWithContext, a(String) setAppId, a(String, String) sendTag,
// l the remote-notification-received handler. No push service; tags stay in memory.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();

    public interface l {
        void remoteNotificationReceived(Context context, br notificationReceivedEvent);
    }

    public static void a(Context context) {
    }

    public static void a(String appId) {
    }

    public static void a(String key, String value) {
        tags.put(key, value);
    }
}
