package com.prirato.sdk.core.strings;

/**
 * Hidden-string helper of the ad controller: returns its argument unchanged.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
