// Stand-in for TradPlus's native ad assets (com.tradplus.ads.base.adapter.nativead.TPNativeAdView): a
// title, a subtitle and a call to action; no images (no network).
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Every media, image, icon and AdChoices getter answers null here, while TradPlus's answers what
 * the ad network supplied.
 */
public class TPNativeAdView {
    private final String title;
    private final String subTitle;
    private final String callToAction;

    public TPNativeAdView(String title, String subTitle, String callToAction) {
        this.title = title;
        this.subTitle = subTitle;
        this.callToAction = callToAction;
    }

    public View getMediaView() {
        return null;
    }

    public Drawable getMainImage() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public Drawable getIconImage() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Drawable getAdChoiceImage() {
        return null;
    }

    public String getAdChoiceUrl() {
        return null;
    }
}
