/*
 * Runs the reward step after a spinner or scratch-card result. showAwardDialog reads the remotely
 * configured slot value and picks a small or big flow. runAwardFlow then takes the multiplier,
 * coin amount and task ID from RuleConfig, based on whether the user is organic, and opens either
 * the single-rate or the multi-rate path. Coins are submitted with PriraToManager.submitCoinTask.
 * On success the flow shows either NewTaskHelper's reward or a SuccessRewardDialog. Callers follow
 * progress through DialogCallback hooks, and state lives only in closures and local arrays.
 */
package com.prirato.sdk.core.config;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.bu.ActConfig;
import com.prirato.sdk.core.callback.ErrorMessages;
import com.prirato.sdk.core.callback.NameSuffixes;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;
import java.util.Objects;

public class AwardDialogHelper {


    /**
     * Looks up the ActConfig for configType and splits the slot's value on commas, so a value of
     * "1,2,1" gives {"1","2","1"}. A position at or past the end of the list returns two empty
     * strings, and position must not be negative.
     */
    public static String[] getActInfoParts(String configType, int position) {

        ActConfig sequenceConfig = RemoteConfig.getInstance().getSequenceConfig(configType);
        if (position >= sequenceConfig.actInfos.size()) {
            return new String[]{"", ""};
        }
        return sequenceConfig.actInfos.get(position).value.split(",");
    }


