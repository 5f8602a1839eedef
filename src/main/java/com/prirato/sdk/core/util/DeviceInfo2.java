/*
 * Reports simple device traits as small values: screen size class, one system setting, the stubbed
 * IDs, orientation and language.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.util.Locale;

public class DeviceInfo2 {
    /**
     * The mask isolates the size bits of screenLayout. Large and xlarge screens give 2; small,
     * normal and undefined give 1.
     */
    public static int getScreenSizeType(Context ctx) {
        int type = 1;
        Configuration config = ctx.getResources().getConfiguration();
        int screenSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            type = 2;
        }
        return type;
    }

    public static String getSystemSetting(Context context) {
        String date = "";
        try {
            // getString returns null for a setting that does not exist, so this method can return
            // null as well as the empty string.
            date = Settings.System.getString(context.getContentResolver(), Decoder.decode(""));
            Logger2.info(Decoder.decode(""), Decoder.decode("") + date);
        } catch (Exception e) {
        }
        return date;
    }

    public static String getDeviceIdValue(Context context) {
        return DeviceIdStub.getDeviceId(context);
    }

    public static String getSerialValue(Context context){
        return DeviceIdStub.getSerial(context);
    }

    public static int getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;

        // Portrait maps to 0 and landscape to 1. Anything else, such as undefined, maps to -1.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 0;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * The Context is unused here; the language code comes from the JVM default locale, for example
     * "en".
     */
    public static String getLanguage(Context context) {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            return Decoder.decode("");
        }
    }

}
