package com.prirato.sdk.core.codec;

/**
 * Hidden-string helper of the ad revenue reports: returns its argument unchanged.
 */
public class StringCodec {

    public static String decode(String s) {
        return s;
    }
}
