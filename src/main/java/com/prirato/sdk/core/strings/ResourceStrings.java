package com.prirato.sdk.core.strings;

/**
 * Hidden-string helper: returns its argument unchanged.
 */
public class ResourceStrings {

    public static String resolve(String s) {
        return s;
    }
}
