// Stand-in for the AdCrazy ad SDK's ad listener (com.ad.crazy.mylibrary.framework.listener.AdListener):
// a class whose callbacks do nothing until overridden; onAdScene names the scene the ad is shown in.
package com.ad.crazy.mylibrary.framework.listener;

public class AdListener {
    public void onLoaded() {
    }

    public void onLoadFail() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdVideoStart() {
    }

    public void onAdVideoEnd() {
    }

    public void onAdVideoError() {
    }

    public String onAdScene() {
        return null;
    }
}
