/*
 * Looks up a string resource by name in the app's own package and returns its text.
 */
package com.prirato.sdk.core.util;

import android.content.Context;

import com.obtador.tax.Decoder;

public class ResourceUtil {

    public static String getStringByName(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, Decoder.decode(""), context.getPackageName());
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException to the caller.
        return context.getResources().getString(resId);
    }
}
