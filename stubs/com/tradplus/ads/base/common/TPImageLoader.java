// Stand-in for TradPlus's image loader (com.tradplus.ads.base.common.TPImageLoader): no network, so an
// image URL leaves the view as it is.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

public class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
    }
}
