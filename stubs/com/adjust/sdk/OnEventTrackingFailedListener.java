// Stand-in for the Adjust Android SDK v4 (com.adjust.sdk.OnEventTrackingFailedListener).
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
