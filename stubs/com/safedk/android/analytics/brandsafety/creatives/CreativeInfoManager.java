// Stand-in for SafeDK's creative reporter (com.safedk.android.analytics.brandsafety.creatives
// .CreativeInfoManager), under the minified names the woven code calls: no network is discovered and
// nothing is recorded.
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebView;

public class CreativeInfoManager {
    public static AdNetworkDiscovery f(String sdkPackage) {
        return null;
    }

    public static void a(String urlOrData, String data, WebView webView, String sdkPackage) {
    }
}
