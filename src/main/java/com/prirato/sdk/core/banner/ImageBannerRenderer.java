/*
 * createView returns an empty ImageView at once, downloads the bitmap on a background thread, then
 * switches to the main thread to either show it and report loaded or report a failure. A tap goes
 * through the base class with the bid's link URL.
 */
package com.prirato.sdk.core.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obtador.tax.AdError2;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.ThreadUtil;

/**
 * Shows the image at the URL; loaded once it has downloaded, failed when it could not be. A tap
 * is a click on the bid's link.
 */
public class ImageBannerRenderer extends BannerRenderer {

    public ImageBannerRenderer(Context context, Bid bid) {
        super(context, bid);
    }

    @Override
    public View createView(final String imageUrl) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked(bid.getLinkUrl());
            }
        });
        // The view is returned before the image arrives, so the caller may show it empty for a
        // while.
        ThreadUtil.postToBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.downloadBitmap(imageUrl);
                // The view update and the listener callbacks run on the main thread; a null bitmap
                // means the download gave nothing.
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            notifyFailed(AdError2.internalError("IMAGE LOAD FAILED"));
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                        notifyLoaded();
                    }
                });
            }
        });
        return imageView;
    }
}
