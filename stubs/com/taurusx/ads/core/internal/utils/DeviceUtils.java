// Stand-in for TaurusX's device helper (com.taurusx.ads.core.internal.utils.DeviceUtils), under the
// minified name the app calls: a(context) tells whether the screen is locked.
package com.taurusx.ads.core.internal.utils;

import android.app.KeyguardManager;
import android.content.Context;

public class DeviceUtils {
    public static boolean a(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
