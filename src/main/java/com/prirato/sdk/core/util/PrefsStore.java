/*
 * Stores and reads string values in private SharedPreferences files, one file per group name,
 * through a singleton created on first use. Failures are swallowed: put prints the stack trace,
 * and get returns an empty string.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file per group.
 */
public class PrefsStore {
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly built object.
     */
    private static volatile PrefsStore instance;

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs(Context context, String group) {
        return context.getApplicationContext().getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    public void put(Context context, String group, String key, String value) {
        try {
            // apply writes to disk in the background, so put returns before the value is saved,
            // although later reads in this process already see it.
            prefs(context, group).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String get(Context context, String group, String key) {
        try {
            return prefs(context, group).getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
