/*
 * Small string helpers: reading a stream fully as UTF-8, matching text against two patterns
 * compiled once at class load, and converting an hours, minutes, seconds string to milliseconds.
 */
package com.prirato.sdk.core.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import com.obtador.tax.Decoder;

public class StreamUtils {
    private static Pattern validPattern = Pattern.compile(Decoder.decode(""));
    private static Pattern altPattern = Pattern.compile(Decoder.decode(""));

    public static String readStreamToString(InputStream inputstream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop starts at 0, so its first pass writes nothing; it then reads 4096-byte chunks
        // until read returns -1.
        for (int i = 0; i != -1; i = inputstream.read(buffer)) {
            bytes.write(buffer, 0, i);
        }

        inputstream.close();
        return bytes.toString("UTF-8");
    }

    public static boolean isValidPrimary(String str) {
        // matches() requires the whole string to fit the pattern; null or empty input is false
        // without matching.
        return !TextUtils.isEmpty(str) && validPattern.matcher(str).matches();
    }

    public static boolean isValidSecondary(String str) {
        return !TextUtils.isEmpty(str) && altPattern.matcher(str).matches();
    }

    // Converts a three-part hours/minutes/seconds value into milliseconds
    public static Integer parseDurationMillis(String time) {
        if (time == null) {
            return null;
        }
        // Exactly three parts are required. Hours and minutes must be integers, and seconds may
        // have a fraction, truncated to whole milliseconds: parts "1", "2", "3.5" give 3600000 +
        // 120000 + 3500 = 3723500. Non-numeric parts throw NumberFormatException, and hour values
        // from about 597 up exceed int range and wrap.
        final String[] split = time.split(Decoder.decode(""));
        if (split.length != 3) {
            return null;
        }

        return Integer.parseInt(split[0]) * 60 * 60 * 1000
                + Integer.parseInt(split[1]) * 60 * 1000
                + (int) (Float.parseFloat(split[2]) * 1000);
    }
}
