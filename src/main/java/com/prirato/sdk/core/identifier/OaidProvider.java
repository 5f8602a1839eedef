/*
 * Wraps OaidFetcher, caching the OAID string in a static field and turning every failure into an
 * empty result. The limit-tracking flag and the country code are read fresh on each call.
 */
package com.prirato.sdk.core.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.util.Locale;

public class OaidProvider {
    private static String cachedOaid = null;

    public static String getOaidWithLog(Context context) {
        final String oaid = loadOaid(context);
        Logger2.debug(Decoder.decode(""), Decoder.decode("") + oaid);
        return oaid;
    }


    public static String loadOaid(Context context) {
        if (context == null) {
            return "";
        }

        // Only a non-empty value counts as cached, so after an empty, null or failed fetch the
        // next call binds to the service again.
        if (TextUtils.isEmpty(cachedOaid)) {
            cachedOaid = "";
            try {
                OaidFetcher.OaidResult idSupplierSdk = OaidFetcher.getIdentifier(context);
                return cachedOaid = idSupplierSdk.getOaid();
            } catch (Exception e) {
                Logger2.error(Decoder.decode(""), Decoder.decode("") + e, e);
                cachedOaid = "";
                return cachedOaid;
            }
        }
        return cachedOaid;
    }

    public static boolean isLimitTracking(Context context) {
        boolean result = false;
        try {
            // Binds to the service anew each time; any exception, including the main-thread
            // refusal, gives false.
            result = OaidFetcher.getIdentifier(context).isLimitTracking();
        } catch (Exception e) {
        }
        return result;
    }

    public static String getCountryCode() {
        try {
            return Locale.getDefault().getCountry();
        } catch (Exception e) {
            return "";
        }
    }

}
