/*
 * Shows a single web page in a WebView with an optional title bar, started through
 * gotoCommonWebActivity with the title, URL, cache policy and banner unit as intent extras.
 * onCreate reads the extras, configures the WebView and loads the URL. Web links stay in the view,
 * other schemes and .apk downloads are handed to ACTION_VIEW, and back presses walk the page
 * history before leaving. The policy picks cached or uncached loading, and a banner unit only
 * switches the window to sticky immersive mode.
 */
package com.dalroria.tube.video.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.prirato.sdk.core.binding.ActivityWeviewbLayoutBinding;
import com.safedk.android.utils.Logger;

import java.util.Timer;

public class NetWorkActivity extends BaseActivity {

    private ActivityWeviewbLayoutBinding binding;

    /**
     * PRIVACY loads without cache; OTHER or any other value loads from cache first.
     */
    public static final int PRIVACY = 1;
    public static final int OTHER = 2;
    /**
     * Static, so the last launch's policy is the default when an intent lacks the extra.
     */
    private static int cachePolicy = OTHER;

    private WebSettings webSettings;

    private Timer timer;
    private String pageUrl;
    private String pageTitle;
    private String bannerUnit = null;

    @Override
    public void onBackPressed() {
        // A null WebView or empty history uses the default back behavior; otherwise it steps back
        // one page.
        if (binding.commonWebWebview == null || !binding.commonWebWebview.canGoBack())
            super.onBackPressed();
        else
            binding.commonWebWebview.goBack();
    }


    public static void gotoCommonWebActivity(Context context, String title, String url, int policy) {
        gotoCommonWebActivity(context, title, url, policy, null);
    }

    /**
     * Sets the static policy and passes every value as an extra; a null bannerUnit leaves
     * immersive mode off.
     */
    public static void gotoCommonWebActivity(Context context, String title, String url, int policy, String bannerUnit) {
        cachePolicy = policy;
        Intent intent = new Intent(context, NetWorkActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_url", url);
        intent.putExtra("param_banner_unit", bannerUnit);
        intent.putExtra("param_policy", policy);
        safedk_Context_startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeviewbLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        binding.commonWebNavBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (binding.commonWebWebview == null || !binding.commonWebWebview.canGoBack())
                    finish();
                else
                    binding.commonWebWebview.goBack();
            }
        });

        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onDestroy() {
        if (this.timer != null)
            this.timer.cancel();
        super.onDestroy();

    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            pageTitle = intent.getStringExtra("param_title");
            pageUrl = intent.getStringExtra("param_url");
            bannerUnit = intent.getStringExtra("param_banner_unit");
            // Read before setupWebView, which picks the cache mode from it.
            cachePolicy = intent.getIntExtra("param_policy", cachePolicy);
        }

        setupWebView();

        binding.commonWebNavTitleText.setText(pageTitle);
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(pageTitle)) {
            binding.commonWebNavTitleText.setVisibility(View.GONE);
        }
        binding.commonWebWebview.loadUrl(pageUrl);
        applyImmersiveUi();
    }

    private void setupWebView() {
        binding.commonWebWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle an empty URL itself.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Loads http and https links in this same view, keeping them in its back
                    // history.
                    view.loadUrl(url);
                    return true;
                }
                // Non-web schemes are handed to other apps
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    safedk_NetWorkActivity_startActivity(NetWorkActivity.this, intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Tracker.onPageFinished(this, view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });

        webSettings = binding.commonWebWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        // Cache first by default; the privacy policy replaces it with no cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (cachePolicy == PRIVACY) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists from Lollipop; compatibility mode lets some insecure
            // resources load on secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.commonWebWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });

        binding.commonWebWebview.setDownloadListener(new ApkDownloadListener(this));
    }

    private void applyImmersiveUi() {
        if (TextUtils.isEmpty(bannerUnit)) {
            return;
        }
        // The first call clears earlier flags; the second hides the navigation and status bars
        // with sticky immersive behavior, so a swipe shows them only briefly.
        var decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void safedk_NetWorkActivity_startActivity(NetWorkActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dalroria/tube/video/ui/NetWorkActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Forwards only downloads whose URL ends in .apk to an ACTION_VIEW intent on the stored
     * context; other downloads are ignored.
     */
    static class ApkDownloadListener implements DownloadListener {

        final Context context;

        ApkDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                safedk_Context_startActivity(context, viewIntent);
            }
        }

        /**
         * Same null-skipping start wrapper as the activity's, kept static on the nested class.
         */
        public static void safedk_Context_startActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }
}
