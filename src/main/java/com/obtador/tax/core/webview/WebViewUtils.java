/*
 * Walks a view tree and tears down every WebView it finds, removing each one from its parent
 * before stopping and destroying it.
 */
package com.obtador.tax.core.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Frees the web views inside a view group.
 */
public class WebViewUtils {

    public static void release(ViewGroup group) {
        if (group == null) {
            return;
        }
        // Counts down from the last child so that removing a WebView does not shift the indexes
        // still to be visited.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                WebView webView = (WebView) child;
                group.removeView(webView);
                webView.stopLoading();
                webView.destroy();
            } else if (child instanceof ViewGroup) {
                release((ViewGroup) child);
            }
        }
    }
}
