// Stand-in for SafeDK's per-network flags (com.safedk.android.analytics.brandsafety.creatives
// .AdNetworkConfiguration), under the minified names the woven code calls: no flag is set.
package com.safedk.android.analytics.brandsafety.creatives;

public class AdNetworkConfiguration {
    public static final String USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION = "USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION";

    public boolean b(String flag) {
        return false;
    }
}
