package com.dalroria.tube.video.ui.cash;

import androidx.fragment.app.FragmentActivity;

import com.dalroria.tube.video.utils.LogUtils;

/**
 * 拦截器
 */
public class NotEnoughBalanceInterceptor implements WithdrawCallback {

    @Override
    public boolean handleWithdraw(WithdrawActivity.PendingWithdraw data, FragmentActivity activity) {
        // No dialog is shown over a finishing activity. Returning true also stops any later
        // interceptor.
        if (activity.isFinishing()) {
            LogUtils.logDebug("提现拦截 activity.isFinishing()");
            return true;
        }
        // An equal balance and amount pass. Only a strictly smaller balance blocks.
        if (data.balance < data.amount) {
            LogUtils.logDebug("提现拦截 data.balance < data.cost, " + "data.balance = " + data.balance + ", data.cost = " + data.amount);
            new DialogNotEnough().show(activity.getSupportFragmentManager(), "not enough");
            return true;
        }

        return false;
    }
}
