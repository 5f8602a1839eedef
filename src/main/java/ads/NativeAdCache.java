/*
 * Loads, caches and shows AppLovin MAX native ads, keyed by ad unit id. load starts at most one
 * loader per id and tracks it in loadingAds until it expires. It then hands loading to startLoad,
 * which attaches a NativeAdLoadListener and calls loadAd, while ready ads are read from loadedAds.
 * showAd takes an entry out of loadedAds, renders it into a MaxNativeAdView built from a layout
 * config, places it in the container and then preloads a replacement. NativeAdCallback reports
 * revenue and clicks to AdCrazySDK and forwards events to the caller's AdListener.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.AdjustBean;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.prirato.sdk.core.log.DebugLog;
import com.prirato.sdk.core.report.AdReporter;
import com.prirato.sdk.core.strings.Strings;
import com.prirato.sdk.core.text.LogText;
import com.prirato.sdk.core.util.AdLog;
import com.prirato.sdk.core.util.ListenerIds;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdCache extends AdProvider {
    /**
     * Ids whose loader has been started but whose ad is not yet in loadedAds. Each entry records
     * loadedAt so stale ones can be dropped.
     */
    public final HashMap<String, CachedNativeAd> loadingAds = new HashMap<>();
    /**
     * Ads ready to show. showAd removes an entry when it uses it, so each cached ad is taken at
     * most once, while getPrice only reads it.
     */
    public final HashMap<String, CachedNativeAd> loadedAds = new HashMap<>();

    /**
     * Rendering needs a live Activity, a container and the z flag all at once. A finishing
     * Activity or a null view returns false even when z is true.
     */
    public static boolean isRenderable(NativeAdCache nativeAdCache, Activity activity, ViewGroup view, boolean z) {
        return activity != null && !activity.isFinishing() && view != null && z;
    }

    /**
     * Returns true only when a cached entry with a MaxAd was taken, even if rendering then failed
     * for lack of a layout config or container. Otherwise it passes view and auto on to load and
     * returns false. An entry with a null ad is removed and discarded. The value i serves both as
     * the layout given to the view binder and as the key for AdCrazySDK's native layout config.
     */
    public final synchronized boolean showAd(Activity activity, ViewGroup view, int i, String adid, boolean auto, final AdListener listener) {
        final CachedNativeAd currentAd = loadedAds.remove(adid);
        AdLog.log(LogText.append("", new StringBuilder(), adid).append(Strings.get("")).append(currentAd).toString());
        if (currentAd != null && currentAd.ad != null) {
            DebugLog.log("", LogText.append("", new StringBuilder(), adid));
            final MaxNativeAdLoader adLoader = currentAd.loader;
            final MaxAd maxNativeAd = currentAd.ad;
            NativeLayoutConfig nativeConfig = AdCrazySDK.get().getNativeConfig(i);
            if (nativeConfig == null) {
                if (listener != null) {
                    listener.onLoadFail();
                }
            } else {
                MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(i).setTitleTextViewId(nativeConfig.getTitle_text_view_id()).setBodyTextViewId(nativeConfig.getBody_text_view()).setAdvertiserTextViewId(nativeConfig.getAdvertiser_textView()).setIconImageViewId(nativeConfig.getIcon_image_view()).setMediaContentViewGroupId(nativeConfig.getMedia_view_container()).setOptionsContentViewGroupId(nativeConfig.getOptions_view()).setCallToActionButtonId(nativeConfig.getCta_button()).build();
                MaxNativeAdView maxNativeAdView = new MaxNativeAdView(build, activity);
                final NativeAdCallback nativeAdCallback = new NativeAdCallback(listener);
                // Both listeners are switched to a fresh callback before render, so revenue and
                // click events from this impression reach the caller's listener rather than the
                // one set during loading.
                adLoader.setRevenueListener(nativeAdCallback);
                adLoader.setNativeAdListener(nativeAdCallback);
                adLoader.render(maxNativeAdView, maxNativeAd);
                if (activity != null && !activity.isFinishing() && view != null) {
                    // 0 is View.VISIBLE, so a hidden container is made visible before the ad view
                    // replaces its children.
                    if (view.getVisibility() != 0) {
                        view.setVisibility(View.VISIBLE);
                    }
                    view.removeAllViews();
                    view.addView(maxNativeAdView);
                } else {
                    // Nowhere to show the ad, so release it
                    adLoader.destroy(maxNativeAd);
                    AdLog.log(Strings.get(""));
                }
            }
            // Preload the next ad for this id without showing it
            load(activity, null, adid, 0, i, 0, listener, false);
            return true;
        }
        load(activity, view, adid, 0, i, 0, listener, auto);
        return false;
    }

    public static final class CachedNativeAd extends AdEntry {
        public MaxNativeAdLoader loader;
        public MaxAd ad;
        /**
         * getPrice returns this only while the entry sits in loadedAds.
         */
        public double price = 0.0;
    }

    @Override
    public final double getPrice(String str) {
        CachedNativeAd cachedNativeAd = loadedAds.get(str);
        if (cachedNativeAd != null) {
            return cachedNativeAd.price;
        }
        // -1 marks an id with no loaded ad, which keeps it distinct from a loaded ad whose price
        // is 0.
        return -1.0d;
    }

    @Override
    public final void load(Activity activity, ViewGroup view, String adid, int i, int i2, int i3, AdListener listener, boolean z) {
        // A null or empty id fails at once through the listener, before either map is touched.
        if (TextUtils.isEmpty(adid)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            DebugLog.log("", LogText.append("", new StringBuilder(), adid));
            return;
        }
        // A cached ad is reported as loaded at once but shown only when isRenderable allows it;
        // otherwise it stays in loadedAds for a later showAd.
        if (loadedAds.containsKey(adid)) {
            DebugLog.log("", LogText.append("", new StringBuilder(), adid));
            if (listener != null) {
                listener.onLoaded();
            }
            if (isRenderable(this, activity, view, z)) {
                showAd(activity, view, i2, adid, z, listener);
            } else {
                DebugLog.log("", LogText.append("", new StringBuilder(), adid));
            }
        } else {
            // Drops an expired in-flight entry so the branch below creates a new loader for the
            // id.
            if (isExpired(loadingAds.get(adid))) {
                loadingAds.remove(adid);
                DebugLog.log("", LogText.append("", new StringBuilder(), adid));
            }
            // While a load is in flight, no second loader starts. With z set, the pending loader
            // gets a new listener carrying this call's activity, view, layout and listener, and
            // the earlier caller's listener is no longer attached. With z false the call only
            // logs.
            if (loadingAds.containsKey(adid)) {
                DebugLog.log("", LogText.append("", new StringBuilder(), adid));
                CachedNativeAd retryCachedNativeAd = loadingAds.get(adid);
                if (!(retryCachedNativeAd == null || !z)) {
                    retryCachedNativeAd.loader.setNativeAdListener(new NativeAdLoadListener(this, listener, adid, new WeakReference(activity), new WeakReference(view), z, i2, listener, 1000, retryCachedNativeAd));
                    DebugLog.log("", LogText.append("", new StringBuilder(), adid));
                }
            } else {
                MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adid, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
                CachedNativeAd cachedNativeAd = new CachedNativeAd();
                // loadedAt marks when loading started for this entry.
                cachedNativeAd.loadedAt = System.currentTimeMillis();
                cachedNativeAd.loader = maxNativeAdLoader;
                // Registered before startLoad so that a repeat load for this id, even one made
                // during loadAd, finds it in progress.
                loadingAds.put(adid, cachedNativeAd);
                AdLog.log(LogText.append("", new StringBuilder(), adid).append(Strings.get("")).toString());
                startLoad(new WeakReference<>(activity), new WeakReference<>(view), i2, z, adid, cachedNativeAd, listener, 1000);
            }
        }
    }

    /**
     * Listens on a loader after showAd renders its ad. The revenue callback sets price, revenue
     * and extras, and each later click reuses those values when notifying AdCrazySDK.
     */
    public static final class NativeAdCallback extends MaxNativeAdListener implements MaxAdRevenueListener {
        public AdListener listener;
        public String adId;
        public double price = 0.0;
        public double revenue = 0.0;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.NATIVE;
        public boolean firstClick = true;

        public NativeAdCallback(AdListener adEventListener) {
            this.listener = adEventListener;
            // The id reported to AdCrazySDK comes from the listener object, not from the ad unit
            // id.
            this.adId = ListenerIds.idOf(adEventListener);
        }

        @Override
        public final void onAdRevenuePaid(MaxAd maxAd) {
            AdLog.log(Strings.get("") + maxAd);
            AdEvent reportMax = AdReporter.reportMaxAd(maxAd);
            // A null report leaves price at 0, while revenue still takes the MaxAd value.
            this.price = reportMax == null ? 0.0d : reportMax.params.revenue;
            this.revenue = maxAd.getRevenue();
            this.extras = AdReporter.maxAdParams(maxAd);
            AdjustBean adjustBean = AdReporter.toAdjustBean(maxAd);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.price, this.adId, this.extras, adjustBean);
        }

        @Override
        public final void onNativeAdClicked(MaxAd maxAd) {
            super.onNativeAdClicked(maxAd);
            AdLog.log(Strings.get(""));
            // firstClick goes into the click extras as true on the first click only and false
            // afterwards. The extras are those captured by the last revenue callback, or still
            // null if none has arrived.
            HashMap<String, String> putFlag = AdReporter.putFlag(this.extras, this.firstClick);
            AdCrazySDK adCrazySDK = AdCrazySDK.get();
            AdTypes adTypes = this.adType;
            double d = this.revenue;
            double d2 = this.price;
            String str = this.adId;
            adCrazySDK.notifyAdClick(adTypes, d, d2, str, putFlag);
            if (this.firstClick) {
                this.firstClick = false;
            }
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onAdClicked();
            }
        }

        @Override
        public final void onNativeAdLoadFailed(String s, MaxError maxError) {
            super.onNativeAdLoadFailed(s, maxError);
            AdLog.log(Strings.get("") + maxError.getMessage() + Strings.get("") + maxError.getCode());
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onLoadFail();
            }
        }

        @Override
        public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            super.onNativeAdLoaded(maxNativeAdView, maxAd);
            AdLog.log(Strings.get(""));
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onLoaded();
            }
        }
    }

    /**
     * An exception while attaching the listener or calling loadAd is logged and reported to the
     * listener as a load failure, and the entry is left in loadingAds.
     */
    public final void startLoad(WeakReference<Activity> activityRef, WeakReference<ViewGroup> viewGroupRef, final int i, final boolean z, final String str, final CachedNativeAd cachedNativeAd, AdListener adEventListener, int i2) {
        try {
            final MaxNativeAdLoader maxNativeAdLoader = cachedNativeAd.loader;
            maxNativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, adEventListener, str, activityRef, viewGroupRef, z, i, adEventListener, i2, cachedNativeAd));
            maxNativeAdLoader.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogText.append("", new StringBuilder(), str).append(Strings.get("")));
            if (adEventListener != null) {
                adEventListener.onLoadFail();
            }
        }
    }

    /**
     * Forwards the three loader events to an optional AdListener. Only the click handler is final,
     * so subclasses can extend load success and failure.
     */
    public static class NativeListenerAdapter extends MaxNativeAdListener {
        public AdListener listener;

        public NativeListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onNativeAdClicked(MaxAd maxAd) {
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onAdClicked();
            }
        }

        @Override
        public void onNativeAdLoadFailed(String s, MaxError maxError) {
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onLoadFail();
            }
        }

        @Override
        public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            AdListener adEventListener = this.listener;
            if (adEventListener != null) {
                adEventListener.onLoaded();
            }
        }
    }

}
