/*
 * Singleton that shows a toast built fresh by ToastUtils on each call, with white text on black at
 * alpha 0xcd (about 80% opaque). Any exception is swallowed, so a failure simply shows nothing.
 */
package com.dalroria.tube.video.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.ToastUtils;

public final class ToastHelper {

    public static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public final void showToast(CharSequence msg) {
        try {
            ToastUtils toast = ToastUtils.make();
            if (toast != null) {
                toast.setBgColor(Color.parseColor("#cd000000"));
            }
            if (toast != null) {
                toast.setTextColor(Color.WHITE);
            }
            if (toast != null) {
                toast.show(msg);
            }
        } catch (Exception ignored) {
        }
    }

}
