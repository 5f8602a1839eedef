/*
 * Loads Google Mobile Ads native ads per placement and tracks them in two maps: requests in flight
 * in loadingAds and filled ads in readyAds. load starts a request with a NativeLoadListener that
 * holds weak references to the activity, container and loader. When the ad arrives,
 * onNativeAdLoaded hands it to deliverAd, which moves the entry to readyAds with a price and may
 * call showCachedAd. showCachedAd takes the ad out of readyAds, binds it into an inflated
 * NativeAdView and installs a PaidEventForwarder that reports revenue and clicks to AdCrazySDK.
 * When nothing is cached, showCachedAd falls back to load.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.core.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class NativeAdLoader
    extends AdProvider
{

    /**
     * Placement to entry for requests that have started but not yet delivered an ad; an entry here
     * blocks a second request for the same placement.
     */
    public final HashMap<String, CachedNativeAd> loadingAds = new HashMap<>();
    /**
     * Placement to entry holding a filled NativeAd that waits to be shown; showCachedAd removes
     * the entry, so each filled ad is taken at most once.
     */
    public final HashMap<String, CachedNativeAd> readyAds = new HashMap<>();

    /**
     * Called by the AdLoader's forNativeAd callback; the ad reaches the caller only if the
     * placement's entry is still in loadingAds, so a request whose entry was dropped delivers
     * nothing.
     */
    private void onNativeAdLoaded(String placement, NativeAd nativeAd)
    {
        CachedNativeAd cachedAd = loadingAds.get(placement);
        if (cachedAd != null)
        {
            NativeLoadListener loadListener = cachedAd.loadListener;
            if (loadListener != null)
                loadListener.deliverAd(nativeAd);
        }
    }

    /**
     * Four outcomes in order: an empty placement fails at once, a ready ad is reported and maybe
     * shown, a running request is kept or retargeted, and otherwise a new request starts; i and j
     * are not read here.
     */
    @Override
    public final void load(final Activity act, final ViewGroup adParentViewGroup, final String placement, int i, int j, final int layoutId, final AdListener listener, final boolean autoShow)
    {
        if (TextUtils.isEmpty(placement)) {
            if (listener != null)
                listener.onLoadFail();
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            return;
        }
        // A filled ad already waits, so no network request is made; the caller gets onLoaded
        // straight away.
        if (readyAds.containsKey(placement))
        {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            if (listener != null)
                listener.onLoaded();
            // Shows only for a live activity, a non-null container and autoShow; otherwise the ad
            // stays in readyAds for a later showCachedAd call.
            if (act != null && !act.isFinishing() && adParentViewGroup != null && autoShow) {
                showCachedAd(act, adParentViewGroup, layoutId, placement, autoShow, listener);
            } else {
                com.prirato.sdk.core.log.DebugLog.log("",
                        com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            }
            return;
        }
        // When isExpired judges the in-flight entry expired, it is dropped so the code below
        // starts a fresh request instead of waiting on it.
        if (isExpired(loadingAds.get(placement)))
        {
            loadingAds.remove(placement);
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
        }
        if (loadingAds.containsKey(placement))
        {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            CachedNativeAd cachedAd = loadingAds.get(placement);
            // With autoShow false the running request keeps its earlier listener and container,
            // and this caller gets no callback from this call.
            if (cachedAd != null && autoShow)
            {
                // A load is already running: point its listener at the new caller and container
                NativeLoadListener loadListener = cachedAd.loadListener;
                if (loadListener != null)
                {
                    loadListener.listener = listener;
                    loadListener.activityRef = new WeakReference<>(act);
                    loadListener.loaderRef = new WeakReference<>(this);
                    loadListener.autoShow = autoShow;
                    loadListener.placement = placement;
                    loadListener.groupRef = new WeakReference<>(adParentViewGroup);
                    loadListener.layoutId = layoutId;
                }
                com.prirato.sdk.core.log.DebugLog.log("",
                        com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            }
            return;
        }
        // The placement string is passed as the ad unit id of the request.
        AdLoader.Builder builder = new AdLoader.Builder(act, placement);
        // The lambda captures placement, so the arriving ad is matched to its entry by key rather
        // than by listener.
        builder.forNativeAd(nativeAd -> onNativeAdLoaded(placement, nativeAd));
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        NativeLoadListener loadListener = new NativeLoadListener(listener);
        loadListener.listener = listener;
        loadListener.activityRef = new WeakReference<>(act);
        loadListener.loaderRef = new WeakReference<>(this);
        loadListener.autoShow = autoShow;
        loadListener.placement = placement;
        loadListener.groupRef = new WeakReference<>(adParentViewGroup);
        loadListener.layoutId = layoutId;
        // The same NativeLoadListener serves as the AdLoader's event listener, so failures, clicks
        // and impressions for this request all reach it.
        AdLoader adloader = builder.withAdListener(loadListener).build();
        CachedNativeAd cachedAd = new CachedNativeAd();
        // The timestamp is taken when the request starts, not when the ad arrives.
        cachedAd.loadedAt = System.currentTimeMillis();
        cachedAd.loadListener = loadListener;
        // The entry must be in loadingAds before loadAd runs, because onNativeAdLoaded and
        // deliverAd look it up there.
        loadingAds.put(placement, cachedAd);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement)
                .append(com.prirato.sdk.core.strings.Strings.get("")).toString());
        adloader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reports the price of a filled ad waiting in readyAds, or -1 when the placement has none
     * ready, including while a request is still in flight.
     */
    @Override
    public final double getPrice(String placement)
    {
        CachedNativeAd cachedAd = readyAds.get(placement);
        if (cachedAd != null)
            return cachedAd.price;
        return -1D;
    }

    /**
     * Returns true whenever a cached ad was taken, even if it could not be bound; false means
     * nothing was cached and a new load was started instead.
     */
    public final boolean showCachedAd(Activity activity, final ViewGroup adParentViewGroup, int layoutId, final String placement, boolean autoShow, final AdListener listener)
    {
        // Removing rather than reading makes the ad one-shot, so a second call for the same
        // placement falls through to load.
        CachedNativeAd cachedAd = readyAds.remove(placement);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement)
                .append(com.prirato.sdk.core.strings.Strings.get("")).append(cachedAd).toString());
        if (cachedAd != null && cachedAd.nativeAd != null)
        {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            NativeAd nativeAd = cachedAd.nativeAd;
            NativeLayoutConfig nativeConfig = AdCrazySDK.get().getNativeConfig(layoutId);
            // Without a layout config for layoutId or without an activity, the ad is already out
            // of readyAds, so it is dropped and the caller gets onLoadFail.
            if (nativeConfig != null && activity != null)
            {
                if (nativeAd != null)
                {
                    // The forwarder wraps the caller's listener so that paid events and clicks are
                    // reported to AdCrazySDK before reaching the caller.
                    PaidEventForwarder paidEventForwarder = new PaidEventForwarder(listener, placement, nativeAd);
                    nativeAd.setOnPaidEventListener(paidEventForwarder);
                    NativeLoadListener loadListener = cachedAd.loadListener;
                    // Retargets the request's event listener, so later clicks and impressions from
                    // the AdLoader flow through the forwarder and not directly to the caller.
                    if (loadListener != null)
                        loadListener.listener = paidEventForwarder;
                }
                // The inflated layout must be a NativeAdView and must contain every view id the
                // config names, with the casts below matching (TextView, Button, ImageView,
                // RatingBar); a missing view ends in a NullPointerException.
                NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(layoutId, null);
                adView.setMediaView((MediaView)adView.findViewById(nativeConfig.getAdmob_ad_media()));
                adView.setHeadlineView(adView.findViewById(nativeConfig.getAdmob_ad_headline()));
                adView.setBodyView(adView.findViewById(nativeConfig.getAdmob_ad_body()));
                adView.setCallToActionView(adView.findViewById(nativeConfig.getAdmob_ad_call_to_action()));
                adView.setIconView(adView.findViewById(nativeConfig.getAdmob_ad_app_icon()));
                adView.setPriceView(adView.findViewById(nativeConfig.getAdmob_ad_price()));
                adView.setStarRatingView(adView.findViewById(nativeConfig.getAdmob_ad_stars()));
                adView.setStoreView(adView.findViewById(nativeConfig.getAdmob_ad_store()));
                adView.setAdvertiserView(adView.findViewById(nativeConfig.getAdmob_ad_advertiser()));
                ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                // Missing optional assets are hidden with INVISIBLE (4), which keeps their space
                // in the layout, and shown with VISIBLE (0) when present.
                if (nativeAd.getBody() == null)
                {
                    adView.getBodyView().setVisibility(4);
                } else
                {
                    adView.getBodyView().setVisibility(0);
                    ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null)
                {
                    adView.getCallToActionView().setVisibility(4);
                } else
                {
                    adView.getCallToActionView().setVisibility(0);
                    ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null)
                {
                    // The icon alone uses GONE (8), so its space collapses when the ad has no
                    // icon.
                    adView.getIconView().setVisibility(8);
                } else
                {
                    ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(0);
                }
                if (nativeAd.getPrice() == null)
                {
                    adView.getPriceView().setVisibility(4);
                } else
                {
                    adView.getPriceView().setVisibility(0);
                    ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null)
                {
                    adView.getStoreView().setVisibility(4);
                } else
                {
                    adView.getStoreView().setVisibility(0);
                    ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
                }
                if (nativeAd.getStarRating() == null)
                {
                    adView.getStarRatingView().setVisibility(4);
                } else
                {
                    ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(0);
                }
                if (nativeAd.getAdvertiser() == null)
                {
                    adView.getAdvertiserView().setVisibility(4);
                } else
                {
                    ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(0);
                }
                // Registering the ad after all asset views are filled lets the SDK attach its
                // click and impression tracking to the bound views.
                adView.setNativeAd(nativeAd);
                VideoController videoController = nativeAd.getMediaContent().getVideoController();
                // Video callbacks are attached only when the media content holds a video.
                if (videoController.hasVideoContent())
                    videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks());
                // Clearing the container first keeps only one ad view in it across repeated shows.
                adParentViewGroup.removeAllViews();
                adParentViewGroup.addView(adView);
                // The container is forced visible, since a hidden parent would hide the newly
                // added ad.
                if (adParentViewGroup.getVisibility() != 0)
                    adParentViewGroup.setVisibility(0);
            } else if (listener != null)
            {
                listener.onLoadFail();
            }
            return true;
        }
        // Nothing cached for this placement: start a new load instead
        load(activity, adParentViewGroup, placement, 0, 0, layoutId, listener, autoShow);
        return false;
    }

    // Mean of the fetched value list when it holds at least three entries, otherwise the given price
    public static double computeAverage(NativeAdLoader loader, double price)
    {
        // Splits a fetched string into a list; averaging needs at least three entries. For ["1.0",
        // "2.0", "3.0"] the sum is 6.0 and the result is 2.0.
        ArrayList list = com.prirato.sdk.core.gx.PriceFloors.split(com.prirato.sdk.core.strings.Strings.get(""));
        if (list != null && list.size() >= 3)
        {
            double sum = 0.0;
            try
            {
                for (String value : (ArrayList<String>) list)
                {
                    sum += Double.parseDouble(value);
                }
                // Assigned only after the whole loop, so a value that fails to parse leaves price
                // at the passed-in value rather than a partial sum.
                price = sum / list.size();
            } catch (Exception exception)
            {
                ExceptionLogger.logException(exception, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
        }
        return price;
    }

    /**
     * Dereferences activity, so callers must pass a non-null one; deliverAd checks that first.
     */
    public static boolean canShow(NativeAdLoader loader, Activity activity, ViewGroup group, boolean autoShow)
    {
        return !activity.isFinishing() && group != null && autoShow;
    }



    /**
     * One placement's state across both maps; loadListener links it back to the request, and
     * nativeAd stays null until the ad is delivered.
     */
    public static final class CachedNativeAd extends AdProvider.AdEntry
    {

        public NativeAd nativeAd;
        public NativeLoadListener loadListener;
        /**
         * Stays 0 until deliverAd sets it; getPrice reads it only for entries in readyAds.
         */
        public double price;

        public CachedNativeAd()
        {
            price = 0.0D;
        }
    }

    /**
     * Per-request listener whose fields load sets and may later overwrite to retarget a running
     * request; weak references let the activity, container and loader be collected while a request
     * is pending.
     */
    public static final class NativeLoadListener extends com.google.android.gms.ads.AdListener
    {

        public WeakReference<Activity> activityRef;
        public boolean autoShow;
        public WeakReference<ViewGroup> groupRef;
        public WeakReference<NativeAdLoader> loaderRef;
        public AdListener listener;
        public int layoutId;
        public String placement;

        /**
         * Works only while the loader is still reachable; if it was collected, the ad is dropped
         * with no callback.
         */
        public final void deliverAd(NativeAd nativeAd)
        {
            Activity activity = null;
            if (activityRef != null)
                activity = activityRef.get();
            ViewGroup viewgroup = null;
            if (groupRef != null)
                viewgroup = groupRef.get();
            NativeAdLoader loader = null;
            if (loaderRef != null)
                loader = loaderRef.get();
            if (loader != null)
            {
                // Moves the entry from loadingAds to readyAds, so a load call after this point
                // finds it ready instead of in flight.
                CachedNativeAd cachedAd = loader.loadingAds.remove(placement);
                if (cachedAd != null)
                {
                    try
                    {
                        // The price is the fetched average, or AdProvider.lastPrice when the list
                        // has fewer than three usable entries.
                        cachedAd.price = NativeAdLoader.computeAverage(loader, AdProvider.lastPrice);
                    } catch (Exception exception)
                    {
                        ExceptionLogger.logException(exception, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
                    }
                    cachedAd.nativeAd = nativeAd;
                }
                loader.readyAds.put(placement, cachedAd);
                com.prirato.sdk.core.util.AdLog.log(new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(placement).append(com.prirato.sdk.core.strings.Strings.get("")).append(loader.readyAds.get(placement)).toString());
                if (listener != null)
                    listener.onLoaded();
                // The activity must still exist and not be finishing, and the container must still
                // be reachable, before the ad is shown at once.
                if (activity != null && !activity.isDestroyed() && NativeAdLoader.canShow(loader, activity, viewgroup, autoShow))
                    loader.showCachedAd(activity, viewgroup, layoutId, placement, autoShow, listener);
                else
                    com.prirato.sdk.core.log.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(placement));
            }
        }

        @Override
        public final void onAdClicked()
        {
            if (listener != null)
                listener.onAdClicked();
        }

        @Override
        public final void onAdClosed()
        {
            if (listener != null)
                listener.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError)
        {
            // The failure code and message go to the log before the entry is cleared.
            com.prirato.sdk.core.util.AdLog.log(new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(placement).append(com.prirato.sdk.core.strings.Strings.get("")).append(loadAdError.getCode()).append(" ").append(loadAdError.getMessage()).toString());
            if (loaderRef != null)
            {
                NativeAdLoader loader = loaderRef.get();
                // Clearing the entry lets the next load call for this placement start a new
                // request rather than wait on a dead one.
                if (loader != null)
                    loader.loadingAds.remove(placement);
            }
            if (listener != null)
                listener.onLoadFail();
        }

        @Override
        public final void onAdImpression()
        {
            // The Google impression callback is reported to the caller as onAdShown.
            if (listener != null)
                listener.onAdShown();
        }

        @Override
        public final void onAdLoaded()
        {
        }

        @Override
        public final void onAdOpened()
        {
        }

        /**
         * Defaults are autoShow true and layoutId 0 until load assigns the real values.
         */
        public NativeLoadListener(AdListener adlistener)
        {
            layoutId = 0;
            autoShow = true;
            placement = null;
            listener = adlistener;
        }
    }

    /**
     * Installed by showCachedAd as both the ad's paid-event listener and the request's event
     * listener; it reports revenue and clicks to AdCrazySDK, then passes each event on to the
     * wrapped listener.
     */
    public static final class PaidEventForwarder extends AdListener
    implements OnPaidEventListener
    {

        public AdListener listener;
        public String placement;
        public NativeAd nativeAd;
        public double revenueMicros;
        public double revenueUsd;
        public String sourceId;
        /**
         * Null until the first paid event arrives, so a click before any paid event passes null
         * extras to putFlag.
         */
        public HashMap<String, String> extras;
        public AdTypes adType;
        /**
         * True only until the first click, so putFlag receives true for the first click and false
         * for every later one.
         */
        public boolean firstClick;


        @Override
        public final void onAdClicked()
        {
            super.onAdClicked();
            HashMap<String, String> clickParams = com.prirato.sdk.core.report.AdReporter.putFlag(extras, firstClick);
            AdCrazySDK.get().notifyAdClick(adType, revenueUsd, revenueMicros, sourceId, clickParams);
            if (firstClick)
                firstClick = false;
            if (listener != null)
                listener.onAdClicked();
        }

        @Override
        public final void onAdClosed()
        {
            super.onAdClosed();
            if (listener != null)
                listener.onAdClosed();
        }

        /**
         * Defers to the wrapped listener when one is set, otherwise to the base class answer.
         */
        @Override
        public final String onAdScene()
        {
            if (listener != null)
                return listener.onAdScene();
            else
                return super.onAdScene();
        }

        @Override
        public final void onAdShown()
        {
            super.onAdShown();
            if (listener != null)
                listener.onAdShown();
        }

        @Override
        public final void onLoadFail()
        {
            super.onLoadFail();
            if (listener != null)
                listener.onLoadFail();
        }

        @Override
        public final void onLoaded()
        {
            super.onLoaded();
            if (listener != null)
                listener.onLoaded();
        }

        @Override
        public final void onPaidEvent(AdValue advalue)
        {
            // Value micros are divided by 1000 and then by another 1000; for 2,500,000 micros,
            // revenueMicros becomes 2500.0 and revenueUsd 2.5.
            revenueMicros = advalue.getValueMicros() / 1000.0;
            revenueUsd = revenueMicros / 1000D;
            com.prirato.sdk.core.util.AdLog.log(new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")).append(revenueMicros).append(com.prirato.sdk.core.strings.Strings.get("")).append(revenueUsd).toString());
            String mediationAdapterClassName = null;
            try
            {
                // A failure while reading the response info is logged and leaves the adapter class
                // name null, and the revenue is still reported below.
                mediationAdapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception exception)
            {
                ExceptionLogger.logException(exception, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            // Replaces extras on each paid event, so later clicks carry the parameters of the
            // latest paid event.
            extras = com.prirato.sdk.core.report.AdReporter.adValueParams(advalue, placement, mediationAdapterClassName);
            AdCrazySDK.get().notifyAdRevenue(adType, revenueUsd, revenueMicros, sourceId, extras, null);
        }

        public PaidEventForwarder(AdListener adlistener, String s, NativeAd nativead)
        {
            revenueMicros = 0.0D;
            revenueUsd = 0.0D;
            extras = null;
            adType = AdTypes.NATIVE;
            firstClick = true;
            listener = adlistener;
            placement = s;
            nativeAd = nativead;
            // sourceId is taken once from the listener given here and stays fixed for this
            // forwarder.
            sourceId = com.prirato.sdk.core.util.ListenerIds.idOf(adlistener);
        }
    }

}
