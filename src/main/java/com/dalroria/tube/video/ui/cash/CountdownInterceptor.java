package com.dalroria.tube.video.ui.cash;

import androidx.fragment.app.FragmentActivity;

import com.dalroria.tube.video.utils.LogUtils;

/**
 * Blocks until 172800000 ms (48 hours) have passed since timestampMillis, with each unit of status
 * counting as one hour already elapsed.
 */
public class CountdownInterceptor implements WithdrawCallback {
    @Override
    public boolean handleWithdraw(WithdrawActivity.PendingWithdraw data, FragmentActivity activity) {
        if (activity.isFinishing()) {
            LogUtils.logDebug("activity.isFinishing(), 终止执行");
            return true;
        }
        long curTime =System.currentTimeMillis();
        // Example: a record 10 hours old with status 5 gives 15 hours, so the dialog gets 33 hours
        // remaining.
        long diff = curTime - data.timestampMillis + data.status * 60L * 60 * 1000;
        if (diff < 172800000L) {
            LogUtils.logDebug("diff = " + diff +
                    ", MAX_WAIT_TIME_AFTER_FILL_INFO = 172800000" +
                    ", curWatchVideoCount_countdown = " + data.status);
            new CountdownDialog(activity, 172800000L - diff).show();
            return true;
        }
        return false;
    }
}
