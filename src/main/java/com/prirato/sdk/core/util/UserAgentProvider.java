/*
 * Returns the WebView user agent string, computed once per process and cached, with a system
 * property value as the fallback.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtador.tax.Decoder;

public class UserAgentProvider {
    private static String fallbackUserAgent = System.getProperty(Decoder.decode(""));

    private static String cachedUserAgent = null;

    public static String getUserAgent(Context context) {
        String userAgent = cachedUserAgent;
        // Double-checked: the unlocked read skips locking once a value is cached, and the re-read
        // under the lock lets only one thread compute it.
        if(userAgent == null) {
            synchronized(UserAgentProvider.class) {
                userAgent = cachedUserAgent;
                if(userAgent == null) {
                    try {
                        if (Build.VERSION.SDK_INT >= 17) {
                            userAgent = WebSettings.getDefaultUserAgent(context);
                        } else {
                            // Before API 17 the string comes from a new WebView, which may be
                            // built only on the main thread, so other threads get the fallback.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                userAgent = new WebView(context).getSettings().getUserAgentString();
                            } else {
                                userAgent = fallbackUserAgent;
                            }
                        }
                    } catch (Exception e) {
                        userAgent = fallbackUserAgent;
                    }
                    // A null result, possible if the property is unset, leaves the cache empty, so
                    // the next call tries again.
                    cachedUserAgent = userAgent;
                }
            }
        }
        return userAgent;
    }
}