    /**
     * 从 ActConfig 中获取对应位置的奖励数值
     */
    private static String getAwardValue(String configType, int position, String from) {
        // Any exception in the lookup returns "", for example a missing config, a null from in the
        // switch, or a split with too few parts.
        try {
            ActConfig sequenceConfig = RemoteConfig.getInstance().getSequenceConfig(configType);
            if (position >= sequenceConfig.actInfos.size()) {
                return "";
            }

            String value = sequenceConfig.actInfos.get(position).value;

            // A value without a comma is returned whole whatever from is. A comma value with an
            // unrecognised from also falls through to the full value.
            if (value.contains(",")) {
                String[] actInfoParts = value.split(",");
                // Each origin picks its own comma-separated field: OPEN uses index 0, CLOSE uses
                // index 1 and SHOW_AD uses index 2. For example, "2,1" with SHOW_AD reads index 2,
                // throws, and yields "".
                switch (from) {
                    case "AWARD_DIALOG_CLOSE":
                        return actInfoParts[1];
                    case "AWARD_DIALOG_SHOW_AD":

                        return actInfoParts[2];
                    case "AWARD_DIALOG_OPEN":

                        return actInfoParts[0];
                }
            }

            return value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 核心入口：展示奖励弹窗
     *
     * @param activity      上下文
     * @param configType    配置类型：CONFIG_TYPE_SPINNER(转盘)/CONFIG_TYPE_SCRATCH(刮卡)
     * @param currPosition  当前位置
     * @param from          来源标识
     * @param dialogCallback 回调接口
     * @param isSmall       为 true 时按小奖励处理
     */
    public static void showAwardDialog(Activity activity, String configType, int currPosition, String from, DialogCallback dialogCallback,boolean isSmall) {
        String awardValue = getAwardValue(configType, currPosition, from);
        // isSmall forces "1", but only the OPEN origin acts on it below.
        if (isSmall)awardValue = "1";
        // Only AWARD_DIALOG_OPEN starts a flow. Any other origin, or a value other than "1" or "2"
        // (including "" after an error), returns without touching dialogCallback, so callers
        // should not wait for a hook in that case. For example, "2,1,1" with OPEN reads "2" and
        // runs the big flow.
        if ("AWARD_DIALOG_OPEN".equals(from)) {
            switch (awardValue) {
                case "1"://奖励弹窗
                    runAwardFlow(activity, configType, true, dialogCallback);
                    return;
                case "2"://大奖励弹窗
                    runAwardFlow(activity, configType, false, dialogCallback);
                    return;

            }
        }
    }

    /**
     * 转盘/刮卡 实际奖励流程
     */
    private static void runAwardFlow(Activity activity, String configType, boolean isSmall, DialogCallback dialogCallback) {
        // Organic status is read once and passed to all three getters, so rate, coins and task ID
        // are chosen for the same user type.
        boolean isOrganic = AppInitializer.isOrganicUser();

        int multiplier = getMultiplier(configType, isSmall, isOrganic);
        int coin = getAwardCoin(configType, isSmall, isOrganic);
        String taskId = getTaskId(configType, isSmall, isOrganic);

        // Only an exact rate of 1 takes the single dialog. Other values go to showRewardDialog,
        // which itself treats values of 1 or less as single-rate after submitting.
        if (multiplier == 1) {
            showSingleRewardDialog(activity, configType, coin, taskId, dialogCallback, isOrganic);
        } else {

            showRewardDialog(activity, configType, coin, taskId, multiplier, dialogCallback, isOrganic);
        }


    }

    /**
     * 获取倍率
     */
    private static int getMultiplier(String configType, boolean isSmall, boolean isOrganic) {
        // The rate defaults to 1 for an unknown configType, which sends that type down the
        // single-reward path. Organic users get one rate whether the reward is small or big.
        int rate = 1;
        switch (configType) {
            case "CONFIG_TYPE_SPINNER":
                if (isOrganic) {
                    rate = RuleConfig.getWheelOriDoubleNum();
                } else {
                    rate = isSmall ? RuleConfig.getWheelSmallDoubleNum() : RuleConfig.getWheelBigDoubleNum();
                }
                break;
            case "CONFIG_TYPE_SCRATCH":
                if (isOrganic) {
                    rate = RuleConfig.getCardOriDoubleNum();
                } else {
                    rate = isSmall ? RuleConfig.getCardSmallDoubleNum() : RuleConfig.getCardBigDoubleNum();
                }
                break;

        }
        LogUtils.logDebug((configType.equals("CONFIG_TYPE_SPINNER") ? "转盘" : "刮卡") + " 倍率 = " + rate + ", isOrganic = " + isOrganic);
        return rate;
    }


    /**
     * 核心弹窗逻辑：提交奖励任务并展示结果
     */
    private static void showRewardDialog(Activity activity, String configType, int coin, String taskId, int multiplier, DialogCallback dialogCallback, boolean isOrganic) {

        // The base coin amount is submitted first under the suffixed task ID. Dialogs appear only
        // after the result comes back, so the multi-rate dialog is shown after the base reward has
        // already been credited.
        PriraToManager.submitCoinTask(activity, NameSuffixes.withSuffix(taskId), coin, new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                // The count event is tracked here only on the single-rate path. For multi-rate
                // rewards it is tracked in claimReward after the extra coins succeed.
                if (multiplier <= 1) {
                    switch (configType) {
                        case "CONFIG_TYPE_SPINNER":
                            AnalyticsManager.getInstance().trackEvent("spinner_count_2t");
                            break;
                        case "CONFIG_TYPE_SCRATCH":
                            AnalyticsManager.getInstance().trackEvent("scratch_count_2t");
                            break;

                    }
                }
                if (multiplier <= 1) {

                        if (dialogCallback != null) {
                            // onStart and onStop fire back to back here, because no dialog in this
                            // branch is tied to that pair. onFinish comes later, from the new-task
                            // callback or from the dialog's dismissal.
                            dialogCallback.onStart();
                            dialogCallback.onStop();
                        }
                        if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                            NewTaskHelper.INSTANCE.showNewTaskReward(activity, coin, new NewTaskHelper.NewTaskCallback() {
                                @Override
                                public void onTaskFinished() {
                                    if (dialogCallback != null) {
                                        dialogCallback.onFinish();
                                    }
                                }
                            });
                        } else {
                            SuccessRewardDialog successRewardDialog = new SuccessRewardDialog(activity);
                            successRewardDialog.setAdId(AdUnitIds.getRewardVideoAdUnit())
                                    .setShowDismissAd(true)
                                    .setShowCancelAd(true)
                                    .setRate(1)
                                    .setFrom(configType).setAmount(coin)
                                    .setIconResId(R.drawable.dialog_header_done_bg)
                                    .setTitle(activity.getString(R.string.received_successfully))
                                    .setRewardText(activity.getString(R.string.play_again))
                                    .setCancelText(activity.getString(R.string.cancel));

                            successRewardDialog.showSafely(activity);
                            // The dismiss listener is attached after showSafely, and dismissing
                            // this dialog ends the flow with onFinish.
                            successRewardDialog.setOnDismissListener(dialog -> finishOnDismiss(dialogCallback, dialog));
                        }
                } else {
                    showMultiRewardDialog(activity, configType, coin, taskId, multiplier, dialogCallback, isOrganic);
                }
            }

            // The dialog argument is not read; this only null-checks the callback and calls
            // onFinish.
            private static void finishOnDismiss(DialogCallback callback, DialogInterface dialog) {

                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // The failure path calls onStop but never onFinish. The new-task reward, if
                // allowed, is shown with 0 coins and no callback.
                if (dialogCallback != null) {
                    dialogCallback.onStop();
                }
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("error", ErrorMessages.getMessage(errCode));
                // Failure analytics use a different event name per type. Any other configType
                // tracks nothing but still shows the toast.
                if (Objects.equals(configType, "CONFIG_TYPE_SCRATCH")) {
                    AnalyticsManager.getInstance().trackEventWithProperties("scratch_task_failed", map2);
                }else if (Objects.equals(configType, "CONFIG_TYPE_SPINNER")) {
                    AnalyticsManager.getInstance().trackEventWithProperties("wheel_task_failed", map2);

                }

                ToastHelper.INSTANCE.showToast(ErrorMessages.getMessage(errCode));
                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                    NewTaskHelper.INSTANCE.showNewTaskReward(activity, 0, null);
                }

            }
        });


    }


    /**
     * This is called only from showRewardDialog's success branch, where multiplier is above 1. It
     * returns silently with no callback hooks if the activity is null or finishing.
     */
    private static void showMultiRewardDialog(Activity activity, String configType, int coin, String taskId, int multiplier, DialogCallback callback, boolean isOrganic) {
        // 多倍奖励弹窗
        if (activity == null || activity.isFinishing()) return;
        SuccessRewardDialog doubleRewardDialog = new SuccessRewardDialog(activity)
                .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                .setAdId(AdUnitIds.getRewardVideoAdUnit())
                .setShowDismissAd(false)
                .setShowCancelAd(true)
                .setRate(1)
                .setFrom(configType)
                .setAmount(coin)
                .setIconResId(R.drawable.dialog_header_done_bg)
                .setTitle(activity.getString(R.string.received_successfully))
                .setRewardText(activity.getString(R.string.got_it))
                .setCallback(new SuccessRewardDialog.RewardCallback() {
                    @Override
                    public void onRewardClaimed(SuccessRewardDialog dialog) {
                        // 用户点击领取
                        super.onRewardClaimed(dialog);
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelText(activity.getString(R.string.cancel));


        // Because callers always pass a multiplier above 1, this block always runs, calling
        // setRate and setCallback again after the builder chain so that skipping is handled.
        if (multiplier > 1) {
            doubleRewardDialog
                    .setRate(multiplier)
                    .setCallback(new SuccessRewardDialog.RewardCallback() {

                        @Override
                        public void onRewardClaimed(SuccessRewardDialog dialog) {
                            super.onRewardClaimed(dialog);
                            if (!activity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onRewardSkipped(SuccessRewardDialog dialog) {
                            // 跳过 → 领取附加奖励

                            super.onRewardSkipped(dialog);

                            if (!activity.isFinishing()) {

                                // The base amount was already submitted, so only the difference is
                                // claimed. For example, multiplier 3 and coin 50 gives (3-1)*50 =
                                // 100 extra coins, submitted under withDoubleSuffix(taskId).
                                int additionalCoin = (multiplier - 1) * coin;
                                // This loads the ad before the extra-coin submission starts.
                                // claimReward calls the same ad helper again after success
                                // dismissal or failure.
                                showInterstitialAd(activity, configType);
                                claimReward(activity, configType, NameSuffixes.withDoubleSuffix(taskId), additionalCoin, callback, isOrganic);
                            }
                        }
                    });
        }
        // onStart fires before the dialog is shown, and onDialogDismissed later pairs it with
        // onStop.
        if (callback != null) {
            callback.onStart();
        }

        // Cancelling ends the flow with onFinish. Dismissal goes through onDialogDismissed, which
        // for multiplier above 1 only calls onStop.
        doubleRewardDialog.setCancelListener(() -> finishCallback(callback));
        doubleRewardDialog.setOnDismissListener(dialog -> onDialogDismissed(multiplier, callback, dialog));
        doubleRewardDialog.showSafely(activity);
    }

    private static void finishCallback(DialogCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The dialog argument is unused. onFinish is added only when multiplier is 1 or less, which
     * this file's single caller never passes, and onStop always follows when a callback exists.
     */
    private static void onDialogDismissed(int multiplier, DialogCallback callback, DialogInterface dialog) {
        if (multiplier <= 1 && callback != null) {
            callback.onFinish();

        }
        if (callback != null) {
            callback.onStop();
        }
    }

    /**
     * 领取奖励
     */
    private static void claimReward(Activity activity, String configType, String taskIdWithSuffix, int awardCoin, DialogCallback callback, boolean unused) {
        // Submits the extra coins from a skipped multi-rate dialog. The last boolean parameter is
        // not read.
        PriraToManager.submitCoinTask(activity, taskIdWithSuffix, awardCoin, new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                // The count event is recorded only once the extra coins are accepted.
                switch (configType) {
                    case "CONFIG_TYPE_SPINNER":
                        AnalyticsManager.getInstance().trackEvent("spinner_count_2t");
                        break;
                    case "CONFIG_TYPE_SCRATCH":
                        AnalyticsManager.getInstance().trackEvent("scratch_count_2t");
                        break;

                }
                // 双倍奖励领取成功 → 显示成功弹窗（关闭后展示广告）
                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                    NewTaskHelper.INSTANCE.showNewTaskReward(activity, awardCoin, new NewTaskHelper.NewTaskCallback() {
                        @Override
                        public void onTaskFinished() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    });
                } else {
                    // Unlike the other dialogs this one sets no reward ad ID. Its dismissal ends
                    // the flow and then triggers the ad loader.
                    SuccessRewardDialog dialog = new SuccessRewardDialog(activity)
                            .setShowDismissAd(true)
                            .setShowCancelAd(true)
                            .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                            .setTitle(activity.getString(R.string.received_successfully))
                            .setRewardText(activity.getString(R.string.play_again))
                            .setRate(1)
                            .setFrom(configType)
                            .setIconResId(R.drawable.dialog_header_done_bg)
                            .setAmount(awardCoin);

                    // The listener is attached before showSafely here, so dismissal is caught from
                    // the start.
                    dialog.setOnDismissListener(dialogInterface ->
                            finishAndShowInterstitial(callback, activity, configType, dialogInterface));

                    dialog.showSafely(activity);
                }
            }

            // onFinish is called before the ad load, so the caller is told the flow ended even
            // while the ad is still loading.
            private static void finishAndShowInterstitial(DialogCallback callback, Activity activity, String configType, DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.onFinish();
                }
                showInterstitialAd(activity, configType);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // 双倍奖励领取失败
                if (callback != null) {
                    // Failure reports onStop without onFinish, loads the ad, toasts the mapped
                    // error message and may show the 0-coin new-task reward.
                    callback.onStop();
                }
                showInterstitialAd(activity, configType);

                ToastHelper.INSTANCE.showToast(ErrorMessages.getMessage(errCode));
                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                    NewTaskHelper.INSTANCE.showNewTaskReward(activity, 0, null);
                }
            }
        });
    }

    /**
     * Shows the rate-1 dialog before any coins are submitted. The taskIdWithSuffix received here
     * is the plain ID from getTaskId, and showRewardDialog adds the suffix when submitting.
     */
    private static void showSingleRewardDialog(Activity activity, String configType, int awardCoin, String taskIdWithSuffix, DialogCallback callback, boolean isOrganic) {
        // 单倍奖励弹窗
        if (activity == null || activity.isFinishing()) return;

        // A one-element array serves as a mutable flag shared by the anonymous callback and the
        // dismiss lambda, which can only capture effectively final locals.
        final boolean[] isClickRewarded = {false};
        SuccessRewardDialog dialog = new SuccessRewardDialog(activity)
                .setShowDismissAd(false)
                .setAdId(AdUnitIds.getRewardVideoAdUnit())
                .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                .setShowCancelAd(true)
                .setRate(1)
                .setFrom(configType)
                .setTitle(activity.getString(R.string.received_successfully))
                .setIconResId(R.drawable.dialog_header_done_bg)
                .setAmount(awardCoin)
                .setRewardText(activity.getString(R.string.got_it))
                .setCancelText(activity.getResources().getString(R.string.cancel))
                .setCallback(new SuccessRewardDialog.RewardCallback() {
                    @Override
                    public void onRewardClaimed(SuccessRewardDialog dialog) {
                        // 用户点击了领取
                        super.onRewardClaimed(dialog);
                        // The flag marks that the user claimed, so the dismiss handler skips
                        // onStop and onSkip.
                        isClickRewarded[0] = true;
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardSkipped(SuccessRewardDialog dialog) {
                        // 用户选择跳过，按单倍提交奖励任务
                        super.onRewardSkipped(dialog);
                        if (!activity.isFinishing()) {
                            // Skipping submits the coins through showRewardDialog with rate 1,
                            // which then runs its own single-rate success or failure handling.
                            showRewardDialog(activity, configType, awardCoin, taskIdWithSuffix, 1, callback, isOrganic);
                        }
                    }
                });

        // 弹窗关闭监听
        dialog.setOnDismissListener(dialogInterface -> onRewardDismissed(callback, isClickRewarded, dialogInterface));
        dialog.showSafely(activity);
    }

    private static void onRewardDismissed(DialogCallback callback, boolean[] isClickRewarded, DialogInterface dialogInterface) {
        // Any dismissal without a claim, such as skip, back or cancel, reports onStop followed by
        // onSkip. This is the only place onSkip is called.
        if (callback != null && !isClickRewarded[0]) {

            callback.onStop();
            callback.onSkip();
        }
    }

    /**
     * 获取奖励金额
     */
    private static int getAwardCoin(String configType, boolean isSmall, boolean isOrganic) {
        // An unknown configType yields 0 coins. Organic users get the organic point value
        // regardless of isSmall, while others get RuleConfig's small or big amount.
        int currAwardCoin = 0;
        switch (configType) {
            case "CONFIG_TYPE_SPINNER":
                if (isOrganic) {
                    currAwardCoin = RuleConfig.getWheelOriPoint();
                } else {
                    currAwardCoin = RuleConfig.getWheelPoint(isSmall);
                }
                break;
            case "CONFIG_TYPE_SCRATCH":
                if (isOrganic) {
                    currAwardCoin = RuleConfig.getCardOriPoint();
                } else {
                    currAwardCoin = RuleConfig.getCardPoint(isSmall);
                }
                break;

        }
        LogUtils.logDebug((configType.equals("CONFIG_TYPE_SPINNER") ? "转盘" : "刮卡") + " currAwardCoin = " + currAwardCoin + ", isOrganic = " + isOrganic);
        return currAwardCoin;
    }

    /**
     * 获取任务ID
     */
    private static String getTaskId(String configType, boolean isSmall, boolean isOrganic) {
        // Organic users always get the small task ID, even when isSmall is false. An unknown
        // configType gives an empty ID.
        String taskId = "";
        switch (configType) {
            case "CONFIG_TYPE_SPINNER":
                if (isOrganic || isSmall) {
                    taskId = "SpinnerSmallReward";
                } else {
                    taskId = "SpinnerBigReward";
                }
                break;
            case "CONFIG_TYPE_SCRATCH":
                if (isOrganic || isSmall) {
                    taskId = "ScratchSmallReward";
                } else {
                    taskId = "ScratchBigReward";
                }
                break;

        }
        LogUtils.logDebug((configType.equals("CONFIG_TYPE_SPINNER") ? "转盘" : "刮卡") + "taskId = " + taskId + ", isOrganic = " + isOrganic);
        return taskId;
    }


    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(Activity activity, String configType) {
        // The ad helper returns early when the activity is gone. It loads a reward video through
        // AdManager with the reward video unit and a null callback, and configType is not read.
        if (activity == null || activity.isFinishing()) return;

        AdManager.INSTANCE.loadRewardVideo2(activity, AdUnitIds.getRewardVideoAdUnit(), null);

    }


    /**
     * 回调接口
     */
    public abstract static class DialogCallback {
        /**
         * Hook order: onStart comes before a dialog shows, onStop comes when it closes or a
         * submission fails, and onFinish marks the flow's normal end. The non-abstract hooks are
         * no-ops by default.
         */
        public void onStart() {
        }

        public void onStop() {
        }

        /**
         * onFinish is the only hook subclasses must implement, and it is not called on submission
         * failure.
         */
        public abstract void onFinish();

        /**
         * onSkip is called only from onRewardDismissed, after onStop, when the single-rate dialog
         * closes without a claim.
         */
        public void onSkip() {

        }


    }


}
