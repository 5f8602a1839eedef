/*
 * Readers for org.json values that tolerate null: each one returns an empty or zero default
 * instead of failing when the array, object or key is missing.
 */
package com.prirato.sdk.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonUtil {

    /**
     * A null array gives an empty list.
     */
    public static ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // An entry that yields no string comes back as null and is skipped, so the list can be
            // shorter than the array.
            String value = array.optString(i, null);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Each reader here returns its default (null, "" or 0) when the object itself is null, so
     * callers can chain lookups without null checks.
     */
    public static JSONObject optJSONObjectValue(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static String optStringValue(JSONObject object, String key) {
        return object == null ? "" : object.optString(key, "");
    }

    public static int optIntValue(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }
}
