// Stand-in for SafeDK's WebView report hook (com.safedk.android.internal.SafeDKWebAppInterface), woven in
// by the SafeDK build plugin: it records nothing.
package com.safedk.android.internal;

import android.webkit.WebView;

public class SafeDKWebAppInterface {
    public static void a(String sdkPackage, WebView webView, String data) {
    }
}
