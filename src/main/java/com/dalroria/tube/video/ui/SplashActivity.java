/*
 * Shows the launch screen with a timed progress bar, may load and show an interstitial ad, and
 * then opens the main screen or a page chosen by the launching link. onCreate starts the login.
 * After the one-time storage-permission request, or at once if it was already made, it calls
 * initAds, which takes either a 3 s path with no ad or an 8 s path with up to six ad loads. One
 * Handler carries the timeout jump, the 1 s retry posts and the delayed ad show, so clearing it
 * cancels all three together. The exits all go through enterMainPage, which clears that handler
 * and finishes the activity.
 */
package com.dalroria.tube.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.dailyturntable.DailyTurntableActivity;
import com.dalroria.tube.video.scratch.GuaKaActivity;
import com.dalroria.tube.video.tigermachine.TigerMachineActivity;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.utils.DeviceUtils;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.onesignal.PushTracker;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirato.sdk.core.binding.SplashLayoutBinding;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏页.
 *  <p>尝试获取开屏广告, 失败时最多重试6次, 仍然失败或超时则进入主界面</p>
 */
public class SplashActivity extends BaseActivity {
    private SplashLayoutBinding binding;
    /**
     * Built with the no-argument constructor during construction, so it posts to the main thread's
     * looper. The timeout, the retries and the delayed show all share it.
     */
    private Handler timeoutHandler = new Handler();
    // 页面生命状态
    private boolean alive = true;
    /**
     * Set in onDestroy. Together with alive, it makes isPageInvalid true, so ad callbacks that
     * arrive after that are dropped.
     */
    private boolean destroyed = false;
    // 记录剩余的 进度条 时间, 用于短时间内开屏广告的展示.
    private long remainingMillis = 0;
    /**
     * Held so onDestroy can cancel it; otherwise ticks would keep updating the progress views
     * after the activity is gone.
     */
    private CountDownTimer progressTimer;
    /**
     * Requested as one batch through RequestMultiplePermissions; the result map is not inspected.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SplashLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        SystemUiHelper.INSTANCE.setupInsets(binding.getRoot(), false);

        AnalyticsManager.getInstance().trackEvent("splash_show");

        // 初始化 PriraTo
        init();

        // 只申请一次存储权限.
        boolean requestedPermission = PrefsUtil.getPrefBoolean("app_permission_requested", false);
        // The ad flow waits for the permission result, so neither timeout nor progress bar starts
        // until the dialog is answered on that first launch.
        if (!requestedPermission) {
            // registerForActivityResult is called from onCreate because the launcher must be
            // registered before the activity reaches STARTED. The callback runs whether or not
            // access was granted and records the flag, so the prompt is shown only once.
            ActivityResultLauncher<String[]> requestMultiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    PrefsUtil.savePrefBoolean("app_permission_requested", true);
                    // 申请权限返回. 进行广告的初始化和展示
                    initAds(false);
                }
            });
            requestMultiplePermissions.launch(permissions);
        } else {
            // 已经申请过权限, 进行广告的初始化和展示
            initAds(false);
        }
    }

    /**
     * 初始化 PriraTo, 成功后再次调用
     */
    public void init(){
        // Runs in parallel with the permission and ad flow; nothing on the splash screen waits for
        // it.
        PriraToManager.login(App.getApp(), new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                // On success, login is called a second time, this time with the activity and no
                // callback.
                PriraToManager.login(SplashActivity.this, null);
            }
            @Override
            public void onFailure(int code, String msg) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("code", code+"");
                dataMap.put("msg", msg);
            }
        });
    }

    /**
     * 初始化开屏流程: 超时跳转, 进度条, 开屏广告.
     */
    public void initAds(boolean retry) {
        // Defaults to true, so a missing preference counts as a first install.
        boolean isFirst = PrefsUtil.getPrefBoolean("is_first_install", true);
        if (isFirst) {
            // 首次安装不加载开屏广告
            PrefsUtil.savePrefBoolean("is_first_install", false);
            PrefsUtil.putSafeBoolean("is_today_first_run", false);
            // First install shows no ad. The screen leaves after a 3 s timeout while the bar fills
            // over the same 3 s. The today-first-run flag is also cleared, so the next launch
            // takes the ad path.
            startTimeout(3000);
            startProgress(3000, 300);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            // 远程开关 && 今日首次启动
            if (RemoteConfig.getInstance().isOpenTodayFirstRun() && PrefsUtil.getSafeBoolean("is_today_first_run", true)) {
                hashMap.put("is_first", "true");
                AnalyticsManager.getInstance().trackEventWithProperties("is_frist_run", hashMap);
                PrefsUtil.putSafeBoolean("is_today_first_run", false);
                startTimeout(3000);
                startProgress(3000, 300);
            } else {
                hashMap.put("is_first", "false");
                AnalyticsManager.getInstance().trackEventWithProperties("is_frist_run", hashMap);
                // Only initAds(false) appears here, so the timeout is 8000 ms. The bar always runs
                // for 8000 ms, even on the 10000 ms retry timeout.
                int timeoutMs = retry ? 10000 : 8000;
                startTimeout(timeoutMs);
                startProgress(8000, 300);
                // Six means up to six load attempts 1 s apart, though the 8 s timeout may end the
                // screen first.
                loadSplashAd(6, true);
            }
        }
    }

    /**
     * 更新进度条状态.
     * @param durationMs 整个 进度条执行的时长
     * @param intervalMs 计时器刷新的间隔
     */
    public void startProgress(final long durationMs, long intervalMs) {
        Log.d("PriraTo", "startSplashFlow in");
        // setProgress receives whole percentages from 0 to 100.
        binding.progressBar.setMax(100);
        progressTimer = new CountDownTimer(durationMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Read by the ad-load callback to decide how long to delay the show. It keeps the
                // last tick's value after the timer ends.
                remainingMillis = millisUntilFinished;
                long elapsed = durationMs - millisUntilFinished;
                // Elapsed time is scaled to a percentage, e.g. duration 8000 and 6000 left gives
                // 2000 * 100 / 8000 = 25.
                int progress = (int) (elapsed * 100 / durationMs);
                if (progress > 100)
                    progress = 100;
                binding.progressBar.setProgress(progress);

                binding.tvProgress.setText(String.format(getString(R.string.splash_progress), progress));
            }

            @Override
            public void onFinish() {
                // 进度条拉满
                binding.progressBar.setProgress(100);
                binding.tvProgress.setText(String.format(getString(R.string.splash_progress), 100));
            }
        }.start();
    }

    /**
     * 进入主页面 or 重定向.
     */
    private void enterMainPage() {
        // When the remote CN switch is on and the country code contains "CN", "is_organic" is
        // stored as "organic" before leaving.
        String countryCode = DeviceUtils.getCountryCode(this);
        if (RemoteConfig.getInstance().isOpenCn() && countryCode.contains("CN")) {
            Log.d("PriraTo", "CN set is_organic = organic");
            PrefsUtil.savePrefString("is_organic", "organic");
            AnalyticsManager.getInstance().trackEvent("is_cn_country");
        }

        // Drops any pending timeout, retry or delayed show so none of them can call back into this
        // finishing activity.
        timeoutHandler.removeCallbacksAndMessages(null);

        // A recognised link opens its own page; otherwise MainActivity opens. In both cases the
        // splash finishes.
        if (!intecepetLaunch(this.getIntent(), this)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            SplashActivity.this.startActivity(intent);
        }
        SplashActivity.this.finish();
    }

    /**
     * 开屏广告的加载控制
     * <p>拉取开屏广告, 失败时每隔 1s 重试, 重试次数用尽后进入首页</p>
     * <p>拉取成功后, 按进度条剩余时间延时展示广告</p>
     * @param retries   重试次数
     * @param shouldTriggerRepeat   重试用尽后是否直接进入主页面
     */
    private void loadSplashAd(int retries, boolean shouldTriggerRepeat) {
        LogUtils.logDebug(" load splash time : " + retries);

        // Reached when a caller passes zero or less; it stops without navigating, so the pending
        // timeout has to move the screen on.
        if (retries <= 0){
            LogUtils.logDebug("no need retry");
            return;
        }
        if (isFinishing()){
            LogUtils.logDebug("no need retry");
            return;
        }

        // Organic users never load an ad and leave at once, with the remaining timeout cleared by
        // enterMainPage.
        boolean isOrganicUser = AppInitializer.isOrganicUser();
        if (isOrganicUser){
            LogUtils.logDebug("  开始尝试加载并展示 开屏");
            enterMainPage();
            return;
        }

        // 开始尝试获取广告
        final String adUnit = AdUnitIds.getInterstitialAdUnit();
        LogUtils.logDebug( " adUnit = " + adUnit);
        // Each failed load schedules the next one through scheduleRetry, so the attempts are
        // serial and never overlap.
        AdManager.loadInterstitial2(this, adUnit, new AdCallback() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                // A load that completes after the page has finished or been destroyed is neither
                // shown nor retried.
                if (isPageInvalid()) {
                    LogUtils.logDebug(" 开屏页面状态不对, 拦截开屏广告");
                    return;
                }
                LogUtils.logDebug(" 先移除跳转逻辑, 给开屏广告展示一些缓冲时间");
                // 移除跳转. -- 添加缓冲.
                cancelTimeout();
                // 3s 后超时跳转
                startTimeout(3000);
                // Delays the show so that at least about 1.5 s of bar time has passed. If 6000 ms
                // are left, 1500 - 6000 is negative and the ad shows now; if 500 ms are left, it
                // waits 1000 ms; if no tick has happened yet, it waits 1500 ms.
                long remainingMills = 1500 - remainingMillis;
                if (remainingMills > 0) {
                    // Posted on the shared handler, so a timeout that fires first clears this show
                    // before it runs.
                    timeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This callback set matches the one used for the immediate show below.
                            AdManager.showInterstitial2(SplashActivity.this, adUnit, new AdCallback() {
                                @Override
                                public void onLoaded() {
                                    super.onLoaded();
                                    LogUtils.logDebug(" splash onLoaded");
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    LogUtils.logDebug(" splash onAdClicked");
                                }

                                @Override
                                public void onLoadFail() {
                                    super.onLoadFail();
                                    LogUtils.logDebug(" splash onLoadFail");
                                }

                                @Override
                                public void onAdShown() {
                                    super.onAdShown();
                                    AnalyticsManager.getInstance().trackEvent("splash_ad_show");
                                    // Once the ad is visible, the 3 s fallback jump is removed, so
                                    // the main page opens only when the ad is closed.
                                    cancelTimeout();
                                    LogUtils.logDebug(" splash onAdShown");
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    LogUtils.logDebug(" splash onAdClosed");
                                    // Closing the ad is the normal exit after a shown ad.
                                    enterMainPage();
                                }

                                @Override
                                public AdManager.AdScence getAdScene() {
                                    return AdManager.AdScence.SPLASH;
                                }
                            });
                        }
                    }, remainingMills);
                } else {
                    // When at least 1.5 s of the bar has already passed, the ad shows without any
                    // delay.
                    AdManager.showInterstitial2(SplashActivity.this, adUnit, new AdCallback() {
                        @Override
                        public void onLoaded() {
                            super.onLoaded();
                            LogUtils.logDebug(" splash onLoaded");
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            LogUtils.logDebug(" splash onAdClicked");
                        }

                        @Override
                        public void onLoadFail() {
                            super.onLoadFail();
                            LogUtils.logDebug(" splash onLoadFail");
                        }

                        @Override
                        public void onAdShown() {
                            super.onAdShown();
                            AnalyticsManager.getInstance().trackEvent("splash_ad_show");
                            cancelTimeout();
                            LogUtils.logDebug(" splash onAdShown");
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            LogUtils.logDebug(" splash onAdClosed");
                            enterMainPage();
                        }

                        @Override
                        public AdManager.AdScence getAdScene() {
                            return AdManager.AdScence.SPLASH;
                        }
                    });
                }
            }

            @Override
            public void onLoadFail() {
                super.onLoadFail();
                LogUtils.logDebug("splash error " + retries);
                if (isPageInvalid()){
                    return;
                }
                // The count drops by one per failure, e.g. 6 → 5 → … → 1. A failure at 1 uses up
                // the retries.
                if (retries > 1) {
                    scheduleRetry(retries - 1, shouldTriggerRepeat);
                } else {
                    // 重试次数用尽
                    if (shouldTriggerRepeat) {
                        // 移除延时, 尝试直接进入主页面
                        cancelTimeout();
                        // If shouldTriggerRepeat is false, exhausted retries leave the page
                        // waiting for the timeout.
                        if (!isFinishing()) {
                            LogUtils.logDebug("splash error to open app");
                            enterMainPage();
                        }
                    }
                }
            }
        });
    }

    private void scheduleRetry(int retries, boolean shouldTriggerRepeat) {
        final int fretries = retries;
        final boolean fshouldTriggerRepeat = shouldTriggerRepeat;
        // The retry shares the handler with the timeout, so cancelTimeout also cancels a pending
        // retry.
        timeoutHandler.postDelayed(() -> retrySplashAd(fretries, fshouldTriggerRepeat), 1000);
    }

    private void retrySplashAd(int retries, boolean shouldTriggerRepeat) {
        // Goes back through loadSplashAd, which checks the count, isFinishing and the organic
        // status again.
        loadSplashAd(retries, shouldTriggerRepeat);
    }

    /**
     * 移除跳转逻辑
     */
    private void cancelTimeout() {
        LogUtils.logDebug("remote state");
        if (timeoutHandler != null) {
            // Clears every pending post on the handler, not only the timeout: retries and the
            // delayed ad show are dropped too.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 添加跳转逻辑.
     * @param delay 超时跳转的延时 (ms)
     */
    private void startTimeout(int delay) {
        LogUtils.logDebug("set time out state");
        if (timeoutHandler != null) {
            // Does not remove earlier posts, so callers that replace the timeout call
            // cancelTimeout first, as onLoaded does.
            timeoutHandler.postDelayed(() -> onTimeout(), delay);
        }
    }

    /**
     * 最终跳转逻辑
     */
    private void onTimeout() {
        // Clears any retries or delayed show still queued before the screen leaves.
        cancelTimeout();
        if (!isFinishing()) {
            LogUtils.logDebug("time out start app");
            enterMainPage();
        }
    }

    private boolean isPageInvalid() {
        // alive turns false only in onStop while finishing or destroyed. A splash merely sent to
        // the background still counts as valid.
        return !alive || destroyed;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("SplashActivity", "onStop: ");

        // Only a stop caused by finishing or destruction marks the page dead; a plain background
        // stop leaves ad handling active.
        if (isFinishing() || isDestroyed()){
            alive = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("SplashActivity", "onResume: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Stops the timeout, retries and delayed show from firing after destruction.
        timeoutHandler.removeCallbacksAndMessages(null);
        Log.d("SplashActivity", "onDestroy: ");
    }

    /**
     * 外部链接拉起开屏页时拦截并跳转对应页面
     * @return true : 拦截, false : 不拦截
     */
    public static boolean intecepetLaunch(Intent intent, Activity activitys) {
        Uri uri = intent.getData();
        boolean result = false;
        LogUtils.logDebug("intecepetLaunch");
        // The link counts only when its full text contains the package name and its path is
        // non-empty; otherwise false is returned and nothing is tracked.
        if (uri != null && uri.toString().contains("com.dalroria.tube.video") && !TextUtils.isEmpty(uri.getPath())) {
            String path = uri.getPath();
            LogUtils.logDebug("intecepetLaunch path = " + path);

            // The click is tracked for every qualifying link, even when no branch below matches
            // the path.
            PushTracker.trackPushClick(path);

            // Substring checks run in this order, and the first match wins.
            if (path.contains("ZhuanPan")) {
                LogUtils.logDebug("跳转 转盘");
                Intent mainIntent = new Intent(activitys, MainActivity.class);
                Intent taskIntent = new Intent(activitys, DailyTurntableActivity.class);
                taskIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // MainActivity is started beneath the target page, so leaving the target returns
                // to the main screen rather than exiting.
                activitys.startActivities(new Intent[]{mainIntent, taskIntent});
                result = true;
            } else if (path.contains("GuaKa")) {
                LogUtils.logDebug("跳转 刮卡");
                Intent mainIntent = new Intent(activitys, MainActivity.class);
                Intent taskIntent = new Intent(activitys, GuaKaActivity.class);
                taskIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activitys.startActivities(new Intent[]{mainIntent, taskIntent});
                result = true;
            } else if (path.contains("Lhj")) {
                LogUtils.logDebug("跳转 老虎机");
                Intent mainIntent = new Intent(activitys, MainActivity.class);
                Intent taskIntent = new Intent(activitys, TigerMachineActivity.class);
                taskIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activitys.startActivities(new Intent[]{mainIntent, taskIntent});
                result = true;
            } else if (path.contains("TaskWall")) {
                // If CoinConfigManager.isWithdrawSupported() is false, false is returned and the
                // caller opens MainActivity normally.
                if (!CoinConfigManager.isWithdrawSupported()) {
                    LogUtils.logDebug("任务墙活动未生效, 不跳转");
                    return result;
                }
                LogUtils.logDebug("跳转 任务墙活动");
                // Opens the main screen on the task tab, the same as TabTask, but only when
                // withdraw is supported.
                Intent taskIntent = new Intent(activitys, MainActivity.class);
                taskIntent.putExtra("main_tab_key", "maintab_task");
                activitys.startActivity(taskIntent);
                result = true;
            } else if (path.contains("TabTask")) {
                LogUtils.logDebug("跳转 主页-任务");
                Intent taskIntent = new Intent(activitys, MainActivity.class);
                taskIntent.putExtra("main_tab_key", "maintab_task");
                activitys.startActivity(taskIntent);
                result = true;
            } else if (path.contains("TabMain")) {
                LogUtils.logDebug("跳转 主页-主页");
                Intent taskIntent = new Intent(activitys, MainActivity.class);
                taskIntent.putExtra("main_tab_key", "maintab_main");
                activitys.startActivity(taskIntent);
                result = true;
            }
        }
        // False when no branch matched, so enterMainPage opens MainActivity itself.
        return result;
    }
}
