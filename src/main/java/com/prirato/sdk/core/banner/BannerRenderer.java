package com.prirato.sdk.core.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.obtador.tax.AdError2;
import com.obtador.tax.AdListener2;
import com.obtador.tax.core.webview.IntentHelper;
import com.obtador.tax.http.HttpClient;
import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * Turns a bid into the banner's view. A rendered bid fires its impression and billing trackers and
 * reports loaded; a click fires the click trackers and opens the bid's deeplink, else the given
 * link, else the fallback.
 */
public abstract class BannerRenderer {
    protected final Context context;
    protected final Bid bid;
    protected int renderType;
    private AdListener2 listener;

    public BannerRenderer(Context context, Bid bid) {
        this.context = context;
        this.bid = bid;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /**
     * The view showing the content: the markup, the image URL or, for a video, nothing.
     */
    public abstract View createView(String content);

    protected void notifyLoaded() {
        HttpClient.fire(bid.getImpTracker());
        HttpClient.fire(bid.getBillTracker());
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    protected void notifyFailed(AdError2 error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    protected void notifyClicked(String link) {
        HttpClient.fire(bid.getClickTracker());
        if (!open(bid.getDeepLinkUrl()) && !open(link)) {
            open(bid.getFallbackUrl());
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    private boolean open(String url) {
        return !TextUtils.isEmpty(url) && IntentHelper.tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
