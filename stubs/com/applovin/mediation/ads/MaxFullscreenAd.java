// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads): the shared work of its interstitial
// and rewarded ads. A load is answered on the main thread with a loaded ad; a show displays it, pays its
// (stand-in) revenue, plays the video to the end and hides it, in MAX's callback order.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final MaxAd ad;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.ad = new MaxAd(adUnitId, format);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MAIN.post(() -> {
            MaxAdListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (l instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) l;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward());
            }
            l.onAdHidden(ad);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }
}
