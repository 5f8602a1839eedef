/*
 * Decides whether to show a check-in reminder while the app is in the background, and draws the
 * full-screen reminder screen when it opens. showIfNeed runs a chain of gates using a remotely
 * fetched ReminderPolicy and stored preference values, and returns false at the first gate that
 * fails. On success, recordAndShow stamps the show time and gives the coin reminder the first
 * chance, posting the check-in notification only if that one declines. The screen cancels the
 * pending check-in notification, shows the watched minutes and offers close or open-main-screen
 * actions.
 */
package com.dalroria.tube.video.scene.autoboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.scene.NotificationScene;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.utils.AppInfoUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.CheckinReminderBinding;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.safedk.android.utils.Logger;
import com.taurusx.ads.core.internal.utils.DeviceUtils;

public class CheckInWarnAct extends BaseActivity {
    /**
     * View binding created in onCreate; initViews and both click handlers read its views, so it
     * must be set before initViews runs.
     */
    private CheckinReminderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckinReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Cancels the pending message under the same type key that recordAndShow posts with, so it
        // does not linger once this screen is open.
        NotificationScene.cancelPendingMessage("notify_type_check_in");
        AnalyticsManager.getInstance().trackEvent("checkin_act_show");
        initViews();
        hideSystemUi();
    }

    /**
     * Adds one to the stored count that showIfNeed compares against policy.dailyMaxCount, so each
     * call brings the reminder closer to being suppressed.
     */
    public static void consumeTimes() {
        int count = PrefsUtil.getSafeInt(CHECKIN_REMINDER_COUNT, 0);
        PrefsUtil.putSafeInt(CHECKIN_REMINDER_COUNT, count + 1);
    }

    private void initViews() {
        AnalyticsManager.getInstance().trackEvent("checkin_remind_show");
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.seeMoreButton.setOnClickListener(this::onGoAppClick);

        //显示已观看视频时长（分钟）
        long realWatchTime = PrefsUtil.getPrefLong("real_watch_total_time", 0L);
        // Integer division truncates, so a stored value of 125 gives 2.
        long minutes = realWatchTime / 60;
        binding.checkInText.setText(String.format(getString(R.string.watch_video_num), minutes));
    }

    private void onCloseClick(View view) {
        Tracker.onClick(view);
        AnalyticsManager.getInstance().trackEvent("checkin_remind_click_close");
        finish();
    }

    private void onGoAppClick(View view) {
        Tracker.onClick(view);
        AnalyticsManager.getInstance().trackEvent("checkin_remind_click_go_app");
        Intent intent = new Intent(this, MainActivity.class);
        // The main screen opens in its own task. This screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The start goes through startActivityChecked, which writes its log line before starting.
        startActivityChecked(this, intent);
        finish();
    }

    /**
     * Hides the navigation bar and lays content out full screen; any Exception or Error from the
     * window call is logged and swallowed, so the screen still opens.
     */
    private void hideSystemUi() {
        try {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
        } catch (Exception | Error e) {
            Log.e("outScene", "error : " + e, e);
        }
    }


    //scene 业务逻辑
    private static final String CHECK_IN_LAST_SHOW_TIME = "step_reminder_last_show_time";
    /**
     * Shared key: consumeTimes increments it and showIfNeed reads it.
     */
    public static final String CHECKIN_REMINDER_COUNT = "checkin_reminder_daily_count";

    /**
     * Returns true only after every gate passes and recordAndShow has run; each failing gate logs
     * its reason and returns false without changing stored state.
     */
    public static boolean showIfNeed(Context context) {
        if (!BaseApplication.inBackground) {
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, 应用在前台状态!");
            return false;
        }

        // Whenever DeviceUtils.a returns true for this context, nothing is shown.
        if (DeviceUtils.a(context)) { //锁屏不弹出
            Log.d("outScene", "锁屏时不弹出");
            return false;
        }

        // A missing policy means no reminder at all, and the enabled flag must also be true.
        ReminderPolicy policy = RemoteConfig.getInstance().getAutoBoostConfig("out_reminder_config");

        //1.降级关闭
        if (policy == null) {
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, 场景化checkin提醒 云配 = null");
            return false;
        }
        //2.云控开关
        if (!policy.enabled) {
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, policy.enable = false");
            return false;
        }

        //3.安全策略。安装多久不启动checkin提醒
        long cur = System.currentTimeMillis();
        long installed = AppInfoUtils.getFirstInstallTime();
        long delta = cur - installed;
        // Seconds are converted to milliseconds: with activeDelay 3600 the limit is 3,600,000 ms,
        // so an install 30 minutes old (delta 1,800,000) is rejected.
        if (delta < policy.activeDelay * 1000L) { //云控的单位是秒
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, 当前距安装时间间隔 = " + delta / 1000 + ", 配置的间隔 = " + policy.activeDelay);
            return false;
        }

        //4.每天最多弹出x次
        int remindCount = PrefsUtil.getSafeInt(CHECKIN_REMINDER_COUNT, 0);
        // A dailyMaxCount of 0 blocks every show, since the stored count is never below its
        // default of 0.
        if (remindCount >= policy.dailyMaxCount) {
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, 当弹出次数 = " + remindCount + ", 配置的一天最大次数 = " + policy.dailyMaxCount);
            return false;
        }

        //5.场景间隔, 距离上次触发 x 间隔后,才触发, 与携带触发场景无关.
        long previous = PrefsUtil.getPrefLong(CHECK_IN_LAST_SHOW_TIME, 0L);
        // With no stored previous time, the default 0 makes delta the whole current epoch time, so
        // this gate passes on the first show for any realistic interval.
        delta = System.currentTimeMillis() - previous;
        if (delta < policy.activeInterval * 1000L) {  //云控的单位是秒
            Log.d("outScene", "CheckInWarnAct 不触发场景化:checkin提醒, 距上次触发间隔时间 = " + delta / 1000 + ", 配置的最小时间间隔 = " + policy.activeInterval);
            return false;
        }

        recordAndShow(context);
        return true;
    }

    private static void recordAndShow(Context context) {
        if (context == null) {
            return;
        }
        //必要信息标记
        PrefsUtil.savePrefLong(CHECK_IN_LAST_SHOW_TIME, System.currentTimeMillis());
        // The time is stamped before the coin check, so the interval gate counts from now even
        // when the coin reminder is shown instead; if CoinWarnAct.showIfNeed returns true, no
        // check-in notification is posted.
        boolean ret = CoinWarnAct.showIfNeed(context);
        if (!ret) {
            NotificationScene.showSceneNotification(context, CheckInWarnAct.class, "notify_type_check_in");
        }
    }

    // 记录日志后启动 Activity，intent 为 null 时不启动
    public static void startActivityChecked(CheckInWarnAct activity, Intent intent) {
        // This log line is written even when intent is null, before the null check returns.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dalroria/tube/video/scene/autoboost/CheckInWarnAct;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
