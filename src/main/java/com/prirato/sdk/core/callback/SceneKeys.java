package com.prirato.sdk.core.callback;

/**
 * Task ids of the rewards found on the video screens.
 */
public class SceneKeys {
    public static String getOpenBoxKey() {
        return "videobox";
    }

    public static String getFloatingCoinsKey() {
        return "floatingcoins";
    }
}
