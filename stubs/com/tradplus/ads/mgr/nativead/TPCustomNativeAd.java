// Stand-in for TradPlus's loaded native ad (com.tradplus.ads.mgr.nativead.TPCustomNativeAd): showAd
// renders its assets through the app's renderer into the container, then reports the impression.
package com.tradplus.ads.mgr.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

/**
 * showAd renders fixed placeholder assets and getCustomNetworkObj answers null here, while
 * TradPlus renders the served ad's own assets and returns the serving network's ad object.
 */
public class TPCustomNativeAd {
    private final TPAdInfo adInfo;
    private final NativeAdListenerSource listenerSource;

    public interface NativeAdListenerSource {
        NativeAdListener listener();
    }

    public TPCustomNativeAd(TPAdInfo adInfo, NativeAdListenerSource listenerSource) {
        this.adInfo = adInfo;
        this.listenerSource = listenerSource;
    }

    public Object getCustomNetworkObj() {
        return null;
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        ViewGroup adView = render.renderAdView(new TPNativeAdView("Sponsored", "Ad " + adInfo.tpAdUnitId, "Open"));
        if (adView == null) {
            NativeAdListener l = listenerSource.listener();
            if (l != null) {
                l.onAdShowFailed(new com.tradplus.ads.base.bean.TPAdError(1, "render failed"), adInfo);
            }
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        for (View view : render.getClickViews()) {
            view.setOnClickListener(v -> {
                NativeAdListener l = listenerSource.listener();
                if (l != null) {
                    l.onAdClicked(adInfo);
                }
            });
        }
        NativeAdListener l = listenerSource.listener();
        if (l != null) {
            l.onAdImpression(adInfo);
        }
    }
}
