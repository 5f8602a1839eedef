package com.prirato.sdk.core.banner;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.webview.TxWebView;

/**
 * Shows the bid's HTML in a web view; loaded once the page has finished, and a link followed in
 * the page is a click.
 */
public class HtmlBannerRenderer extends BannerRenderer {
    private boolean loaded;

    public HtmlBannerRenderer(Context context, Bid bid) {
        super(context, bid);
    }

    @Override
    public View createView(String html) {
        TxWebView webView = new TxWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loaded) {
                    loaded = true;
                    notifyLoaded();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                notifyClicked(url);
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return webView;
    }
}
