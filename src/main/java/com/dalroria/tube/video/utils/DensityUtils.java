/*
 * Converts density-independent values to whole pixels by scaling with the display density and
 * rounding; for example, 10 at density 2.75 gives 28.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context activity, float pixelValue) {
        return applyDensity(pixelValue, activity.getResources().getDisplayMetrics().density);
    }

    private static int applyDensity(float pixelValue, float userDensity) {
        return (int) ((pixelValue * userDensity) + 0.5f);
    }
}
