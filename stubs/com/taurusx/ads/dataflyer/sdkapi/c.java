// Stand-in for the TaurusX DataFlyer SDK's device-id reader (minified; returned by a.k()):
// a(Context) the advertising id, c(Context) the Android id.
package com.taurusx.ads.dataflyer.sdkapi;

import android.content.Context;
import android.provider.Settings;

public class c {
    public String a(Context context) {
        return "";
    }

    public String c(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
