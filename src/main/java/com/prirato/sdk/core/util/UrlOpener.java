/*
 * Opens links in two ways: openWebUrl hands a URL to WebForward and logs the result against the
 * given source. handleUrl reports whether a link is a standard URL, and otherwise tries to launch
 * it as an intent.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obtador.tax.Decoder;
import com.obtador.tax.core.webview.IntentHelper;
import com.obtador.tax.core.webview.UrlAction;
import com.obtador.tax.core.webview.WebForward;
import com.prirato.sdk.core.log.Logger2;

import java.net.URL;

public class UrlOpener {
    public static void openWebUrl(Context context, String url, final String source) {
        // Success and failure log the same way and pass the same arguments to AppLogger, so the
        // source label is the only caller-specific data.
        WebForward.Builder builder = new WebForward.Builder().setMode(WebForward.DEFAULT_MODE).setCallback(new WebForward.Callback(){
            @Override
            public void onSuccess(String result, UrlAction urlAction) {
                Logger2.debug(Decoder.decode(""), Decoder.decode("") + source + Decoder.decode("") + urlAction + Decoder.decode("") + result);
                AppLogger.log(source, result, true);
            }

            @Override
            public void onFailure(String result, UrlAction urlAction) {
                Logger2.debug(Decoder.decode(""), Decoder.decode("") + source + Decoder.decode("") + urlAction + Decoder.decode("") + result);
                AppLogger.log(source, result, true);
            }
        });
        builder.build().open(context, url);
    }
    public static boolean handleUrl(Context context, String url) {
        boolean isClicked = false;
        try {
            // Any string that java.net.URL accepts, meaning one with a protocol it knows, makes
            // the method return true without starting anything. Null or other schemes throw and
            // fall through.
            new URL(url);
            isClicked = true;
        } catch (Exception e) {
        }
        if (!isClicked) {
            try {
                // Reached only for strings that are not standard URLs, such as custom schemes; the
                // result is whether IntentHelper reports the activity as started.
                Intent intent = new Intent(Decoder.decode(""), Uri.parse(url));
                isClicked = IntentHelper.tryStartActivity(context, intent);
            } catch (Exception e) {
            }
        }
        return isClicked;
    }
}
