package com.dalroria.tube.video.ui.cash;

import androidx.fragment.app.FragmentActivity;

import com.dalroria.tube.video.utils.LogUtils;

/**
 * Blocks while typeCode is below 30. At 30 or above, the chain continues.
 */
public class WatchVideoInterceptor implements WithdrawCallback {

    @Override
    public boolean handleWithdraw(WithdrawActivity.PendingWithdraw data, FragmentActivity activity) {
        if (activity.isFinishing()) {
            LogUtils.logDebug("提现拦截 activity.isFinishing()");
            return true;
        }
        int maxVideo = 30;
        if (data.typeCode >= maxVideo) {
            return false;
        }

        // Counting starts again on every blocked attempt, before the dialog appears.
        WithdrawActivity.PendingWithdraw.startCountingWatchVideo();

        LogUtils.logDebug("提现拦截 data.curWatchVideoCount < data.MAX_WATCH_VIDEO_NUM"
                + ", data.curWatchVideoCount = " + data.typeCode
                + ", data.MAX_WATCH_VIDEO_NUM = " + maxVideo);
        new WithdrawSuccessDialog2(activity, data.label, data.typeCode, maxVideo
                , data.iconRes)
                .show();
        return true;

    }
}
