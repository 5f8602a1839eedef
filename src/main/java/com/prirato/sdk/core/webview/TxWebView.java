/*
 * Wraps the platform WebView so that most navigation, query and setter calls run inside a try
 * block that prints and swallows any Throwable, returning a fixed fallback value where a result is
 * expected. The four load methods route through private helpers that log the request, pass the URL
 * or data to SafeDK monitoring calls under one fixed package tag, and only then call the real
 * WebView load. Touch events are reported to SafeDK before normal dispatch. Both constructors pass
 * their context through wrapContext before the superclass is built.
 */
package com.prirato.sdk.core.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirato.sdk.core.util.DebugLogger;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.partials.NetworkBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class TxWebView extends WebView {

    /**
     * Unlike the three-argument constructor, this one does not request focus or call setEnabled.
     */
    public TxWebView(Context context) {
        super(wrapContext(context));
    }

    public TxWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        requestFocus();
        requestFocus(FOCUS_DOWN);
        setEnabled(true);
    }

    // On API 21 and 22 the WebView is built on a fresh configuration context.
    public static Context wrapContext(Context context) {
        // wrapContext is static because it runs inside the super(...) argument, before any
        // instance method may be called; outside API 21 and 22 the argument is returned unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    @Override
    public boolean canGoBack() {
        // False is the fallback when the platform call throws, so callers treat a failure as
        // having no page to go back to.
        boolean result = false;
        try {
            result = super.canGoBack();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        // Any steps value, positive or negative, for which the platform throws also yields false.
        boolean result = false;
        try {
            result = super.canGoBackOrForward(steps);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean canGoForward() {
        boolean result = false;
        try {
            result = super.canGoForward();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // Failures are printed and dropped, so the caller cannot tell whether the cache was
        // cleared.
        try {
            super.clearCache(includeDiskFiles);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearFormData() {
        try {
            super.clearFormData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearHistory() {
        try {
            super.clearHistory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void computeScroll() {
        try {
            // computeScroll runs while the view draws; a throw here is printed instead of ending
            // the draw pass.
            super.computeScroll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant-false guard: measuring always falls through to the default.
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Unlike most overrides, this call has no try block, so measuring errors still propagate.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getContentHeight() {
        // A throw yields 1, not 0, so a failed query still reports a non-zero content height.
        int result = 1;
        try {
            result = super.getContentHeight();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getOriginalUrl() {
        String result = null;
        try {
            result = super.getOriginalUrl();
            // A null original URL, or any original URL that is not inline HTML data, is returned
            // unchanged.
            if ((null == result) || (!result.startsWith("data:text/html"))) {
                return result;
            }
            String url = super.getUrl();
            if ((null != url) && (url.startsWith("file://"))) {
                result = url;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, including one from the second lookup, returns null rather than a
            // partial result.
            return null;
        }

        return result;
    }

    @Override
    public int getProgress() {
        // A throw yields 100, so callers see the page as fully loaded.
        int result = 100;
        try {
            result = super.getProgress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUrl() {
        // A failure returns null, so callers must null-check the result.
        String result = null;
        try {
            result = super.getUrl();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void goBack() {
        try {
            // Any platform throw is printed and ignored, so the call then does nothing from the
            // caller's view.
            super.goBack();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        try {
            super.goBackOrForward(steps);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goForward() {
        try {
            super.goForward();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        try {
            // The SafeDK calls run inside this try, so a throw from any of them also skips the
            // real load and is only printed.
            safedkLoadData(data, mimeType, encoding);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        try {
            // Same route as loadData, except that the base URL, not the package tag, goes first to
            // CreativeInfoManager.a.
            safedkLoadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url) {
        try {
            // The URL is logged here through DebugLogger and again inside the helper.
            DebugLogger.log("TxWebView", "load url is " + url);
            safedkLoadUrl(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            // The extra headers are not passed to the SafeDK calls; only the final super.loadUrl
            // receives them.
            safedkLoadUrlWithHeaders(url, additionalHttpHeaders);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call, passes baseUrl and data to CreativeInfoManager.a and SafeDKWebAppInterface.a,
     * and only then performs the platform load, so all of those calls precede it.
     */
    private void safedkLoadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                           String historyUrl) {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/prirato/sdk/core/webview/TxWebView;->safedk_webview_TxWebView_webviewLoadDataWithBaseURL_558df8468e7a3606a3ca6ea19e01a100(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + toString());
        CreativeInfoManager.a(baseUrl, data, this, "com.airbnb.lottie");
        SafeDKWebAppInterface.a("com.airbnb.lottie", this, data);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Here the package tag stands where the base-URL variant passes a URL, and the full data
     * string is written to the log.
     */
    private void safedkLoadData(String data, String mimeType, String encoding) {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/prirato/sdk/core/webview/TxWebView;->safedk_webview_TxWebView_webviewLoadData_172d49d32092f6f80826f3dca3960029(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadData invoked , WebView address : " + toString() + ", data=" + data);
        CreativeInfoManager.a("com.airbnb.lottie", data, this, "com.airbnb.lottie");
        SafeDKWebAppInterface.a("com.airbnb.lottie", this, data);
        super.loadData(data, mimeType, encoding);
    }

    private void safedkLoadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/prirato/sdk/core/webview/TxWebView;->safedk_webview_TxWebView_webviewLoadUrl_9734b466488e157cba9b069557de2b55(Ljava/lang/String;Ljava/util/Map;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + toString());
        NetworkBridge.logWebviewLoadURLRequest("com.airbnb.lottie", this, url);
        AdNetworkDiscovery discovery = CreativeInfoManager.f("com.airbnb.lottie");
        // CreativeInfoManager.a runs only when a discovery object exists for the tag and its
        // configuration enables USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION; the request log
        // and SafeDKWebAppInterface.a run on every call.
        if (discovery != null
                && discovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.airbnb.lottie", this, "com.airbnb.lottie");
        }
        SafeDKWebAppInterface.a("com.airbnb.lottie", this, url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Follows the header variant step for step, ending in the one-argument platform loadUrl.
     */
    private void safedkLoadUrl(String url) {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/prirato/sdk/core/webview/TxWebView;->safedk_webview_TxWebView_webviewLoadUrl_e3177bcd2c23ea94d3766e04b80fd51e(Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + toString());
        NetworkBridge.logWebviewLoadURLRequest("com.airbnb.lottie", this, url);
        AdNetworkDiscovery discovery = CreativeInfoManager.f("com.airbnb.lottie");
        if (discovery != null
                && discovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.airbnb.lottie", this, "com.airbnb.lottie");
        }
        SafeDKWebAppInterface.a("com.airbnb.lottie", this, url);
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            // A throw yields false, which tells the parent view that the event was not consumed.
            result = super.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // The touch is reported before normal dispatch; this override has no try block, so errors
        // from either call propagate.
        DetectTouchUtils.webViewOnTouch("com.airbnb.lottie", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        try {
            // Post data goes straight to the platform without passing through the SafeDK logging
            // and hooks used by the load methods.
            super.postUrl(url, postData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
        try {
            // Reload likewise bypasses the SafeDK helpers and calls the platform directly.
            super.reload();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        try {
            super.setBackgroundColor(color);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        try {
            // A failure here leaves the caller unaware that the listener may not be registered.
            super.setDownloadListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        try {
            super.setLayerType(layerType, paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkAvailable) {
        try {
            super.setNetworkAvailable(networkAvailable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        try {
            // If setting the client throws, the caller gets no signal and the new client may not
            // receive callbacks.
            super.setWebChromeClient(client);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        try {
            super.setWebViewClient(client);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopLoading() {
        try {
            // A throw here is printed and the method returns normally, as with the other wrapped
            // calls.
            super.stopLoading();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
