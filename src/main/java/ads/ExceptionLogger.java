/*
 * Appends an exception's stack trace to a caller-supplied message and writes the result to the ad
 * log.
 */
package ads;

import android.util.Log;

public final class ExceptionLogger {
    public static void logException(Exception e, StringBuilder sb) {
        sb.append(Log.getStackTraceString(e));
        com.prirato.sdk.core.util.AdLog.log(sb.toString());
    }
}
