/*
 * Wraps Gson serialization and parsing so that null input or any thrown exception yields null
 * instead of propagating; each call builds a fresh Gson instance.
 */
package com.dalroria.tube.video.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    public static String toJson2(Object value) {
        if (value == null){
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.toJson(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * On a parse failure the whole input string is logged under tag GsonUtil before null is
     * returned.
     */
    public static <T> T fromJson3(String json, Class<T> tClass) {
        if (json == null){
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonUtil", "Parse object from json string failed->" + json);
        }

        return null;
    }

    /**
     * Takes a reflective Type rather than a Class, so generic targets such as a parameterized list
     * type can be parsed.
     */
    public static <T> T fromJson2(String json, Type type) {
        if (json == null){
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonUtil", "Parse object from json string failed->" + json);
        }

        return null;
    }
}
