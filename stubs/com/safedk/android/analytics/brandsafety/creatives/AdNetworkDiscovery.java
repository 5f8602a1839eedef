// Stand-in for SafeDK's network discovery (com.safedk.android.analytics.brandsafety.creatives
// .AdNetworkDiscovery), under the minified names the woven code calls.
package com.safedk.android.analytics.brandsafety.creatives;

public class AdNetworkDiscovery {
    private final AdNetworkConfiguration configuration = new AdNetworkConfiguration();

    public AdNetworkConfiguration d() {
        return configuration;
    }
}
