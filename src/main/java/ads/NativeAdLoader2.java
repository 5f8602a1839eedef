/*
 * Manages TradPlus native ads per placement id in two maps: requests in flight sit in loadingAds,
 * and entries ready to show are read from loadedAds, which getPrice also uses. load does one of
 * three things: it shows an ad that is already loaded, re-attaches a listener to a request still
 * in flight, or creates a TPNative, records it in loadingAds and hands it to startLoad. showAd
 * takes the loaded entry out of loadedAds, renders it into the container using the SDK's layout
 * config for the given width, then starts the next load for the same placement.
 * NativeAdListenerAdapter relays impressions, clicks and closes to the AdListener and reports
 * revenue to AdCrazySDK.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.widget.MBAdChoice;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdLoader2 extends AdProvider {

    /**
     * Per-placement record. loadedAt is stamped when the request is created, and showAd needs
     * customAd to be set before it will render.
     */
    public static final class NativeAdEntry extends AdEntry {
        /**
         * Stays 0.0 until it is set elsewhere; getPrice returns it only once the entry is in
         * loadedAds.
         */
        public double price = 0.0;
        public TPNative nativeAd;
        public TPCustomNativeAd customAd;
    }

    /**
     * Keyed by placement id. There is at most one in-flight request per placement, because load
     * returns early while the key is present.
     */
    public final HashMap<String, NativeAdEntry> loadingAds = new HashMap<String, NativeAdEntry>();

    /**
     * Keyed by placement id. showAd removes the entry, so each loaded ad is consumed at most once.
     */
    public final HashMap<String, NativeAdEntry> loadedAds = new HashMap<String, NativeAdEntry>();

    @Override
    public double getPrice(String placementId) {
        NativeAdEntry entry = loadedAds.get(placementId);
        if (entry != null) {
            return entry.price;
        }
        // -1 means no ad is loaded for this placement, which is distinct from a loaded ad whose
        // price is 0.0.
        return -1;
    }

    @Override
    public void load(final Activity activity, final ViewGroup container, final String placementId, int width, int height, int flag, final AdListener listener, boolean loadThenShow) {
        // A null or empty id fails at once through onLoadFail, without touching either map.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null)
                listener.onLoadFail();
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            return;
        }

        // A ready ad reports onLoaded right away but is shown only when canShow passes; otherwise
        // it stays in loadedAds for a later call.
        if (loadedAds.containsKey(placementId)) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (listener != null) {
                listener.onLoaded();
            }
            if (canShow(this, activity, container, loadThenShow)) {
                showAd(activity, container, width,placementId, loadThenShow, listener);
            } else {
                com.prirato.sdk.core.log.DebugLog.log("",
                        com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            }
            return;
        }

        // A stale in-flight entry is dropped, so the containsKey check below falls through and a
        // fresh request is made.
        if (isExpired(loadingAds.get(placementId))) {
            loadingAds.remove(placementId);
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        }

        if (loadingAds.containsKey(placementId)) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            NativeAdEntry entry = loadingAds.get(placementId);
            if (entry != null) {
                // For a load-then-show call, the in-flight ad's listener is replaced so that this
                // caller's activity, container and listener are used when the request completes,
                // and the previous caller's listener is detached. Otherwise the call just returns.
                if (loadThenShow) {
                    TPNative loadingAd = entry.nativeAd;
                    loadingAd.setAdListener(new NativeLoadRetryListener(this,listener,placementId, new WeakReference<>(activity),new WeakReference<>(container),loadThenShow,width,listener, 1000, entry));
                    com.prirato.sdk.core.log.DebugLog.log("",
                            com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
                }
            }
            return;
        }
        TPNative nativeAd = new com.tradplus.ads.open.nativead.TPNative(activity,placementId);

        NativeAdEntry entry = new NativeAdEntry();
        // Holds the time of the request, not the time it completes.
        entry.loadedAt = System.currentTimeMillis();
        entry.nativeAd = nativeAd;

        // Registered before loading starts, so repeated calls during the request take the
        // in-flight branch above.
        loadingAds.put(placementId, entry);

        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.strings.Strings.get("")).toString());
        // Weak references keep the pending request from holding the activity and container alive;
        // 1000 is passed as the starting retryDelayMs.
        startLoad(new WeakReference<Activity>(activity), new WeakReference<ViewGroup>(container), width,loadThenShow,placementId, entry, listener, 1000);
    }

    public void startLoad(final WeakReference<Activity> activity, final WeakReference<ViewGroup> container, final int width,final boolean canShow,final String placementId, final NativeAdEntry entry, final AdListener listener6, final int retryDelayMs) {
        try {
            final TPNative ad = entry.nativeAd;
            // The listener is attached before loadAd so that no callback from this request is
            // missed.
            ad.setAdListener(new NativeLoadRetryListener(this, listener6, placementId, activity, container, canShow, width, listener6, retryDelayMs, entry));

            ad.loadAd();
        } catch (Exception e) {
            // A thrown exception is logged and reported to the caller through onLoadFail.
            ExceptionLogger.logException(e,
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                    .append(com.prirato.sdk.core.strings.Strings.get("")));
            if (listener6 != null)
                listener6.onLoadFail();
        }
    }


    public synchronized boolean showAd(final Activity activity, final ViewGroup container, final int width,final String placementId, boolean canShow, AdListener listener) {
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);

        // Removing the entry first means it is consumed even when rendering is skipped below, so a
        // later call cannot show the same ad twice.
        final NativeAdEntry entry = loadedAds.remove(placementId);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.strings.Strings.get("")).append(entry).toString());

        if (entry != null && entry.customAd != null) {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                    .append(com.prirato.sdk.core.strings.Strings.get(""))
                    .append(com.prirato.sdk.core.util.ListenerIds.idOf(listener)).toString());

            final TPNative ad = entry.nativeAd;
            final TPCustomNativeAd customNativeAd = entry.customAd;

            final NativeLayoutConfig layoutConfig = AdCrazySDK.get().getNativeConfig(width);
            // With no layout for this width the ad is not rendered and the caller gets onLoadFail;
            // the method still preloads and returns true.
            if (layoutConfig == null) {
                if (null != listener) listener.onLoadFail();
            } else {
                final NativeAdListenerAdapter adListener = new NativeAdListenerAdapter(listener);
                // The adapter replaces the load listener, so impression, click and close events
                // now go to this caller's listener.
                ad.setAdListener(adListener);
                final Activity activity2 = weakActivity.get();
                // If the activity is gone or finishing, or no container was given, the ad is
                // destroyed instead of shown.
                if (null == activity2 || activity2.isFinishing() || container == null) {
                    // 窗口已释放，直接忽略
                    ad.onDestroy();
                    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get(""));
                } else {
                    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + customNativeAd);
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }

                    // The renderer is built from the width, the live activity and the layout
                    // config; customNativeAd.showAd draws into the container with it.
                    NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(width, activity2, layoutConfig, customNativeAd);

                    if (null != customNativeAd) {
                        customNativeAd.showAd(container, nativeAdRenderer, "");
                    }
                }
            }

            // 预加载下一个广告
            load(activity, null, placementId, width, 0, 0, listener, false);
            // true means a loaded entry was consumed, whether or not it reached the screen. The
            // preload above passes a null container and false, so canShow fails and the next ad is
            // only cached.
            return true;
        }

        // No usable loaded ad, so one is requested with the caller's container and flag, allowing
        // it to be shown once loaded. For example, an entry with a null customAd was already
        // removed above, so load finds no key in loadedAds and takes the loading path.
        load(activity, container, placementId, width, 0, 0, listener, canShow);
        return false;
    }


    /**
     * Adds an MBridge AdChoice view when the network object behind the ad is a Campaign. Returns
     * true only when the view was added, and false for other networks or when an exception is
     * logged.
     */
    public static boolean addChoiceView(ViewGroup container, TPCustomNativeAd customNativeAd, Activity activity) {
        try {
            Object customNetworkObj = customNativeAd.getCustomNetworkObj();
            if (customNetworkObj instanceof Campaign) {
                Campaign mbNativeAd = (Campaign) customNetworkObj;
                MBAdChoice mbAdChoice = new MBAdChoice(activity);
                mbAdChoice.setCampaign(mbNativeAd);
                container.addView(mbAdChoice);
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
        }
        return false;

    }

    /**
     * True only when the activity exists and is not finishing, a container is given, and the
     * caller's flag is set.
     */
    public static boolean canShow(NativeAdLoader2 loader, Activity activity, ViewGroup container, boolean canShow) {
        boolean ready = activity != null && !activity.isFinishing() && container != null && canShow;
        return ready;
    }

    /**
     * One adapter per show. extras and revenue are captured at impression and reused when clicks
     * are reported.
     */
    public static class NativeAdListenerAdapter extends NativeAdListener {
        public AdListener listener;
        public String listenerKey;
        public HashMap<String, String> extras = null;
        public double rawRevenue = 0;
        public double revenue = 0;
        /**
         * Lets the click report tell the first click apart from later ones.
         */
        public boolean firstClick = true;
        public AdTypes adType = AdTypes.NATIVE;

        public NativeAdListenerAdapter(AdListener listener) {
            this.listener = listener;
            listenerKey = com.prirato.sdk.core.util.ListenerIds.idOf(listener);
        }

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
            if (listener != null)
                listener.onLoaded();
        }

        @Override
        public void onAdLoadFailed(TPAdError loadFailCode) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + loadFailCode.getErrorMsg()
                    + com.prirato.sdk.core.strings.Strings.get("") + loadFailCode.getErrorCode());
        }

        @Override
        public final void onAdImpression(TPAdInfo tpAdInfo) {
            AdEvent event = com.prirato.sdk.core.report.AdReporter.reportTpAd(tpAdInfo, com.prirato.sdk.core.strings.Strings.get(""));
            // A missing report event counts as 0 revenue. revenue is the raw value divided by
            // 1000, so a raw 2.5 gives 0.0025; both values are passed to notifyAdRevenue.
            rawRevenue = event == null ? 0 : event.params.revenue;
            revenue = rawRevenue / 1000.0;
            extras = com.prirato.sdk.core.report.AdReporter.tpAdParams(tpAdInfo);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, rawRevenue, listenerKey, extras, null);
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdClicked(final TPAdInfo agentInfo) {
            // Uses the extras saved at impression; if no impression came first, extras is still
            // null and revenue is 0.
            final HashMap<String, String> clickExtras = com.prirato.sdk.core.report.AdReporter.putFlag(extras, firstClick);
            AdCrazySDK.get().notifyAdClick(adType, revenue, rawRevenue, listenerKey, clickExtras);
            // After the first click the flag stays false, so only the first click report carries
            // true.
            if (firstClick) {
                firstClick = false;
            }

            if (listener != null) {
                listener.onAdClicked();
            }
        }


        @Override
        public final void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {

        }

        @Override
        public final void onAdClosed(TPAdInfo tpAdInfo) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }


    }
}
