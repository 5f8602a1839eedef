package ads;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of an AdMob native ad, logged.
 */
public final class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get(""));
    }
}
