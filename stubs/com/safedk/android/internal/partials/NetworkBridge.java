// Stand-in for SafeDK's network bridge (com.safedk.android.internal.partials.NetworkBridge), woven in by
// the SafeDK build plugin: it records nothing.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public class NetworkBridge {
    public static void logWebviewLoadURLRequest(String sdkPackage, WebView webView, String url) {
    }
}
