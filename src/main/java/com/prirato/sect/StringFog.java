package com.prirato.sect;

/**
 * Hidden-string helper: returns its argument unchanged.
 */
public class StringFog {

    public static String decrypt(String s) {
        return s;
    }
}
