/*
 * Manages AppLovin MAX rewarded ads per placement id through two maps: loadingAds holds entries
 * whose load request is in flight, and readyAds holds entries that can be shown or are on screen.
 * load does one of three things: it reports an existing ready ad, joins a new listener to a
 * pending request, or creates a MaxRewardedAd and starts loading it through RewardedLoadListener.
 * show takes a ready entry, marks it SHOWING and attaches an AdEventForwarder. When that ad is
 * hidden, handleAdClosed destroys it and starts a fresh load for the same placement. load and show
 * are synchronized on the adapter instance.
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

public final class MaxRewardedAdapter extends AdStatus {
    /**
     * Placement id to the entry whose load request is still pending; load checks it so a second
     * request for the same placement joins the first instead of starting another.
     */
    public final HashMap<String, LoadedAd> loadingAds = new HashMap<>();
    /**
     * Placement id to the entry that is ready or currently showing; isAdReady, and show for
     * entries not on screen, remove entries whose MAX ad no longer reports ready.
     */
    public final HashMap<String, LoadedAd> readyAds = new HashMap<>();

    @Override // ads.AdStatus
    public final double getPrice(String placementId) {
        // -1.0 marks that no ready entry exists, which keeps it apart from a ready entry whose
        // price was never set and is still 0.0.
        LoadedAd ad = this.readyAds.get(placementId);
        if (ad != null) {
            return ad.price;
        }
        return -1.0d;
    }

    public static final class LoadedAd extends LoaderEntry {
        public MaxRewardedAd ad;
        public double price = 0.0d;
    }

    @Override // ads.AdStatus
    public final synchronized void load(final Activity activity, final String placementId, final AdListener listener) {
        // A null or empty id fails at once, because every map lookup below is keyed by it.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            return;
        }
        // Loading is refused while this placement's ad is on screen; isShowing (from AdStatus)
        // decides from showTime whether that SHOWING state still counts.
        boolean needClose = false;
        if (!TextUtils.isEmpty(placementId)) {
            LoadedAd ad = this.readyAds.get(placementId);
            if (ad != null && ad.state == AdStatusState.SHOWING && isShowing(ad.showTime)) {
                needClose = true;
            }
        }
        if (needClose) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (listener != null) {
                listener.onLoadFail();
                return;
            }
            return;
        }
        // isAdReady also drops a stale ready entry, so after a false result readyAds holds nothing
        // for this placement.
        if (isAdReady(placementId)) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        } else if (isExpired(this.loadingAds.get(placementId))) {
            this.loadingAds.remove(placementId);
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        }
        // A request is already pending, so the new listener is joined with the existing one and
        // the MAX listener is replaced, letting both receive the outcome without a second loadAd
        // call; a null listener has nothing to join, so the call just returns.
        if (!TextUtils.isEmpty(placementId) && this.loadingAds.containsKey(placementId)) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (listener != null) {
                LoadedAd loadingEntry = this.loadingAds.get(placementId);
                loadingEntry.listener = joinListeners(loadingEntry.listener, listener);
                MaxRewardedAd loadingAd = loadingEntry.ad;
                loadingAd.setListener(new RewardedLoadListener(this, loadingEntry.listener, placementId, 1000L, loadingAd, loadingEntry.listener));
                return;
            }
            return;
        }
        // getInstance may hand back an instance that already holds a loaded ad; in that case the
        // entry goes straight into readyAds and no load request is made.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(placementId, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
        final LoadedAd loadedAd = new LoadedAd();
        loadedAd.ad = rewardedAd;
        loadedAd.listener = listener;
        loadedAd.loadTime = System.currentTimeMillis();
        if (rewardedAd.isReady()) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            loadedAd.state = AdStatusState.READY;
            this.readyAds.put(placementId, loadedAd);
            if (listener != null) {
                listener.onLoaded();
                return;
            }
            return;
        }
        // The entry is put into loadingAds before loading starts, so a load call that arrives in
        // the meantime joins this request instead of starting another.
        loadedAd.state = AdStatusState.LOADING;
        this.loadingAds.put(placementId, loadedAd);
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        startLoadWithTimeout(placementId, rewardedAd, listener, 1000L);
    }

    /**
     * The load listener is attached before loadAd so that it receives every callback; an exception
     * thrown by loadAd itself is logged and reported to the listener as a load failure.
     */
    public final void startLoadWithTimeout(String placementId, MaxRewardedAd ad, AdListener listener, long timeout) {
        ad.setListener(new RewardedLoadListener(this, listener, placementId, timeout, ad, listener));
        try {
            ad.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                    .append(com.prirato.sdk.core.strings.Strings.get("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * Maps MAX callbacks one to one onto AdListener methods, skipping each call while the listener
     * is null; display failures and reward events produce no call.
     */
    public static class AdListenerForwarder implements MaxRewardedAdListener {
        public AdListener listener;

        public AdListenerForwarder(AdListener adListener) {
            this.listener = adListener;
        }

        @Override // com.applovin.mediation.MaxAdListener
        public void onAdLoaded(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoaded();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayed(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdHidden(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdClicked(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onRewardedVideoCompleted(MaxAd ad) {
        }
    }

    @Override // ads.AdStatus
    public final synchronized boolean show(final Activity activity, final String placementId, AdListener listener) {
        LoadedAd loadedAd = this.readyAds.get(placementId);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.strings.Strings.get("")).append(loadedAd).toString());
        // Only an entry whose MAX ad still reports ready and that is not already on screen is
        // shown, so showAd is never called twice on the same entry.
        if (loadedAd != null && loadedAd.ad.isReady() && loadedAd.state != AdStatusState.SHOWING) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            // State and showTime are set before showAd, so a load call made while the ad is
            // displayed sees SHOWING and refuses.
            loadedAd.state = AdStatusState.SHOWING;
            loadedAd.showTime = System.currentTimeMillis();
            final MaxRewardedAd rewardedAd = loadedAd.ad;
            final LoadedAd closingAd = loadedAd;
            // Once the user dismisses this ad, the close callback releases this entry and starts
            // preloading the next one.
            final AdEventForwarder cb = new AdEventForwarder(listener, new AdCloseListener() {
                @Override // com.ad.crazy.mylibrary.framework.listener.AdCloseListener
                public final void onAdClosed() {
                    MaxRewardedAdapter.this.handleAdClosed(closingAd, placementId, activity);
                }
            });
            // From here on, MAX callbacks for this ad go to the forwarder instead of the load
            // listener, and the forwarder also receives the revenue events.
            rewardedAd.setRevenueListener(cb);
            rewardedAd.setListener(cb);
            try {
                rewardedAd.showAd();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            // Returns true as soon as showAd has been called; an exception from it is only logged.
            return true;
        }
        // A ready entry whose ad has gone stale is marked CLOSED and dropped, so the load below
        // builds a fresh one.
        if (loadedAd != null && !loadedAd.ad.isReady() && loadedAd.state != AdStatusState.SHOWING) {
            loadedAd.state = AdStatusState.CLOSED;
            this.readyAds.remove(placementId);
            loadedAd = null;
        }
        // Unless an ad is on screen, a miss starts a background load with no listener so that a
        // later show can succeed; the result is false either way.
        if (loadedAd == null || loadedAd.state != AdStatusState.SHOWING) {
            load(activity, placementId, null);
            return false;
        }
        return false;
    }

    // Releases the closed ad and starts loading the next one
    private void handleAdClosed(LoadedAd closingAd, String placementId, Activity activity) {
        // The entry is removed from readyAds before load is called, so load does not find it
        // there, where it could still count as SHOWING and make load refuse.
        closingAd.state = AdStatusState.CLOSED;
        closingAd.ad.destroy();
        this.readyAds.remove(placementId);
        load(activity, placementId, null);
    }

    /**
     * Also prunes: an entry whose ad no longer reports ready is removed, so the next load starts
     * from nothing for that placement.
     */
    public final boolean isAdReady(String placementId) {
        LoadedAd ad = this.readyAds.get(placementId);
        boolean active = ad != null && ad.ad.isReady();
        if (!active) {
            this.readyAds.remove(placementId);
        }
        return active;
    }

    /**
     * Forwards MAX display events to the caller's AdListener and to an AdCloseListener, and
     * reports revenue and clicks to AdCrazySDK using the values captured when revenue was paid.
     */
    public static final class AdEventForwarder implements MaxAdRevenueListener, MaxRewardedAdListener {
        public AdCloseListener closeListener;
        /**
         * Filled by onAdRevenuePaid; a click reported before that event carries revenue and ecpm
         * still at 0.0.
         */
        public HashMap<String, String> extras = null;
        public AdListener listener;
        public AdTypes adType = AdTypes.VIDEO;
        public double ecpm = 0.0d;
        public double revenue = 0.0d;
        /**
         * Makes onAdClicked pass true to putFlag for the first click only and false for every
         * later one.
         */
        public boolean clickPending = true;
        public String placement;

        public AdEventForwarder(AdListener adListener, AdCloseListener adCloseListener) {
            this.listener = adListener;
            this.closeListener = adCloseListener;
            // The placement value reported with revenue and clicks comes from the listener through
            // ListenerIds, not from the ad unit id.
            this.placement = com.prirato.sdk.core.util.ListenerIds.idOf(adListener);
        }

        @Override // com.applovin.mediation.MaxAdRevenueListener
        public final void onAdRevenuePaid(MaxAd ad) {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get(""));
            AdEvent adEvent = com.prirato.sdk.core.report.AdReporter.reportMaxAd(ad);
            // ecpm takes the revenue from the reported AdEvent parameters and falls back to 0.0
            // when reportMaxAd returns null, while revenue is read straight from the MaxAd.
            this.ecpm = adEvent == null ? 0.0d : adEvent.params.revenue;
            this.revenue = ad.getRevenue();
            this.extras = com.prirato.sdk.core.report.AdReporter.maxAdParams(ad);
            AdjustBean adjustBean = com.prirato.sdk.core.report.AdReporter.toAdjustBean(ad);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.ecpm, this.placement, this.extras, adjustBean);
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdLoaded(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoaded();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayed(MaxAd ad) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdHidden(MaxAd ad) {
            // The caller's listener is told before the close listener runs, which destroys the ad
            // and starts the next load.
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClosed();
            }
            AdCloseListener adCloseListener = this.closeListener;
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdClicked(MaxAd ad) {
            HashMap<String, String> params = com.prirato.sdk.core.report.AdReporter.putFlag(this.extras, this.clickPending);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.ecpm, this.placement, params);
            if (this.clickPending) {
                this.clickPending = false;
            }
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override // com.applovin.mediation.MaxRewardedAdListener
        public final void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A display failure is handled like a dismissal: the caller gets onAdClosed, and the
            // entry is released and reloaded the same way.
            onAdHidden(ad);
        }
    }
}
