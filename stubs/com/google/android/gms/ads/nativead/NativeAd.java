// Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.nativead.NativeAd): a headline,
// body, call to action and advertiser; no images, price, store or rating. Shown by a NativeAdView, it
// records its impression and a paid event of 0 (no revenue).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private final String adUnitId;
    private final AdListener adListener;
    private final MediaContent mediaContent = new MediaContent();
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener paidEventListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * Fixed text here, like the body, call to action and advertiser; the SDK returns the served
     * ad's own assets.
     */
    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return "Google";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /**
     * Runs once per setNativeAd call, so binding an ad again repeats its impression and paid
     * event; the SDK counts one impression per ad.
     */
    void recordImpression() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(new AdValue(0));
        }
    }
}
