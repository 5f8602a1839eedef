/*
 * Opens a URL with an ACTION_VIEW intent and reports the outcome to an optional callback. The
 * Builder only carries the callback into the private constructor. open then starts the intent
 * through IntentHelper and calls onSuccess or onFailure with the URL and BROWSER.
 */
package com.obtador.tax.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the browser and tells the callback whether that worked.
 */
public class WebForward {
    public static final int DEFAULT_MODE = 0;

    private final Callback callback;

    private WebForward(Builder builder) {
        this.callback = builder.callback;
    }

    /**
     * The activity is started before the callback check, so a forwarder built without a callback
     * still opens the URL but reports nothing.
     */
    public void open(Context context, String url) {
        boolean opened = IntentHelper.tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        if (callback == null) {
            return;
        }
        if (opened) {
            callback.onSuccess(url, UrlAction.BROWSER);
        } else {
            callback.onFailure(url, UrlAction.BROWSER);
        }
    }

    public interface Callback {
        void onSuccess(String result, UrlAction urlAction);

        void onFailure(String result, UrlAction urlAction);
    }

    public static class Builder {
        private Callback callback;

        // Every mode opens the browser.
        public Builder setMode(int mode) {
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public WebForward build() {
            return new WebForward(this);
        }
    }
}
