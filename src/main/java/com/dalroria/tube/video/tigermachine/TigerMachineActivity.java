/*
 * Runs a daily-limited slot machine page that pays coins after each spin and shows ads around it.
 * Spins are counted in the stored preference "tiger_machine_lottery_times" and compared with a
 * configured maximum. When the reels stop, onSpinResult submits a coin task and shows a reward
 * dialog, whose callbacks may submit a second, multiplied award through awardCoins. Every award
 * path ends in showRetryDialog, which closes the page once the count is used up. initData must run
 * before setupSlotMachine, because the reel images and the maximum it loads are read there.
 */
package com.dalroria.tube.video.tigermachine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.tigermachine.tigersupport.LHJMachine;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.dialog.SimpleConfirmDialog;
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.binding.ActTigerMachineLayoutBinding;
import com.prirato.sdk.core.callback.ErrorMessages;
import com.prirato.sdk.core.callback.NameSuffixes;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.RuleConfig;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares isSpinning, showBackAd and coinCount across the click handler, the reel listener and the
 * network callbacks, all on the activity instance.
 */
public class TigerMachineActivity extends BaseActivity {

    private ActTigerMachineLayoutBinding binding;
    public static final String TIGERMACHINE_FROM = "tigermachine_from";
    /**
     * Set in startSpin and cleared only in the coin-task callbacks, so a new spin cannot start
     * until the server reply for the last one arrives.
     */
    private boolean isSpinning;
    /**
     * Stays true until the first spin finishes; only while it is true does onBackPressed try to
     * show an interstitial to non-organic users.
     */
    private boolean showBackAd = true;
    /**
     * Loaded once in initData from RuleConfig; the stored spin count is compared with it to block
     * spins and to compute the remaining text.
     */
    private int maxTimes;//最大次数
    /**
     * Task id for the base award; the doubled award in awardCoins uses its own double-suffixed id.
     */
    private String rewardTaskId;
    /**
     * Holds the five decoded reel images, in resource order tiger_1 to tiger_5.
     */
    private CopyOnWriteArrayList<Bitmap> tigerBitmaps;
    /**
     * Written by onSpinResult before the coin task is sent and read later by the dialog callbacks
     * to size the extra award.
     */
    int coinCount = 0;


