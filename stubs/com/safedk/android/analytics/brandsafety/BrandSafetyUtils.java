// Stand-in for SafeDK's brand-safety hooks (com.safedk.android.analytics.brandsafety.BrandSafetyUtils),
// woven in by the SafeDK build plugin: they record nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
