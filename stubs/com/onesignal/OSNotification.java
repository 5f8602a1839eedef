// Stand-in for the OneSignal Android SDK 4.x OSNotification.
package com.onesignal;

public class OSNotification {
    private final String launchUrl;

    public OSNotification(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public String getLaunchURL() {
        return launchUrl;
    }
}
