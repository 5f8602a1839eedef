package com.obtador.tax;

/**
 * Callbacks of an exchange ad view: loaded, closed, clicked, or failed with the error.
 */
public interface AdListener2 {
    void onAdLoaded();

    void onAdClosed();

    void onAdClicked();

    void onAdFailed(AdError2 error);
}
