/*
 * Integer helpers that don't throw: a random value in a half-open range, and parsing with a
 * fallback.
 */
package com.dalroria.tube.video.utils;

import java.util.Random;

public class NumberUtils {

    public static int randomInRange(int start, int end) {
        int sub = end - start;
        try {
            // When end <= start, the smaller bound is returned, e.g. (5, 5) gives 5 and (5, 3)
            // gives 3; otherwise the result lies in [start, end).
            if (sub <= 0) {
                return Math.min(start, end);
            }
            return new Random().nextInt(sub) + start;
        } catch (Exception e) {
            e.printStackTrace();
            return Math.min(start, end);
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
