package com.dalroria.tube.video.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalroria.tube.video.App;

/**
 * Thin wrapper over the app's default SharedPreferences. Every save uses commit(), which writes
 * synchronously and reports whether the write succeeded.
 */
public class PrefsUtil {

    /**
     * Save preference to file
     *
     * @param key   key
     * @param value value
     * @return Whether operation completed successfully.
     */
    public static boolean savePrefString(String key, String value) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString(key, value);
        // commit() blocks the calling thread until the disk write finishes.
        return editor.commit();
    }

    /**
     * Retrieve preference from file
     *
     * @param key key
     * @param def default
     * @return value
     */
    public static String getPrefString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Save preference to file
     *
     * @param key   key
     * @param value value
     * @return Whether operation completed successfully.
     */
    public static boolean savePrefInt(String key, int value) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Retrieve preference from file
     *
     * @param key key
     * @param def default
     * @return value
     */
    public static int getPrefInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    /**
     * Save preference to file
     *
     * @param key   key
     * @param value value
     * @return Whether operation completed successfully.
     */
    public static boolean savePrefBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Retrieve preference from file
     *
     * @param key key
     * @param def default
     * @return value
     */
    public static boolean getPrefBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * Save preference to file
     *
     * @param key   key
     * @param value value
     * @return Whether operation completed successfully.
     */
    public static boolean savePrefLong(String key, long value) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Retrieve preference from file
     *
     * @param key key
     * @param def default
     * @return value
     */
    public static Long getPrefLong(String key, long def) {
        // The primitive from getLong is autoboxed into a Long.
        return prefs().getLong(key, def);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    //<editor-fold desc="Safe prefs">

    /**
     * Read an int stored as a prefixed String and parse it.
     *
     * @param key        key
     * @param defaultInt default
     * @return value or default
     */
    public static int getSafeInt(String key, int defaultInt) {
        // The default goes in as text, so a missing, stale or unparseable entry all come back as
        // defaultInt.
        return NumberUtils.parseIntOrDefault(getSafeString(key, "" + defaultInt), defaultInt);
    }

    /**
     * Save int as a prefixed String.
     *
     * @param key   key
     * @param value value
     */
    public static void putSafeInt(String key, int value) {
        putSafeString(key, "" + value);
    }

    /**
     * Retrieve preference from file and strip the prefix.
     *
     * @param key      key
     * @param defValue default
     * @return value, or default when missing or not prefixed
     */
    public static String getSafeString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        String value = prefs.getString(key, defValue);
        // The prefix changes whenever getTodayCompact() returns something other than at write
        // time. A value written under an earlier prefix then reads back as defValue.
        String prefix = "____" + TimeUtils.getTodayCompact() + "____";

        if (value != null && value.startsWith(prefix)) {
            value = value.replaceFirst(prefix, "");
            return value;
        } else {
            return defValue;
        }
    }

    /**
     * Save preference to file, prefixed with a marker built from TimeUtils.getTodayCompact().
     *
     * @param key   key
     * @param value value
     * @return Whether operation completed successfully.
     */
    public static boolean putSafeString(String key, String value) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();

        String prefix = "____" + TimeUtils.getTodayCompact() + "____";
        // For example, "5" is stored as "____" + getTodayCompact() + "____5".
        value = prefix + value;
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Only a stored 1 reads as true. Any other parsed number reads as false.
     */
    public static boolean getSafeBoolean(String key, boolean b) {
        int value = getSafeInt(key, b ? 1 : 0);
        return value == 1;
    }

    public static void putSafeBoolean(String key, boolean b) {
        putSafeInt(key, b ? 1 : 0);
    }
    //</editor-fold>
}
