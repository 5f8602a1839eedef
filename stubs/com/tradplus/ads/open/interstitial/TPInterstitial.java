// Stand-in for TradPlus's interstitial (com.tradplus.ads.open.interstitial.TPInterstitial): a load is
// answered on the main thread; a show reports the impression, plays the video to the end and closes,
// in TradPlus's callback order.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Loads never fail here, and showAd displays nothing: its four callbacks run back to back in one
 * main-thread post, where TradPlus shows a full-screen ad.
 */
public class TPInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private InterstitialAdListener listener;
    private TPAdInfo adInfo;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            adInfo = new TPAdInfo(adUnitId);
            if (listener != null) {
                listener.onAdLoaded(adInfo);
            }
        });
    }

    public boolean isReady() {
        return adInfo != null;
    }

    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = adInfo;
        if (info == null) {
            return;
        }
        adInfo = null;
        MAIN.post(() -> {
            InterstitialAdListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdImpression(info);
            l.onAdVideoStart(info);
            l.onAdVideoEnd(info);
            l.onAdClosed(info);
        });
    }

    public void onDestroy() {
        listener = null;
        adInfo = null;
    }
}
