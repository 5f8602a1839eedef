// Stand-in for TradPlus's native loader (com.tradplus.ads.open.nativead.TPNative): a load is answered on
// the main thread with a native ad (getNativeAd).
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

/**
 * Loads never fail here: each posts a fresh placeholder ad and onAdLoaded, while TradPlus fetches
 * from ad networks and can call onAdLoadFailed.
 */
public class TPNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private NativeAdListener listener;
    private TPCustomNativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            TPAdInfo info = new TPAdInfo(adUnitId);
            nativeAd = new TPCustomNativeAd(info, () -> listener);
            if (listener != null) {
                listener.onAdLoaded(info, new TPBaseAd());
            }
        });
    }

    public TPCustomNativeAd getNativeAd() {
        return nativeAd;
    }

    public void onDestroy() {
        listener = null;
        nativeAd = null;
    }
}
