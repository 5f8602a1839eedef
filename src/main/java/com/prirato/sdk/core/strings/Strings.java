package com.prirato.sdk.core.strings;

/**
 * Hidden-string helper: returns its argument unchanged.
 */
public class Strings {

    public static String get(String s) {
        return s;
    }
}
