package com.prirato.sdk.core.banner;

import android.content.Context;
import android.view.View;

import com.obtador.tax.AdError2;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.NathCustomVideoView;
import com.obtador.tax.widget.TextureVideoView;
import com.prirato.sdk.core.util.ThreadUtil;

/**
 * Plays the bid's video in a video view with replay and mute buttons; a bid without a playable
 * video fails. A tap is a click on the bid's link.
 */
public class VideoBannerRenderer extends BannerRenderer {

    public VideoBannerRenderer(Context context, Bid bid) {
        super(context, bid);
    }

    @Override
    public View createView(String content) {
        NathCustomVideoView videoView = new NathCustomVideoView(context);
        videoView.startVideoView(bid);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked(bid.getLinkUrl());
            }
        });
        final boolean playable = TextureVideoView.getVideoUrl(bid) != null;
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (playable) {
                    notifyLoaded();
                } else {
                    notifyFailed(AdError2.noFill("NO VIDEO"));
                }
            }
        });
        return videoView;
    }
}
