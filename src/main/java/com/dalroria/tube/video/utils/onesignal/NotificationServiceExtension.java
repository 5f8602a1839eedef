package com.dalroria.tube.video.utils.onesignal;

import android.content.Context;

import com.dalroria.tube.video.utils.LogUtils;
import com.onesignal.OneSignal;
import com.onesignal.br;

public class NotificationServiceExtension implements OneSignal.l {
    @Override
    public void remoteNotificationReceived(Context context, br oSNotificationReceivedEvent) {
        // The launch URL may be null or empty, and trackPushShown then reports nothing.
        String launchUrl = oSNotificationReceivedEvent.a().j();
        LogUtils.logDebug("Received Notification launchURL: " + launchUrl);
        PushTracker.trackPushShown(launchUrl);
    }
}