    /**
     * Logs a page-show event tagged with the caller's origin, then starts the page with that
     * origin as an extra so onCreate can read it.
     */
    public static void gotoStartAct(Context ctx, String from) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("from", from);
        AnalyticsManager.getInstance().trackEventWithProperties("slot_page_show", dataMap);
        Intent intent = new Intent(ctx, TigerMachineActivity.class);
        intent.putExtra(TIGERMACHINE_FROM, from);
        ctx.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActTigerMachineLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemUiHelper.INSTANCE.configureWindow(getWindow());
        if (getIntent() != null) {
            String from = getIntent().getStringExtra(TIGERMACHINE_FROM);
            // Only an origin equal to "home_page" turns on the app-wide reward flag; a missing
            // extra or any other origin leaves it unchanged.
            if (from != null && from.equals("home_page")) {
                App.getAppState().setRewardEnabled(true);
            }
        }
        // Order matters: setupSlotMachine hands tigerBitmaps to the view and reads maxTimes, both
        // filled here.
        initData();
        setupSlotMachine();
    }

    private void setupSlotMachine() {
        AnalyticsManager.getInstance().trackEvent("tiger_machine_show");
        binding.slotmachineView.setData(tigerBitmaps, 0, 1, 2);
        binding.slotmachineView.setSlotMachineListener(new LHJMachine.SlotMachineListener() {
            @Override
            public boolean acceptResult(int index) {
                return false;
            }

            @Override
            public void onFinish(int num1, int num2, int num3) {
                // Runs when all three reels stop; the text is refreshed before the award is
                // submitted, so it still shows the old count until onSuccess refreshes it again.
                refreshTimesText();
                onSpinResult();
                // After any finished spin, backing out no longer triggers the interstitial in
                // onBackPressed.
                showBackAd = false;

            }
        });
        // Shows the remaining count as soon as the page opens, before any spin.
        refreshTimesText();
        binding.lotteryIv.setOnClickListener(TigerMachineActivity.this::onSpinClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ruleIv.setOnClickListener(this::onRuleClick);
    }

    private void onSpinClick(View v) {
        Tracker.onClick(v);
        // The stored count persists across visits; a missing value reads as 0, so a new user has
        // the full maxTimes spins.
        int lotteryTimes = PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0);
        // With maxTimes 3 and a stored count of 3, the spin is refused with a toast and the reels
        // never start.
        if (lotteryTimes >= maxTimes) {
            String str = getString(R.string.tiger_remain);
            ToastHelper.INSTANCE.showToast(str + "");
            return;
        }
        startSpin();
    }

    private void onBackClick(View v) {
        Tracker.onClick(v);
        onBackPressed();
    }

    private void onRuleClick(View v) {
        Tracker.onClick(v);
        RuleDialog ruleDialog = new RuleDialog(this);
        ruleDialog.show(this);
    }

    /**
     * Starts ad loading first, then reads the limit and task id and decodes the reel images.
     */
    private void initData() {
        loadAds();
        maxTimes = RuleConfig.getTigerBeanCount();
        rewardTaskId = NameSuffixes.withSuffix("TigerReward");
        tigerBitmaps = new CopyOnWriteArrayList<>();
        tigerBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_1));
        tigerBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_2));
        tigerBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_3));
        tigerBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_4));
        tigerBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_5));
    }


    private void refreshTimesText() {
        int lotteryTimes = PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0);
        // Example: maxTimes 10 and a count of 3 show ": 7"; a count of 12 gives -2, which Math.max
        // clamps to ": 0".
        int remain = maxTimes - lotteryTimes;
        binding.tvLeftTimes.setText(": " + Math.max(remain, 0));
    }


    /**
     * Always shows a native banner and preloads a reward video; the interstitial path depends on
     * whether the user is organic.
     */
    private void loadAds() {
        String nativeId = AdUnitIds.getNativeAdUnit();
        AdCallback nativeAdCallback = new AdCallback() {
            @Override
            public AdManager.AdScence getAdScene() {
                return AdManager.AdScence.SLOT_PAGE;
            }
        };
        AdManager.INSTANCE.loadAndShowNative2(this, binding.adContainer, nativeId, R.layout.ad_fl_layout_for_tab_banner, nativeAdCallback);
        AdManager.loadRewardVideo2(this, AdUnitIds.getRewardVideoAdUnit(), null);
        // Non-organic users only preload the interstitial here so it can be shown on back; organic
        // users get it shown at once under the ENTER_TO scene.
        if (!AppInitializer.isOrganicUser()) {
            AdManager.loadInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), null);
        } else {
            AdCallback adCallback = new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.ENTER_TO;
                }
            };
            AdManager.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), adCallback);
        }
    }

    private void startSpin() {
        // Guards against repeated taps while a spin or its award request is still pending.
        if (isSpinning) return;
        isSpinning = true;
        AnalyticsManager.getInstance().trackEvent("slot_page_click");
        spinSlot();
    }

    private void spinSlot() {
        binding.slotmachineView.playSingle(-1);
    }

    /**
     * Picks the payout and multiplier from the organic flag and submits the base award; the
     * multiplier is passed to the dialog and used for the extra award.
     */
    private void onSpinResult() {
        boolean isOrganic = AppInitializer.isOrganicUser();
        // Example: an organic user gets rate 5 and getTigerBeanOriPoint coins; anyone else gets
        // rate 2 and getTigerBeanPoint coins.
        int fanbeiRate = isOrganic ? 5 : 2;
        coinCount = isOrganic ? RuleConfig.getTigerBeanOriPoint() : RuleConfig.getTigerBeanPoint();
        LogUtils.logDebug(isOrganic + "" + ", coinnum = " + coinCount
                + ", rate = " + fanbeiRate);
        final int finalFanbeiRate = fanbeiRate;
        // The spin is counted only when the server accepts this task; on failure the stored count
        // does not change, except for code 5405.
        PriraToManager.submitCoinTask(this, rewardTaskId, coinCount, new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                // Cleared first so a later spin can start even if the dialog below fails to show.
                isSpinning = false;
                // Read-increment-write of the stored count; it is the only place in this activity
                // that adds a spin.
                int lotteryTimes = PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0) + 1;
                PrefsUtil.putSafeInt("tiger_machine_lottery_times", lotteryTimes);
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("count", lotteryTimes + "");
                AnalyticsManager.getInstance().trackEventWithProperties("activity_tiger_count", dataMap);
                // Uses a fixed 5, not maxTimes, so the completion event fires on the fifth success
                // and on every later one.
                if (lotteryTimes >= 5) {
                    AnalyticsManager.getInstance().trackEvent("activity_tiger_complete");
                }
                LogUtils.logDebug("lotteryTimes:" + PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0));
                refreshTimesText();
                AnalyticsManager.getInstance().trackEvent("tiger_machine_count");
                // Shows the base amount with the multiplier; this dialog's callbacks decide
                // whether the extra award is sent.
                SuccessRewardDialog rewardDialog = new SuccessRewardDialog(TigerMachineActivity.this)
                        .setShowDismissAd(true)
                        .setAdScene(AdUnitIds.getNativeAdUnit())
                        .setAdId(AdUnitIds.getRewardVideoAdUnit())
                        .setRate(finalFanbeiRate)
                        .setFrom("tiger-awardCoin")
                        .setRewardText(getString(R.string.got_it))
                        .setIconResId(R.drawable.dialog_header_done_bg)
                        .setTitle(getString(R.string.received_successfully))
                        .setCancelText(getString(R.string.cancel))
                        .setAmount(coinCount);
                rewardDialog.setCallback(new SuccessRewardDialog.RewardCallback() {
                    @Override
                    public void onRewardClaimed(SuccessRewardDialog successRewardDialog) {
                        super.onRewardClaimed(successRewardDialog);
                        // Skips the dismiss if the activity is already closing.
                        if (!isFinishing()) {
                            successRewardDialog.dismiss();
                        }

                    }

                    @Override
                    public void onRewardSkipped(SuccessRewardDialog successRewardDialog) {
                        super.onRewardSkipped(successRewardDialog);
                        // Pays only the extra part on top of the base already sent: organic rate 5
                        // with 100 coins gives (5-1)*100 = 400, and rate 2 gives 100.
                        int coin = (finalFanbeiRate - 1) * coinCount;
                        LogUtils.logDebug("老虎机翻倍之后的数额 coin = " + coin);
                        awardCoins(rewardTaskId, coin, isOrganic);

                    }
                });
                // Cancelling from the dialog goes straight to the check that may close the page.
                rewardDialog.setCancelListener(new SuccessRewardDialog.CancelListener() {
                    @Override
                    public void onClickCancel() {
                        showRetryDialog();
                    }
                });
                rewardDialog.setOnDismissListener(dialog -> {
                    onDialogDismissed(finalFanbeiRate, dialog);
                });
                rewardDialog.showSafely(TigerMachineActivity.this);
            }

            private void onDialogDismissed(int finalFanbeiRate, DialogInterface dialog) {
                if (finalFanbeiRate <= 1) {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Unlocks spinning without counting the spin, so the user can try again.
                isSpinning = false;
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("error", ErrorMessages.getMessage(code));
                AnalyticsManager.getInstance().trackEventWithProperties("tiger_task_failed", dataMap);
                ToastHelper.INSTANCE.showToast(ErrorMessages.getMessage(code));
                // For this code the stored count is set to maxTimes, so the text drops to 0 and
                // onSpinClick blocks further spins.
                if (code == 5405) {
                    PrefsUtil.putSafeInt("tiger_machine_lottery_times", maxTimes);
                    refreshTimesText();
                }
            }
        });
    }

    /**
     * Submits the extra coins under a separate double-suffixed task id; every success path ends in
     * showRetryDialog.
     */
    private void awardCoins(String rewardTaskId, final int coin, boolean isOrganic) {
        final String taskId = NameSuffixes.withDoubleSuffix("TigerReward");
        PriraToManager.submitCoinTask(this, taskId, coin, new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                AnalyticsManager.getInstance().trackEvent("tigergame_count_2t");
                // If the new-task reward flow can be shown, it takes over and calls
                // showRetryDialog when finished; otherwise a plain dialog with rate 1 shows the
                // extra amount.
                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                    NewTaskHelper.INSTANCE.showNewTaskReward(TigerMachineActivity.this, coin, new NewTaskHelper.NewTaskCallback() {
                        @Override
                        public void onTaskFinished() {
                            showRetryDialog();
                        }
                    });
                } else {
                    SuccessRewardDialog rewardDialog = new SuccessRewardDialog(TigerMachineActivity.this)
                            .setShowDismissAd(true)
                            .setAdScene(AdUnitIds.getNativeAdUnit())
                            .setRewardText(getString(R.string.got_it))
                            .setFrom("tiger")
                            .setIconResId(R.drawable.dialog_header_done_bg)
                            .setTitle(getString(R.string.received_successfully))
                            .setCancelText(getString(R.string.cancel))
                            .setRate(1)
                            .setAmount(coin);
                    rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showRetryDialog();
                        }
                    });
                    rewardDialog.showSafely(TigerMachineActivity.this);
                }


            }

            @Override
            public void onFailure(int code, String message) {
                ToastHelper.INSTANCE.showToast(ErrorMessages.getMessage(code));
                // On failure only a toast is shown, and the new-task flow may open with 0 coins
                // and no callback, so showRetryDialog is not reached.
                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                    NewTaskHelper.INSTANCE.showNewTaskReward(TigerMachineActivity.this, 0, null);
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Organic users always leave directly, with no ad.
        if (AppInitializer.isOrganicUser()) {
            super.onBackPressed();
        } else if (showBackAd) {
            AdCallback mRewardCallback = new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.BACK_TO;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                        NewTaskHelper.INSTANCE.showNewTaskReward(TigerMachineActivity.this, 0, new NewTaskHelper.NewTaskCallback() {
                            @Override
                            public void onTaskFinished() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            };
            // showInterstitial2 returns false when no ad is shown, and then the normal back runs
            // at once so the user is not stuck.
            if (AdManager.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), mRewardCallback)) {
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Once every spin is used up, shows a confirm dialog that closes this page.
     */
    private void showRetryDialog() {
        // Both must hold: if withdrawal is unsupported or spins remain, nothing appears and the
        // page stays open.
        if (CoinConfigManager.isWithdrawSupported() && PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0) >= maxTimes) {
            new SimpleConfirmDialog(TigerMachineActivity.this)
                    .setListener(() -> {
                        exitAndRefresh();
                    }).show();
        }
    }

    private void exitAndRefresh() {
        finish();
        // Sets the app-wide spin flag after the page is told to finish.
        App.getAppState().setSpinEnabled(true);
    }
}
