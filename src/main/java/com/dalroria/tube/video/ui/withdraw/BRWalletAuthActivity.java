/*
 * Shows a wallet page in an embedded WebView for authentication, or hands a plain open request to
 * an external browser, and reports the outcome of binding the wallet. start sends TYPE_OPEN to
 * openBrowser and TYPE_AUTH to this activity with the type extra; onCreate reads the type, wires
 * the back and close buttons and loads the page. The page's script calls bindSuc through the "PWA"
 * bridge, and the WebViewClient keeps currentPageUrl current so that bindSuc acts only while an
 * https page of the wallet host is showing. A static callback, set beforehand with
 * setWalletBindCallback, is shared by all instances and told of success or failure.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.utils.ToastHelper;
import com.dalroria.tube.video.utils.LogUtils;
import com.prirato.base.CommonCallback;
import com.prirato.sdk.core.binding.ActivityBrWalletAuthBinding;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BRWalletAuthActivity extends BaseActivity {

    /**
     * Auth mode loads the authentication path inside this activity and tracks show and cancel
     * events; start never launches this activity with TYPE_OPEN.
     */
    public static final int TYPE_AUTH = 0;
    public static final int TYPE_OPEN = 1;


    private ActivityBrWalletAuthBinding binding;

    private int authType;
    private String logTag = "BRWalletAuthActivity";

    /**
     * Volatile because the WebViewClient callbacks write it on the UI thread, while bindSuc reads
     * it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    private static String typeExtraKey = "type";
    /**
     * Static, so one callback serves every instance and stays set after the activity finishes;
     * when it is null, bind results are only tracked and toasted.
     */
    private static com.dalroria.tube.video.ui.withdraw.WalletBindCallback walletBindCallback;

    /**
     * A type other than TYPE_OPEN or TYPE_AUTH does nothing.
     */
    public static void start(Context context, int type) {
        if (type == TYPE_OPEN) {
            openBrowser(context);
        } else if (type == TYPE_AUTH) {
            Intent intent = new Intent(context, BRWalletAuthActivity.class);
            intent.putExtra(typeExtraKey, type);
            // Below Q, CLEAR_TOP is added as well, so an existing instance in the task is brought
            // forward and the activities above it are cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }

    /**
     * Any exception is swallowed, for example ActivityNotFoundException when no app handles the
     * view intent.
     */
    public static void openBrowser(Context context) { // 打开系统浏览器
        try {
            Uri uri = Uri.parse("https://wallet.pagsmile.com/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Only on devices whose manufacturer string matches is the intent pinned to the chosen
            // browser package; a null result leaves it unpinned.
            if (isHw()) {
                intent.setPackage(getDefaultBrowser());
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);//设置打开Url默认为浏览器
            // Clearing any explicit component lets resolution go by action, data, category and
            // package alone.
            intent.setComponent(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } catch (Exception ignored) {
        }
    }

    public static boolean isHw() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The handler resolved for a bare https view intent is used first. If there is none, or the
     * result is the system "android" package that the resolver returns when no default is set,
     * every handler is scanned instead. Example: handlers [system S, third-party A, third-party
     * B], none of them the preferred package, give S as systemBrowser and B as thirdBrowser, since
     * the last one wins; the result is B, because a third-party handler overrides a system one. If
     * nothing resolves, the result is null.
     */
    public static String getDefaultBrowser() {
        List<String> browsers = new ArrayList<>();
        String defaultBrowser = null, systemBrowser = null, thirdBrowser = null;
        // Uses the application context, so this static method needs no caller context.
        Context context = BaseApplication.getApp();
        Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(uriIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            defaultBrowser = resolveInfo.activityInfo.packageName;
        }
        if (defaultBrowser == null || defaultBrowser.equals("android")) {
            List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(uriIntent, 0);
            for (ResolveInfo info : resolves) {
                String pkgName = info.activityInfo.packageName;
                boolean isSystem = (info.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystem) {
                    systemBrowser = pkgName;
                } else {
                    thirdBrowser = pkgName;
                    browsers.add(thirdBrowser);
                }
            }
            // The preferred package wins only when it is a non-system handler, because only those
            // are added to the list.
            if (browsers.contains("com.android.chrome")) {
                defaultBrowser = "com.android.chrome";
            } else {
                if (systemBrowser != null) {
                    defaultBrowser = systemBrowser;
                }
                if (thirdBrowser != null) {
                    defaultBrowser = thirdBrowser;
                }
            }
        }
        return defaultBrowser;
    }

    public static void setWalletBindCallback(WalletBindCallback callback) {
        walletBindCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setContentView and before every later step, since all
        // views are reached through it.
        binding = ActivityBrWalletAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readTypeFromIntent();
        setupClickListeners();
    }

    private void readTypeFromIntent() {
        // A missing extra defaults to 0, so the activity then behaves as TYPE_AUTH.
        authType = getIntent().getIntExtra(typeExtraKey, 0);
        if (authType == TYPE_AUTH) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_pgsmile_show");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fires whenever an auth-mode instance is destroyed, including the finish that follows a
        // successful bind.
        if (authType == TYPE_AUTH) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_pgsmile_cancel");
        }
    }

    private void setupClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Back walks WebView history first and finishes only at the first page;
                // setupWebView clears history before the load.
                if (binding.authWebview != null && binding.authWebview.canGoBack()) {
                    binding.authWebview.goBack();
                } else {
                    finish();
                }
            }
        });

        // 关闭按钮
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        // The page loads here during onCreate, after both buttons are wired.
        loadPage();
    }

    private void loadPage() {
        Log.d(logTag, "init url");
        setupWebView();
        Log.d(logTag, "load url");
        // The non-auth branch is reached only when the activity is started directly with a type
        // other than 0.
        if (authType == TYPE_AUTH) {
            binding.authWebview.loadUrl("https://wallet.pagsmile.com/authenticationYS?source=WebEye");
        } else {
            binding.authWebview.loadUrl("https://wallet.pagsmile.com/");
        }
    }

    private void setupWebView() {
        WebSettings settings = binding.authWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        binding.authWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Recorded on both page start and page finish, so bindSuc checks the page being
                // loaded as well as a finished one.
                currentPageUrl = url;
                Tracker.onPageFinished(this, view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setLightTouchEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setAllowContentAccess(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            settings.setPluginState(WebSettings.PluginState.ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(false);
        }
        // Page scripts can reach only the @JavascriptInterface methods, bindSuc and bindFail,
        // under the name "PWA".
        binding.authWebview.addJavascriptInterface(this,"PWA");
        binding.authWebview.setHorizontalScrollbarOverlay(false);
        // 隐藏水平滚动条
        binding.authWebview.setHorizontalScrollBarEnabled(false);
        binding.authWebview.setVerticalScrollbarOverlay(false);
        // 隐藏垂直滚动条
        binding.authWebview.setVerticalScrollBarEnabled(false);
        // Clearing the cache and history before the first load makes each opening start fresh and
        // keeps back navigation from going past the loaded page.
        binding.authWebview.clearCache(true);
        binding.authWebview.clearHistory();
        binding.authWebview.setBackgroundColor(Color.TRANSPARENT);
        binding.authWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * The scheme and host must match exactly, ignoring case; an http URL on the same host, a
     * subdomain or a null URL all return false.
     */
    private static boolean isWalletPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "wallet.pagsmile.com".equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void bindSuc(String uuid){
        LogUtils.logDebug("bindSuc: uuid = " + uuid);
        // Calls that arrive while a different site is showing are ignored.
        if (!isWalletPage(currentPageUrl)) {
            return;
        }
        // Forwards the uuid supplied by the page unchanged, with the fixed wallet tag "ps".
        com.prirato.sdk.core.callback.PriraToManager.bindWallet("ps", uuid, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (walletBindCallback != null) {
                    walletBindCallback.onBindSuccess();
                }
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_pgsmile_succees");
                // Success closes the activity. On failure it stays open and shows the message, so
                // the page can be used again.
                finish();
            }

            @Override
            public void onFailed(int i, String s) {
                if (walletBindCallback != null) {
                    walletBindCallback.onBindFailed(i, s);
                }
                Map<String, String> params = new HashMap<>();
                // Joins the message and the code; for example, message "timeout" with code 3 gives
                // "timeout_3".
                params.put("reason", s + "_" + i);
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("withdraw_pgsmile_failed", params);

                ToastHelper.INSTANCE.showToast(s);
            }
        });
    }
    @JavascriptInterface
    public void bindFail(String str){
        // Only logs; it invokes no callback and tracks no event.
        LogUtils.logDebug("bindFail: str = " + str);
    }

    /**
     * A null intent is dropped silently; otherwise the call is logged and passed to
     * context.startActivity. Used by both start and openBrowser.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
