package com.obtador.tax.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Watches whether a view is on screen, checking every half second on the main thread, and tells
 * the listener each time that changes: onVisibilityChanged(true) when it shows, onInvisible when
 * it no longer does.
 */
public class InteractionChecker {
    private static final long CHECK_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect rect = new Rect();
    private View view;
    private PlaybackListener listener;
    private boolean visible;

    public InteractionChecker(Context context) {
    }

    public void startCheck(View view, PlaybackListener listener) {
        stopCheck();
        this.view = view;
        this.listener = listener;
        this.visible = false;
        handler.post(check);
    }

    public void stopCheck() {
        handler.removeCallbacks(check);
        view = null;
        listener = null;
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (view == null || listener == null) {
                return;
            }
            boolean nowVisible = view.isShown() && view.getGlobalVisibleRect(rect);
            if (nowVisible != visible) {
                visible = nowVisible;
                if (nowVisible) {
                    listener.onVisibilityChanged(true);
                } else {
                    listener.onInvisible();
                }
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };
}
