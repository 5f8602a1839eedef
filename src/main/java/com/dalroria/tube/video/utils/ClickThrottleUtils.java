/*
 * Wraps a click listener using RxBinding's throttleFirst. Only the first click in each one-second
 * window reaches the listener, and later clicks in that window are dropped.
 */
package com.dalroria.tube.video.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ClickThrottleUtils {

    public static void setThrottledClickListener(View v, View.OnClickListener onClickListener) {
        RxView.clicks(v).throttleFirst(1L, TimeUnit.SECONDS).subscribe((s) -> performClick(onClickListener, v, s));
    }

    private static void performClick(View.OnClickListener listener, View v, Object object) throws Exception{
        listener.onClick(v);
    }


}
