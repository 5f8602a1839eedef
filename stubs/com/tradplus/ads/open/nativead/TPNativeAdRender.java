// Stand-in for TradPlus's native renderer base (com.tradplus.ads.open.nativead.TPNativeAdRender): the app
// builds the ad's view in renderAdView; the set*View calls register the clickable asset views.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * setAdChoicesContainer ignores its container here, while TradPlus places the network's AdChoices
 * badge in it; the set*View calls only collect clickable views for showAd.
 */
public abstract class TPNativeAdRender {
    private final List<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView nativeAdView);

    private void addClickView(View view, boolean clickable) {
        if (view != null && clickable) {
            clickViews.add(view);
        }
    }

    public void setImageView(ImageView view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setIconView(ImageView view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setTitleView(TextView view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setSubTitleView(TextView view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setCallToActionView(TextView view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setAdChoicesContainer(FrameLayout container, boolean clickable) {
    }

    public List<View> getClickViews() {
        return clickViews;
    }
}
