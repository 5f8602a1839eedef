// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.AdjustAttribution).
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String trackerName;

    @Override
    public String toString() {
        return "tracker:" + trackerName + " network:" + network;
    }
}
