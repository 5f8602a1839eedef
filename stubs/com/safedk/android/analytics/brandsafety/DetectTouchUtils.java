// Stand-in for SafeDK's touch hook (com.safedk.android.analytics.brandsafety.DetectTouchUtils), woven in
// by the SafeDK build plugin: it records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.webkit.WebView;

public class DetectTouchUtils {
    public static void webViewOnTouch(String sdkPackage, WebView webView, MotionEvent event) {
    }
}
