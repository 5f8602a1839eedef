/*
 * Decodes Base64 text and turns the bytes into a string, using a charset named by a decoded
 * string.
 */
package com.prirato.sdk.core.util;

import android.util.Base64;

import com.obtador.tax.Decoder;

import java.io.UnsupportedEncodingException;

public class Base64Decoder {
    public static String  decodeBase64(String base64) {
        // Malformed input makes Base64.decode throw IllegalArgumentException, which this method
        // does not catch.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // If the charset is unsupported, this decoded fallback string is returned instead.
        String ret = Decoder.decode("");
        try {
            ret = new String(bytes, Decoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
