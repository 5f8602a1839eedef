/*
 * Returns a random int with both bounds included, e.g. (3, 5) picks 3, 4 or 5, and rejects end <
 * start.
 */
package com.dalroria.tube.video.utils;

import java.util.Random;

public class RandomUtils {

    public static int randomInRangeInclusive(final int start, final int end) {
        if (end < start) {
            throw new IllegalArgumentException("start must less than end");
        }
        if (start == end) {
            return start;
        }
        Random r = new Random();
        return r.nextInt((end - start) + 1) + start;
    }
}
