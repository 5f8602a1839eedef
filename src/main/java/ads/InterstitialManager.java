/*
 * Keeps interstitial ads on AppLovin MAX per placement in two maps, one for requests in flight and
 * one for loaded or showing ads, and moves each placement through load, show and reload. load()
 * answers at once when the placement is empty, already on screen or ready. It joins an extra
 * caller onto a load already in flight; otherwise it creates an ad and either files it as ready or
 * queues it in loadingAds and starts it through startLoad. show() takes the ready entry, marks it
 * SHOWING and installs a ShowAdListener whose close callback destroys the ad and calls load()
 * again, so a placement refills after each use. load and show are synchronized on this instance.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.AdjustBean;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;

public final class InterstitialManager extends InterstitialLoaderBase {
    /**
     * Entries whose ad request is in flight, keyed by placement; load() first drops one that the
     * base class reports as expired, then decides whether to join it.
     */
    public final HashMap<String, InterstitialEntry> loadingAds = new HashMap<>();
    /**
     * Entries whose ad is loaded or on screen, keyed by placement; a SHOWING entry stays here
     * until destroyAd or show() removes it.
     */
    public final HashMap<String, InterstitialEntry> readyAds   = new HashMap<>();

    @Override
    public final double getPrice(String placement) {
        // -1.0 means there is no ready entry; a ready entry reports its stored price, which
        // defaults to 0.0.
        InterstitialEntry entry = readyAds.get(placement);
        return entry != null ? entry.price : -1.0;
    }

    @Override
    public final synchronized void load(Activity activity, String placement, AdListener listener) {
        // An empty placement fails at once, before any map lookup.
        if (TextUtils.isEmpty(placement)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
        } else if (isShowing(placement)) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            if (listener != null) {
                listener.onLoadFail();
            }
        } else if (isReady(placement)) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            if (listener != null) {
                listener.onLoaded();
            }
        } else {
            // pre-load is loading
            if (isExpired(loadingAds.get(placement))) {
                // Dropping the expired entry makes isLoading false, so a new ad is built and
                // requested instead of waiting on the old one.
                loadingAds.remove(placement);
                com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            }
            if (isLoading(placement)) {
                com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
                if (listener != null) {
                    // A second caller during a load is merged into the entry's listener with
                    // joinListeners, and the ad's listener is replaced so the merged listener is
                    // notified; no new request is sent.
                    InterstitialEntry loadingEntry = loadingAds.get(placement);
                    loadingEntry.listener = AdStatus.joinListeners(loadingEntry.listener, listener);
                    MaxInterstitialAd ad = loadingEntry.ad;
                    ad.setListener(new InterstitialRetryListener(
                            this, loadingEntry.listener, placement, 1000, ad, loadingEntry.listener));
                }
            } else {
                MaxInterstitialAd ad = new MaxInterstitialAd(
                        placement, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
                InterstitialEntry entry = new InterstitialEntry();
                entry.ad = ad;
                entry.listener = listener;
                entry.loadTime = System.currentTimeMillis();
                // A newly built ad can already report ready, in which case it goes straight to
                // readyAds and the caller hears onLoaded at once.
                if (ad.isReady()) {
                    com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
                    entry.state = InterstitialState.LOADED;
                    readyAds.put(placement, entry);
                    if (listener != null) {
                        listener.onLoaded();
                    }
                } else {
                    entry.state = InterstitialState.LOADING;
                    loadingAds.put(placement, entry);
                    com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
                    // 1000 ms is the starting delay handed to the retry listener.
                    startLoad(placement, ad, listener, 1000);
                }
            }
        }
    }

    /**
     * Installs the retry listener before loadAd so no callback is missed. An exception thrown by
     * loadAd is logged and reported as a load failure, and the entry is left in loadingAds.
     */
    public final void startLoad(String placement, MaxInterstitialAd ad, AdListener listener, int delay) {
        ad.setListener(new InterstitialRetryListener(this, listener, placement, delay, ad, listener));
        try {
            ad.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement)
                    .append(com.prirato.sdk.core.strings.Strings.get("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    @Override
    public final synchronized boolean show(Activity activity, String placement, AdListener listener) {
        InterstitialEntry entry = readyAds.get(placement);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement)
                .append(com.prirato.sdk.core.strings.Strings.get("")).append(entry).toString());
        // Shows only when the entry exists, its ad still reports ready and it is not already on
        // screen. True is returned once showAd has been attempted, even if it threw and the
        // exception was only logged.
        if (entry != null && entry.ad.isReady() && entry.state != InterstitialState.SHOWING) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placement));
            entry.state    = InterstitialState.SHOWING;
            entry.showTime = System.currentTimeMillis();
            MaxInterstitialAd      ad = entry.ad;
            InterstitialEntry      shownEntry = entry;
            // One listener serves as both the revenue and the event listener, and its close
            // callback destroys this exact entry and reloads the placement.
            ShowAdListener         listener2 = new ShowAdListener(
                    listener, () -> destroyAd(shownEntry, placement, activity));
            ad.setRevenueListener(listener2);
            ad.setListener(listener2);
            try {
                ad.showAd();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            return true;
        }
        // A ready-map entry whose ad has gone stale is marked DESTROYED and removed, so the reload
        // below starts fresh.
        if (entry != null && !entry.ad.isReady() && entry.state != InterstitialState.SHOWING) {
            entry.state = InterstitialState.DESTROYED;
            readyAds.remove(placement);
            entry = null;
        }
        // Reloads with no listener unless the entry is still on screen. For example, a placement
        // with no entry triggers load(), while a SHOWING one simply returns false.
        if (entry == null || entry.state != InterstitialState.SHOWING) {
            load(activity, placement, null);
        }
        return false;
    }

    private boolean isShowing(String placement) {
        synchronized (this) {
            if (TextUtils.isEmpty(placement)) {
                return false;
            }
            InterstitialEntry entry = readyAds.get(placement);
            // True only for a SHOWING entry in readyAds whose showTime also passes the base
            // class's isShowing check.
            return entry != null && entry.state == InterstitialState.SHOWING && isShowing(entry.showTime);
        }
    }

    private boolean isLoading(String placement) {
        synchronized (this) {
            return !TextUtils.isEmpty(placement) && loadingAds.containsKey(placement);
        }
    }

    public final boolean isReady(String placement) {
        InterstitialEntry entry = readyAds.get(placement);
        // Not synchronized. Whenever the entry is missing or its ad no longer reports ready, the
        // placement is removed from readyAds, so true means the map still holds a usable entry.
        boolean ready = entry != null && entry.ad.isReady();
        if (!ready) {
            readyAds.remove(placement);
        }
        return ready;
    }

    private void destroyAd(InterstitialEntry entry, String placement, Activity activity) {
        // Runs from the ShowAdListener close callback after the ad is hidden or fails to display.
        // It marks the entry DESTROYED, destroys the MAX ad, frees the placement and starts a
        // reload with no listener.
        entry.state = InterstitialState.DESTROYED;
        entry.ad.destroy();
        readyAds.remove(placement);
        load(activity, placement, null);
    }

    /**
     * Record for one placement that pairs the MAX ad with its price; the state, listener and
     * timing fields come from the base entry.
     */
    public static final class InterstitialEntry extends InterstitialBaseEntry {
        public MaxInterstitialAd ad;
        public double            price = 0.0;
    }

    /**
     * Forwards MAX load, display, hide and click events to an AdListener when one is set; display
     * failures are ignored.
     */
    public static class AdListenerAdapter implements MaxAdListener {
        public AdListener listener;

        public AdListenerAdapter(AdListener l) {
            this.listener = l;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }

    /**
     * Attached for a single show. It forwards events to the caller, runs the close callback on
     * hide or on display failure, and reports revenue and clicks to the SDK using values captured
     * in the revenue callback.
     */
    public static final class ShowAdListener implements MaxAdListener, MaxAdRevenueListener {
        public AdListener      listener;
        public AdCloseListener closeListener;
        public double          price       = 0;
        public double          revenue     = 0;
        public HashMap<String, String> extras      = null;
        public AdTypes         adType      = AdTypes.INS;
        /**
         * Set to false after the first click, so putFlag gets true only for that first click.
         */
        public boolean         firstClick  = true;
        public String          tag;

        public ShowAdListener(AdListener listener, AdCloseListener closeListener) {
            this.listener      = listener;
            this.closeListener = closeListener;
            // The tag derived from the caller's listener goes into every revenue and click report
            // from this show.
            this.tag           = com.prirato.sdk.core.util.ListenerIds.idOf(listener);
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
            // Treated as a close, so the caller hears onAdClosed and the close callback still
            // frees the placement and reloads.
            onAdHidden(ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get(""));
            AdEvent adEvent = com.prirato.sdk.core.report.AdReporter.reportMaxAd(ad);
            // price is the reported event's params.revenue, or 0.0 when reportMaxAd returns null,
            // while revenue is read from MAX directly. Both values, together with extras, are kept
            // for later click reports.
            price   = adEvent == null ? 0.0 : adEvent.params.revenue;
            revenue = ad.getRevenue();
            extras  = com.prirato.sdk.core.report.AdReporter.maxAdParams(ad);
            AdjustBean adjustBean = com.prirato.sdk.core.report.AdReporter.toAdjustBean(ad);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, price, tag, extras, adjustBean);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            // Clicks reuse the revenue, price and extras stored by onAdRevenuePaid; before that
            // callback they are 0, 0 and null.
            HashMap<String, String> clickExtras = com.prirato.sdk.core.report.AdReporter.putFlag(extras, firstClick);
            AdCrazySDK.get().notifyAdClick(adType, revenue, price, tag, clickExtras);
            if (firstClick) {
                firstClick = false;
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }
}
