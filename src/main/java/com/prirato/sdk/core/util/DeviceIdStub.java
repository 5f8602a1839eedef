/*
 * Returns an empty string for both the device ID and the serial, whatever Context is passed, null
 * included.
 */
package com.prirato.sdk.core.util;

import android.content.Context;

public class DeviceIdStub {
    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

}
