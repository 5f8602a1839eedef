package com.dalroria.tube.video.ui.cash;

import androidx.fragment.app.FragmentActivity;

import com.dalroria.tube.video.utils.LogUtils;

/**
 * Shows the queue dialog whenever the computed queue is positive, and stops the chain.
 */
public class BankQueueInterceptor implements WithdrawCallback {
    @Override
    public boolean handleWithdraw(WithdrawActivity.PendingWithdraw data, FragmentActivity activity) {
        if (activity.isFinishing()) {
            LogUtils.logDebug("拦截器拦截 activity.isFinishing()");
            return true;
        }
        int bankQueueNum = calculateQueue(data.rate, data.timestampMillis);
        if (bankQueueNum > 0) {
            LogUtils.logDebug("data.bankQueueNum = " + bankQueueNum);
            new BankWaitDialog(activity, bankQueueNum).show();
            return true;
        }

        return false;
    }

    /**
     * radio counts whole 100-day periods since the timestamp. A base of 50 gives 50 in the first
     * 100 days and 0 afterwards.
     */
    private int calculateQueue(int base, long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        long radio = diff / (100L * 24 * 60 * 60 * 1000);
        int result = (int) (base - base * radio);
        int minValue = 3;

        LogUtils.logDebug("diff = " + diff
            + ", 缩减百分比 = " + radio
            + ", 计算缩减的排队值 = " + result
            + ", 最小的缩减值 = " + minValue);
        // The floor of 3 keeps the result at 3 or more. As a result, handleWithdraw never returns
        // false once past the finishing check.
        return Math.max(minValue, result);
    }

}
