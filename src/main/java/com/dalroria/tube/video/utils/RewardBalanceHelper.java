/*
 * Runs after an offerwall closes. It refreshes assets and reads the stored value of the
 * h5_offerwall_reward event as a balance. A positive balance is reset by reporting "0" for the
 * same event, and a confirmed reset schedules a delayed reward step carrying that balance. Each
 * step runs inside the previous step's callback, so a failure at any point stops the chain after
 * logging.
 */
package com.dalroria.tube.video.utils;

import android.util.Log;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.sdk.core.callback.PriraToManager;

public class RewardBalanceHelper {

    public static void handleOfferwallClosed() {
        PriraToManager.refreshAssets();
        queryBalance();
    }

    private static void queryBalance() {
        Log.d("PriraTo", "检测到活动关闭, 准备查询钱包余额");
        PriraTo.queryEventValue("h5_offerwall_reward", new CommonCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is assumed to be a String. A non-numeric value ends in the
                // NumberFormatException handler, and nothing is cleared.
                String balance = (String) o;
                parseBalance(balance);
            }

            public void parseBalance(String balance) {
                Log.d("PriraTo", "查询成功 余额= " + balance);
                try {
                    int balanceInt = Integer.parseInt(balance);
                    clearBalance(balanceInt);
                } catch (NumberFormatException e) {
                    Log.d("PriraTo", "解析余额失败 e = " + Log.getStackTraceString(e));
                }
            }


            @Override
            public void onFailed(int i, String s) {
                Log.d("PriraTo", "查询余额失败 code= " + i + ", msg  =" + s);
            }
        });
    }

    private static void clearBalance(final int balance) {
        // Zero or negative balances need no reset.
        if (balance <= 0) {
            Log.d("PriraTo", "balance <= 0, 不用清空");
            return;
        }
        Log.d("PriraTo", "准备清空资产余额 balance = " + balance);
        // Reporting "0" overwrites the stored value, while the captured balance is kept for the
        // reward step.
        PriraTo.reportAppEvent("h5_offerwall_reward", "0", new CommonCallback() {
            @Override
            public void onSuccess(Object o) {
                Boolean isSuccess = (Boolean) o;
                handleClearResult(isSuccess);
            }

            public void handleClearResult(Boolean isSuccess) {
                Log.d("PriraTo", "是否清空成功 isSuccess = " + isSuccess);
                // The reward step runs only when the report returns true.
                if (isSuccess) {
                    showRewardPopup(balance);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                Log.d("PriraTo", "清空资产余额失败 code = " + i + ", msg=" + s);
            }
        });
    }

    private static void showRewardPopup(final int balance) {
        // Runs 300 ms after the reset succeeds.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("PriraTo", "尝试弹出奖励弹窗 balance = " + balance);

            }
        }, 300L);
    }
}
