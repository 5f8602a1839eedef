// Stand-in for AppLovin MAX's native loader (com.applovin.mediation.nativeAds.MaxNativeAdLoader): a load
// is answered on the main thread with a native ad; render fills the given view's title, body, advertiser
// and call-to-action and pays the ad's (stand-in) revenue, as an impression does in MAX.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(null, new MaxAd(adUnitId, MaxAdFormat.NATIVE));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAdViewBinder binder = view.binder;
        view.setText(binder.titleTextViewId, "Sponsored");
        view.setText(binder.bodyTextViewId, "Ad " + ad.getAdUnitId());
        view.setText(binder.advertiserTextViewId, ad.getNetworkName());
        view.setText(binder.callToActionButtonId, "Open");
        if (revenueListener != null) {
            MaxAdRevenueListener l = revenueListener;
            MAIN.post(() -> l.onAdRevenuePaid(ad));
        }
        return true;
    }

    public void destroy(MaxAd ad) {
    }
}
