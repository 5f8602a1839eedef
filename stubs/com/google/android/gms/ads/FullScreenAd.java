// Part of the Google Mobile Ads stand-in: the shared work of its interstitial and rewarded ads. A load is
// answered on the main thread; a show runs the full-screen callbacks in the SDK's order (showed,
// impression, paid, reward, dismissed). The paid value is 0: no revenue.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private final ResponseInfo responseInfo = new ResponseInfo();

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    protected void play(OnUserEarnedRewardListener rewardListener) {
        MAIN.post(() -> {
            FullScreenContentCallback c = contentCallback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue(0));
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem());
            }
            if (c != null) {
                c.onAdDismissedFullScreenContent();
            }
        });
    }
}
