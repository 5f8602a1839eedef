/*
 * Static fallback bodies for EventReporter that take the reporter as thiz: reportEventDefault
 * discards the event and isDebugModeDefault answers false.
 */
package com.prirato.sdk.core.util;

import android.content.Context;

import java.util.Map;

public final class EventReporterDefaults {

    public static void reportEventDefault(AppLogger.EventReporter thiz,
            Context context,
            String key,
            String value,
            Map<String, Object> extra
    ) {
        // do nothing
    }

    public static boolean isDebugModeDefault(AppLogger.EventReporter thiz) {
        return false;
    }
}
