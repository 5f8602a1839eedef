// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.OnEventTrackingSucceededListener).
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
