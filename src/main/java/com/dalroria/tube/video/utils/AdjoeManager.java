/*
 * Decides whether the offerwall SDK is enabled for this user, initialises it, records whether its
 * offerwall can be shown, and turns coins earned there into diamonds. initAdjoe sets the static
 * supported and offerwallAvailable fields and tells every registered AvailabilityListener the
 * result. Closing the offerwall starts a chain: refreshRewards, queryRewards, executePayout and
 * then grantDiamonds, which submits a diamond task and shows an AwardDialog on success.
 * showOfferwall does nothing until initAdjoe has marked the SDK supported and the offerwall
 * available.
 */
package com.dalroria.tube.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.ui.dialog.AwardDialog;

import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.config.RemoteConfig;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeNotInitializedException;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.adjoe.sdk.AdjoePayoutError;
import io.adjoe.sdk.AdjoePayoutListener;
import io.adjoe.sdk.AdjoeRewardListener;
import io.adjoe.sdk.AdjoeRewardResponse;
import io.adjoe.sdk.AdjoeRewardResponseError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.strategy.normal.bean.NormalMissionResult;

public class AdjoeManager {
    /**
     * Set only by initAdjoe. It stays false until then, so showOfferwall returns early.
     */
    private static boolean supported = false;
    /**
     * Listeners are never removed and may be added more than once; null entries are skipped when
     * notifying.
     */
    private static List<AvailabilityListener> listeners = new ArrayList<>();
    /**
     * Tri-state: null means no decision yet, and false or true is the last known offerwall
     * availability.
     */
    private static Boolean offerwallAvailable = null;

    static void refreshRewards() {
        queryRewards();
    }

    public static void addListener(AvailabilityListener listener) {
        // Replays the cached value before registering, so a listener added after initialisation
        // still learns the current state and also receives later changes.
        if (offerwallAvailable != null) {
            listener.onAvailabilityChanged(offerwallAvailable);
        }
        listeners.add(listener);
    }

    private static void notifyListeners(boolean isAvailable) {
        for (AvailabilityListener listener : listeners) {
            if (listener != null) {
                listener.onAvailabilityChanged(isAvailable);
            }
        }
    }

    public static boolean isAdjoeProcess() {
        return Adjoe.isAdjoeProcess();
    }

    public static void initAdjoe(final Activity activity, String did, String country) {
        Boolean isRemoteSupport = RemoteConfig.getInstance().isAdjoeEnabledCountry(country);
        // Plain substring test against the comma-joined list, so "US" passes and "DE" does not.
        boolean isLocalSupport = "BR,US,RU".contains(country);
        boolean isNewUser = AppInitializer.isOrganicUser();
        // Enabled only for non-organic users whose country passes both the remote and the local
        // check. For example, organic false, remote true and local true gives supported true.
        supported = !isNewUser && isRemoteSupport && isLocalSupport;
        Log.d("Adjoe", " adjoe 是否使能 organic = " + isNewUser + ", isRemoteSupport = " + isRemoteSupport + ", isLocalSupport = " + isLocalSupport);
        // On the disabled path, listeners are notified synchronously on the calling thread; the
        // SDK callbacks below post through ThreadUtils instead.
        if (!supported) {
            offerwallAvailable = false;
            notifyListeners(false);
            return;
        }
        Adjoe.Options options = new Adjoe.Options().setUserId(did);
        Adjoe.init(activity, com.prirato.sdk.core.bs.AppConfig.ApiConfig.getAdjoeSdkHash(), options, new AdjoeInitialisationListener() {
            @Override
            public void onInitialisationFinished() {
                Log.d("Adjoe", "Adjoe 初始化成功");
                boolean isAvailable = Adjoe.canShowOfferwall(activity);
                Log.d("Adjoe", "isAvailable=" + isAvailable);
                // Cached before posting, so an addListener call made before the posted
                // notification runs already sees the value.
                offerwallAvailable = isAvailable;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(isAvailable);
                    }
                });
            }

