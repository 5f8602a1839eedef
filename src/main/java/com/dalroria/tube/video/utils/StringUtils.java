/*
 * Treats a null reference and a zero-length sequence alike as empty.
 */
package com.dalroria.tube.video.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
