// Stand-in for the OneSignal Android SDK 4.x OSNotification; j() is the minified getLaunchURL.
package com.onesignal;

public class OSNotification {
    private final String launchUrl;

    public OSNotification(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public String j() {
        return launchUrl;
    }
}