            @Override
            public void onInitialisationError(Exception e) {
                offerwallAvailable = false;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(false);
                    }
                });
                Log.d("Adjoe", "Adjoe 初始化失败 = " + Log.getStackTraceString(e));
            }
        });
        // Registered right after the init call whatever its outcome. Each close of the offerwall
        // triggers a reward query.
        Adjoe.setOfferwallListener(new AdjoeOfferwallListener() {
            @Override
            public void onOfferwallOpened(String offerwallType) {
                Log.d("Adjoe", "Adjoe Offerwall of type '" + offerwallType + "' was opened");
            }

            @Override
            public void onOfferwallClosed(String offerwallType) {
                Log.d("Adjoe", "Adjoe Offerwall of type '" + offerwallType + "' was closed");
                refreshRewards();
            }
        });
    }

    private static void queryRewards() {
        try {
            // Throws AdjoeNotInitializedException when the SDK is not ready; that is caught below
            // and only logged.
            Adjoe.requestRewards(BaseApplication.getAppContext(), new AdjoeRewardListener() {
                @Override
                public void onUserReceivesReward(AdjoeRewardResponse adjoeRewardResponse) {
                    int reward = adjoeRewardResponse.getReward();
                    int availablePayoutCoins = adjoeRewardResponse.getAvailablePayoutCoins();
                    int alreadySpentCoins = adjoeRewardResponse.getAlreadySpentCoins();
                    Log.d("Adjoe", "奖励查询 reward = " + reward + ", availableForPayout = " + availablePayoutCoins + " alreadySpentCoins = " + alreadySpentCoins);
                    // Only the coins available for payout drive the payout; reward and
                    // already-spent coins are just logged.
                    executePayout(availablePayoutCoins);
                }

                @Override
                public void onUserReceivesRewardError(AdjoeRewardResponseError adjoeRewardResponseError) {
                    Log.d("Adjoe", "查询奖励失败 err = " + adjoeRewardResponseError);
                    if (adjoeRewardResponseError.getException() != null) {
                        Log.d("Adjoe", "查询奖励失败 = " + Log.getStackTraceString(adjoeRewardResponseError.getException()));
                    }
                }
            });
        } catch (AdjoeNotInitializedException e) {
            Log.d("Adjoe", "查询奖励失败 e = " + Log.getStackTraceString(e));
        }
    }

    private static void executePayout(int availablePayoutCoins) {
        Log.d("Adjoe", "执行payout 奖励 = " + availablePayoutCoins);
        // Zero or negative balances skip the payout call entirely.
        if (availablePayoutCoins <= 0) {
            Log.d("Adjoe", "执行payout 失败, availableForPayout <= 0");
            return;
        }

        try {
            Adjoe.doPayout(BaseApplication.getAppContext(), new AdjoePayoutListener() {
                @Override
                public void onPayoutExecuted(int payoutAmount) {
                    // The amount the SDK actually paid out is granted, with one retry allowed.
                    grantDiamonds(payoutAmount, 1);
                }

                @Override
                public void onPayoutError(AdjoePayoutError error) {
                    Log.d("Adjoe", "payout 失败 reason = " + error.getReason());
                    if (error.getException() != null) {
                        Log.d("Adjoe", "payout 失败 stack = " + Log.getStackTraceString(error.getException()));
                    }
                }
            });
        } catch (AdjoeNotInitializedException ignored) {
        }
    }

    /**
     * retryTimes bounds extra attempts. Starting at 1, a first failure calls again with 0, and a
     * second failure stops, so there are at most two submissions.
     */
    private static void grantDiamonds(final int payoutAmount, final int retryTimes) {
        Log.d("Adjoe", "发放钻石奖励 rewards = " + payoutAmount);
        if (payoutAmount <= 0) {
            Log.d("Adjoe", "发放钻石奖励 失败 rewards <= 0");
            return;
        }

        PriraToManager.submitDiamondTask("adjoe", payoutAmount, new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult o) {
                Log.d("Adjoe", "Adjoe 奖励发放成功 ");
                AnalyticsManager.getInstance().trackEvent("activity_adjoe_success");
                // The dialog is shown only if a current activity exists and is not finishing; the
                // grant has already succeeded either way.
                Activity activity = BaseApplication.currentActivity.get();
                if (activity != null && !activity.isFinishing()) {
                    AwardDialog awardDialog = new AwardDialog(activity, payoutAmount);
                    awardDialog.show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                HashMap params = new HashMap<>();
                // Message and code are joined with no separator; for example, msg "timeout" with
                // code 500 gives "timeout500".
                params.put("reason", msg + code);
                AnalyticsManager.getInstance().trackEventWithProperties("activity_adjoe_failed", params);
                Log.d("Adjoe", "Adjoe 奖励发放失败 code = " + code + ", msg = " + msg);
                Log.d("Adjoe", "Adjoe 奖励发放失败 帮忙重试一次");
                if (retryTimes > 0) {
                    grantDiamonds(payoutAmount, retryTimes - 1);
                }
            }
        });
    }

    public static void showOfferwall(Context context) {
        // A null offerwallAvailable means initialisation has not reported yet, so nothing is
        // shown.
        if (!supported || offerwallAvailable == null || !offerwallAvailable) {
            return;
        }

        try {
            AnalyticsManager.getInstance().trackEvent("do_show_activity_adjoe");
            Intent offerwallIntent = Adjoe.getOfferwallIntent(context);
            // A null intent is silently skipped.
            if (offerwallIntent != null) {
                context.startActivity(offerwallIntent);
            }
        } catch (AdjoeNotInitializedException e) {
            Log.d("Adjoe", "adjoe 没有初始化完成");
        } catch (AdjoeException e) {
            Log.d("Adjoe", "adjoe 展示失败 + " + Log.getStackTraceString(e));
        }
    }

    /**
     * 可用性listener
     */
    public interface AvailabilityListener {
        /**
         * May be called immediately inside addListener, as well as later from initAdjoe or its
         * init callbacks.
         */
        void onAvailabilityChanged(boolean available);
    }
}
