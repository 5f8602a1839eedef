// Stand-in for the OneSignal Android SDK 4.x OSNotificationReceivedEvent, under its minified name
// com.onesignal.br: a() getNotification.
package com.onesignal;

public class br {
    private final OSNotification notification;

    public br(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification a() {
        return notification;
    }
}
