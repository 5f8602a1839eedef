package com.obtador.tax;

/**
 * Hidden-string helper: returns its argument unchanged.
 */
public class Decoder {

    public static String decode(String s) {
        return s;
    }
}
