/*
 * Device and network probes: a vendor check, a country code lookup, a VPN check and an
 * ADB-plus-USB check. getCountryCode and isVpnConnected send an analytics event through
 * AnalyticsManager every time they run, so calling them also produces tracking traffic. The
 * telephony, VPN, ADB and USB lookups catch failures and fall back to a default result instead of
 * throwing.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import com.prirato.sdk.core.analytics.AnalyticsManager;

public class DeviceUtils {

    /**
     * Checks in order and returns true at the first match: the manufacturer string, then whether a
     * vendor-specific permission editor activity resolves, then Build.ID or Build.BRAND, then a
     * lowercased model containing either vendor string.
     */
    public static boolean isXiaomiDevice(Context context) {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        localIntent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        if (canResolveIntent(context, localIntent)) {
            return true;
        }

        boolean isXiaomi = "miui".equalsIgnoreCase(Build.ID) || "xiaomi".equalsIgnoreCase(Build.BRAND);

        String manufacturer = Build.MODEL;
        if (null != manufacturer) {
            manufacturer = manufacturer.toLowerCase();
            isXiaomi = isXiaomi || manufacturer.contains("xiaomi");
            if (manufacturer.contains("miui"))
                return true;
        }

        return isXiaomi;
    }

    /**
     * True when at least one activity can handle the intent. An explicit component that isn't
     * installed gives an empty list.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    /**
     * Tries the SIM country, then the network country, then the locale, and records the source
     * used as "from" in a get_use_country event. Only two-letter values are accepted from the SIM
     * and the network. They are uppercased with Locale.US, so "br" becomes "BR" whatever the
     * device locale.
     */
    public static String getCountryCode(Context context) {
        String str1;
        HashMap<String, String> extra = new HashMap<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            str1 = tm.getSimCountryIso();
            if ((str1 != null) && (str1.length() == 2)) {
                str1 = str1.toUpperCase(Locale.US);
                extra.put("from", "simCountry");
                extra.put("country", str1);
                AnalyticsManager.getInstance().trackEventWithProperties("get_use_country", extra);
                Log.d("PriraTo", "simCountry Country = " + str1);
                return str1;
            }

            // CDMA phones skip the network country, so if the SIM value fails they fall through to
            // the locale.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String str2 = tm.getNetworkCountryIso();
                if ((str2 != null) && (str2.length() == 2)) {
                    str2 = str2.toUpperCase(Locale.US);
                    extra.put("from", "networkCountry");
                    extra.put("country", str2);
                    AnalyticsManager.getInstance().trackEventWithProperties("get_use_country", extra);
                    Log.d("PriraTo", "networkCountry Country = " + str2);
                    return str2;
                }
            }
        } catch (Exception localException) {
        }

        // Reached when both telephony values are missing or not two letters, or when a telephony
        // call threw. Locale.getCountry can return an empty string, which is then returned as is.
        str1 = context.getResources().getConfiguration().locale.getCountry();
        str1 = str1.toUpperCase(Locale.US);
        extra.put("from", "getConfiguration");
        extra.put("country", str1);
        AnalyticsManager.getInstance().trackEventWithProperties("get_use_country", extra);
        Log.d("PriraTo", "getConfiguration().locale Country = " + str1);
        return str1;
    }

    private static String defaultCode = "01";

    /**
     * Each constant pairs a display label with an int code from 0 to 5, in declaration order.
     */
    public enum ConnectionType {
        UNKNOWN("Unknown", 0),
        ETHERNET("Ethernet", 1),
        WIFI("WIFI", 2),
        TYPE_2G("2G", 3),
        TYPE_3G("3G", 4),
        TYPE_4G("4G", 5);

        private final String name;
        private final int value;

        ConnectionType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isVpn;
        try {
            // getNetworkInfo returns null when there is no VPN network, and the
            // NullPointerException that follows is what produces false.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            isVpn = networkInfo.isConnectedOrConnecting();
        } catch (NullPointerException e) {
            Log.d("DeviceUtils", "e = " + Log.getStackTraceString(e));
            isVpn = false;
        }

        // The is_vpn event is sent on every call, carrying the result as the string "true" or
        // "false".
        HashMap<String, String> extra = new HashMap<>();
        if (isVpn) {
            extra.put("is_vpn", "true");
        } else {
            extra.put("is_vpn", "false");
        }
        AnalyticsManager.getInstance().trackEventWithProperties("is_vpn", extra);

        return isVpn;
    }

    public static boolean isAdbUsbConnected(final Context context) {
        // The && operator skips the USB check when ADB is off.
        return isAdbEnabled(context) && isUsbConnected(context);
    }

    public static boolean isAdbEnabled(Context context) {
        try {
            // Reads the ADB_ENABLED key through Settings.Secure with a default of 0, so a missing
            // value counts as disabled. Any Exception or Error also gives false.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        } catch (Exception | Error e) {
        }
        return false;
    }

    public static boolean isUsbConnected(final Context context) {
        try {
            // A null receiver registers nothing and returns the last sticky USB_STATE broadcast.
            // If there is none, the intent is null and the caught exception gives false.
            Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
            return intent.getExtras().getBoolean("connected");
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

}
