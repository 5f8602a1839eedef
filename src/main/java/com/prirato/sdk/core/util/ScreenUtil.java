/*
 * Converts dp to pixels and reads screen size, density and orientation from the context's
 * resources or window manager.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obtador.tax.Decoder;

public class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density; //获取屏幕分辨倍率
        // The cast truncates: 10 dp at density 2.75 is 27.5 and returns 27.
        return (int) (dp * density);
    }

    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Decoder.decode(""));
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            screenWidth = 0;
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Decoder.decode(""));
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            screenHeight = 0;
        }
        return screenHeight;
    }

    public static int getDensityDpi(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            // -1 marks failure and cannot be confused with a real density.
            return -1;
        }
    }

    public static int getOrientation(Context context) {
        // Unlike the other getters, a failure here propagates to the caller.
        return context.getResources().getConfiguration().orientation;
    }
}
