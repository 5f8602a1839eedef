// Stand-in for ByteDance AppLog's Tracker (com.bytedance.applog.tracker.Tracker), whose calls the
// AppLog build plugin wove into click, touch, seek-bar and page handlers; here they record nothing.
package com.bytedance.applog.tracker;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

public class Tracker {

    public static void onClick(View view) {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
    }

    public static void onPageStarted(WebViewClient client, WebView view, String url, Bitmap favicon) {
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
    }
}
