/*
 * Shows a coin reminder notification while its stored count is under a fixed cap, and draws the
 * full-screen coin reminder when opened. CheckInWarnAct.recordAndShow calls showIfNeed first and
 * skips its own notification when this returns true. The screen cancels the pending coin
 * notification, hides system bars, and lets the user close it or open the main screen in a new
 * task.
 */
package com.dalroria.tube.video.scene.autoboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.scene.NotificationScene;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.CoinWarningBinding;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.safedk.android.utils.Logger;

public class CoinWarnAct extends BaseActivity {

    private CoinWarningBinding binding;

    /**
     * Adds one to the same key that showIfNeed compares with its cap; showIfNeed itself never
     * increments it.
     */
    public static void consumeTimes() {
        int count = PrefsUtil.getSafeInt("coin_reminder_daily_count", 0);
        PrefsUtil.putSafeInt("coin_reminder_daily_count", count + 1);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().trackEvent("coin_remind_show");

        binding = CoinWarningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Cancels a pending message under the same type key that showScene posts with.
        NotificationScene.cancelPendingMessage("notify_type_coin");
        AnalyticsManager.getInstance().trackEvent("coin_act_show");
        hideSystemUi();
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.seeMoreButton.setOnClickListener(this::onGoAppClick);

    }

    private void onCloseClick(View view) {
        Tracker.onClick(view);
        AnalyticsManager.getInstance().trackEvent("coin_remind_click_close");
        finish();
    }

    private void onGoAppClick(View view) {
        Tracker.onClick(view);
        AnalyticsManager.getInstance().trackEvent("coin_remind_click_go_app");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivityChecked(this, intent);
        finish();
    }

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
            Log.e("outScene", "CoinWarnAct error : " + e, e);
        }
    }

    /**
     * Only the count gate applies here, while background state, remote policy and intervals are
     * left to the caller. It returns true whenever the count is under the cap, even if showScene
     * then returns early on a null context, so the caller's fallback notification is skipped in
     * that case too.
     */
    public static boolean showIfNeed(Context context) {

        //4.每天最多弹出x次
        int remindCount = PrefsUtil.getSafeInt("coin_reminder_daily_count", 0);
        // Fixed here and not read from ReminderPolicy: counts 0 and 1 pass, and 2 is rejected.
        int maxCount = 2; //每日提醒次数达到两次后不再弹出
        if (remindCount >= maxCount) {
            Log.d("outScene", "CoinWarnAct 不触发场景化:提醒, 当弹出次数 = " + remindCount + ", 配置的一天最大次数 = " + maxCount);
            return false;
        }

        showScene(context);

        return true;
    }



    /**
     * Posts a notification that targets CoinWarnAct under type notify_type_coin; a null context
     * posts nothing.
     */
    private static void showScene(Context context) {
        if (context == null) {
            return;
        }
        NotificationScene.showSceneNotification(context, CoinWarnAct.class, "notify_type_coin");
    }

    // 记录日志后启动 Activity，intent 为 null 时不启动
    public static void startActivityChecked(CoinWarnAct activity, Intent intent) {
        // This log line is written even when intent is null, before the null check returns.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dalroria/tube/video/scene/autoboost/CoinWarnAct;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
