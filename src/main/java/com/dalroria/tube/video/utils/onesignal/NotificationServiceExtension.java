/*
 * OneSignal calls remoteNotificationReceived for each incoming remote notification. The launch URL
 * is logged and passed to PushTracker, which records a push_show event.
 */
package com.dalroria.tube.video.utils.onesignal;

import android.content.Context;

import com.dalroria.tube.video.utils.LogUtils;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationReceivedEvent;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent oSNotificationReceivedEvent) {
        String launchUrl = oSNotificationReceivedEvent.getNotification().getLaunchURL();
        LogUtils.logDebug("Received Notification launchURL: " + launchUrl);
        // A null or empty launch URL produces no analytics event.
        PushTracker.trackPushShown(launchUrl);
    }
}
