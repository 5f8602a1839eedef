// Stand-in for the AdCrazy ad SDK's close callback (com.ad.crazy.mylibrary.framework.listener.AdCloseListener).
package com.ad.crazy.mylibrary.framework.listener;

public interface AdCloseListener {
    void onAdClosed();
}
