// Stand-in for SafeDK's application hook (com.safedk.android.internal.DexBridge), woven in by AppLovin's
// SafeDK build plugin: there is nothing to set up before the app's own onCreate.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
