/*
 * Loads and shows rewarded ads from the Google Mobile Ads SDK per placement ID, using two maps:
 * slots whose request is in flight and slots holding a loaded ad. load() first checks whether a
 * slot is still showing, whether a ready ad exists, and whether an unexpired request is already in
 * flight; in the last case it adds the new listener to the pending callback instead of issuing a
 * second request. RewardedLoadCallback moves the slot from loadingAds to readyAds on success, or
 * drops it on failure. show() marks a ready slot SHOWING, attaches a RewardedShowCallback for
 * paid, impression, click and close events, and removes the slot once the ad closes.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class AdMobRewardedProvider extends AdStatus {
    /**
     * Keyed by placement ID; holds a slot from the moment a request is issued until its load
     * callback fires or the slot is found expired.
     */
    public final HashMap<String, RewardedSlot> loadingAds = new HashMap<>();
    /**
     * Keyed by placement ID; holds slots with a loaded ad, including one on screen, until the show
     * callback's close action removes it.
     */
    public final HashMap<String, RewardedSlot> readyAds = new HashMap<>();

    @Override
    public final double getPrice(String placementId) {
        // Returns the price estimated when the ad loaded, or -1 when nothing is stored for this
        // placement, so callers can tell "no ad" apart from a zero price.
        RewardedSlot slot = readyAds.get(placementId);
        return slot != null ? slot.price : -1.0d;
    }

    @Override
    public final void load(Activity activity, String placementId, AdListener adListener) {
        // A null or empty ID is rejected before any map access, and the listener gets a load
        // failure.
        if (TextUtils.isEmpty(placementId)) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            return;
        }

        boolean alreadyReady = false;
        // A slot still in SHOWING state whose show time isShowing accepts blocks a reload, so the
        // listener is told the load failed instead of getting a second ad over the visible one.
        synchronized (this) {
            if (!TextUtils.isEmpty(placementId)) {
                RewardedSlot cachedSlot = readyAds.get(placementId);
                if (cachedSlot != null && cachedSlot.state == AdStatusState.SHOWING && isShowing(cachedSlot.showTime)) {
                    alreadyReady = true;
                }
            }
        }
        if (alreadyReady) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (adListener != null) {
                adListener.onLoadFail();
                return;
            }
            return;
        }
        // isReady also purges a ready entry that has no ad, so such a stale slot falls through to
        // a fresh request.
        if (isReady(placementId)) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (adListener != null) {
                adListener.onLoaded();
                return;
            }
            return;
        }

        RewardedSlot loadingSlot = loadingAds.get(placementId);
        // A pending request that isExpired rejects is forgotten, so a new request can be issued
        // below.
        if (isExpired(loadingSlot)) {
            loadingAds.remove(placementId);
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        }

        boolean stillLoading = false;
        synchronized (this) {
            if (!TextUtils.isEmpty(placementId)) {
                stillLoading = loadingAds.containsKey(placementId);
            }
        }
        // With a request already in flight, no second request is made: the new listener is joined
        // to the pending callback's listener, so both hear the single load result. A null listener
        // leaves the pending callback untouched.
        if (stillLoading) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            if (adListener != null) {
                RewardedSlot inFlight = loadingAds.get(placementId);
                if (inFlight != null) {
                    RewardedLoadCallback callback = inFlight.callback;
                    if (callback != null) {
                        callback.adUnitId = placementId;
                        callback.listener = joinListeners(callback.listener, adListener);
                        callback.providerRef = new WeakReference<>(this);
                    }
                }
            }
            return;
        }

        // The callback carries the placement ID and a weak provider reference, so a finished load
        // can find its slot without keeping the provider alive.
        AdRequest request = new AdRequest.Builder().build();
        RewardedLoadCallback callback2 = new RewardedLoadCallback();
        callback2.listener = adListener;
        callback2.adUnitId = placementId;
        callback2.providerRef = new WeakReference<>(this);

        RewardedSlot slot = new RewardedSlot();
        // The slot is put into loadingAds before RewardedAd.load, so a repeated load() during the
        // request sees it as in flight.
        slot.loadTime = System.currentTimeMillis();
        slot.callback = callback2;
        slot.state = AdStatusState.LOADING;
        loadingAds.put(placementId, slot);

        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.strings.Strings.get("")).toString());
        RewardedAd.load(activity, placementId, request, callback2);
    }

    @Override
    public final boolean show(Activity activity, String placementId, AdListener adListener) {
        RewardedSlot cachedSlot = readyAds.get(placementId);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.strings.Strings.get("")).append(cachedSlot).toString());

        // Three cases follow. A ready slot with an ad that is not yet showing is displayed. A slot
        // without an ad is discarded. In every case except a show in progress, a background load
        // is started.
        RewardedSlot displaySlot = cachedSlot;
        if (displaySlot != null && displaySlot.ad != null && displaySlot.state != AdStatusState.SHOWING) {
            com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
            // Marking SHOWING before show() stops a second show of the same ad and, through the
            // check in load(), blocks a reload while it is visible.
            displaySlot.state = AdStatusState.SHOWING;
            displaySlot.showTime = System.currentTimeMillis();

            RewardedAd rewardedAd = displaySlot.ad;
            // Runs on both dismissal and show failure: the slot becomes CLOSED and leaves
            // readyAds, so the next load() requests a new ad.
            RewardedShowCallback showCallback = new RewardedShowCallback(rewardedAd, adListener, () -> {
                cachedSlot.state = AdStatusState.CLOSED;
                readyAds.remove(placementId);
            }, placementId);

            rewardedAd.setOnPaidEventListener(showCallback);
            rewardedAd.setFullScreenContentCallback(showCallback);
            // An exception from show() is logged and swallowed, and the method still returns true
            // because the slot is already marked SHOWING.
            try {
                rewardedAd.show(activity, new RewardEarnedListener());
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            return true;
        }

        // A slot with no ad cannot be shown, so it is closed and dropped, falling through to the
        // reload below.
        if (displaySlot != null && displaySlot.ad == null && displaySlot.state != AdStatusState.SHOWING) {
            displaySlot.state = AdStatusState.CLOSED;
            readyAds.remove(placementId);
            displaySlot = null;
        }

        // Reloads without a listener so a later show() has an ad ready; a slot already showing is
        // left alone. Returns false because this call showed nothing.
        if (displaySlot == null || displaySlot.state != AdStatusState.SHOWING) {
            load(activity, placementId, null);
        }
        return false;
    }

    /**
     * True only when a slot exists and holds a loaded ad; otherwise any entry for the placement is
     * removed, so a check also cleans readyAds.
     */
    public final boolean isReady(String placementId) {
        RewardedSlot slot = readyAds.get(placementId);
        boolean ready = slot != null && slot.ad != null;
        if (!ready) {
            readyAds.remove(placementId);
        }
        return ready;
    }

    /**
     * Averages the list PriceFloors.split returns when it has at least three entries, e.g. "0.2",
     * "0.3", "0.4" gives 0.3. A null list, fewer than three entries, or any value that fails to
     * parse yields defaultPrice.
     */
    public static double averageStoredPrice(AdMobRewardedProvider owner, double defaultPrice) {
        ArrayList<String> prices = com.prirato.sdk.core.gx.PriceFloors.split(com.prirato.sdk.core.strings.Strings.get(""));
        if (prices != null && prices.size() >= 3) {
            try {
                double sum = 0.0d;
                ArrayList<String> priceStrings = prices;
                for (String priceStr : priceStrings) {
                    sum += Double.parseDouble(priceStr);
                }
                return sum / ((double) priceStrings.size());
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
                return defaultPrice;
            }
        }
        return defaultPrice;
    }

    /**
     * Reports a load result back to the provider through a weak reference. If the provider has
     * been collected, a successful load is neither stored nor reported, while a failure still
     * reaches the listener. The fields are public so load() can add listeners to a pending
     * callback.
     */
    public static final class RewardedLoadCallback extends RewardedAdLoadCallback {
        public String adUnitId = null;
        public AdListener listener = null;
        public WeakReference<AdMobRewardedProvider> providerRef = null;

        @Override
        public final void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            WeakReference<AdMobRewardedProvider> weakReference = this.providerRef;
            if (weakReference != null) {
                AdMobRewardedProvider owner = weakReference.get();
                if (owner != null) {
                    // The slot leaves loadingAds and, once filled with the ad, a price and READY
                    // state, is placed in readyAds under the same ID.
                    RewardedSlot loadedSlot = owner.loadingAds.remove(this.adUnitId);
                    try {
                        // The price falls back to AdStatus.lastPrice when no usable price list is
                        // stored.
                        loadedSlot.price = averageStoredPrice(owner, AdStatus.lastPrice);
                        loadedSlot.ad = rewardedAd;
                        loadedSlot.state = AdStatusState.READY;
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
                    }

                    owner.readyAds.put(this.adUnitId, loadedSlot);
                    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.adUnitId
                            + com.prirato.sdk.core.strings.Strings.get("") + String.valueOf(owner.readyAds.get(this.adUnitId)));
                    super.onAdLoaded(rewardedAd);
                    AdListener listener = this.listener;
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            String message = com.prirato.sdk.core.strings.Strings.get("");
            com.prirato.sdk.core.util.AdLog.log(message + this.adUnitId + com.prirato.sdk.core.strings.Strings.get("") + loadAdError.getCode()
                    + com.prirato.sdk.core.strings.Strings.get("") + loadAdError.getMessage());
            WeakReference<AdMobRewardedProvider> weakReference = this.providerRef;
            if (weakReference != null) {
                AdMobRewardedProvider owner = weakReference.get();
                if (owner != null) {
                    // The failed request's slot is dropped, so the next load() issues a new
                    // request instead of waiting on this one.
                    owner.loadingAds.remove(this.adUnitId);
                }
            }
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * One placement's state: the loaded ad, null while loading; the load callback, kept so
     * listeners can be added to it; and the price estimated at load time. Timing and state fields
     * come from LoaderEntry.
     */
    public static final class RewardedSlot extends LoaderEntry {
        public RewardedAd ad = null;
        public RewardedLoadCallback callback = null;
        public double price = 0.0d;
    }

    /**
     * Listener for a single show of one rewarded ad. It forwards full-screen events to the
     * caller's listener, runs the close action, and reports revenue and clicks with the ad type
     * fixed to video.
     */
    public static final class RewardedShowCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public AdCloseListener closeListener = null;
        public String adUnitId = null;
        public RewardedAd ad = null;
        public AdListener listener = null;
        public String sourceName = "";
        public AdTypes adType = AdTypes.VIDEO;
        public double revenue = 0.0d;
        public double revenueMillis = 0.0d;
        public HashMap<String, String> adInfo = null;
        /**
         * True until the first click is reported; it goes to putFlag with each click, so only the
         * first click report carries it as true.
         */
        public boolean clickPending = true;

        public RewardedShowCallback(RewardedAd rewardedAd, AdListener adListener, AdCloseListener closeListener2, String placementId) {
            this.ad = rewardedAd;
            this.listener = adListener;
            this.closeListener = closeListener2;
            this.adUnitId = placementId;
            this.sourceName = com.prirato.sdk.core.util.ListenerIds.idOf(adListener);
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override // com.google.android.gms.ads.FullScreenContentCallback
        public final void onAdDismissedFullScreenContent() {
            // Dismissal notifies the caller's listener first, then runs the close action that
            // releases the slot.
            super.onAdDismissedFullScreenContent();
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClosed();
            }
            AdCloseListener dismissedCallback = this.closeListener;
            if (dismissedCallback != null) {
                dismissedCallback.onAdClosed();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError fullScreenError) {
            // A show failure is handled like a dismissal: the caller sees onAdClosed and the slot
            // is released so it can be reloaded.
            super.onAdFailedToShowFullScreenContent(fullScreenError);
            String message = com.prirato.sdk.core.strings.Strings.get("");
            String fullMessage = message + fullScreenError.getCode() + com.prirato.sdk.core.strings.Strings.get("") + fullScreenError.getMessage();
            com.prirato.sdk.core.util.AdLog.log(fullMessage);
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClosed();
            }
            AdCloseListener dismissedCallback = this.closeListener;
            if (dismissedCallback != null) {
                dismissedCallback.onAdClosed();
            }
        }

        // revenue event received on an ad
        @Override
        public final void onPaidEvent(AdValue adValue) {
            // Divides by 1000 twice, e.g. 2,500,000 micros gives 2500.0 in revenueMillis and 2.5
            // in revenue.
            this.revenueMillis = adValue.getValueMicros() / 1000.0d;
            this.revenue = this.revenueMillis / 1000.0d;
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.revenueMillis
                    + com.prirato.sdk.core.strings.Strings.get("") + this.revenue);
            String mediaInfo = null;
            // A missing response info only loses the mediation adapter name; revenue is still
            // reported, with a null adapter name.
            try {
                ResponseInfo info = this.ad.getResponseInfo();
                mediaInfo = info.getMediationAdapterClassName();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            this.adInfo = com.prirato.sdk.core.report.AdReporter.adValueParams(adValue, this.adUnitId, mediaInfo);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.revenueMillis, this.sourceName, this.adInfo, null);
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            HashMap<String, String> clickedInfo = com.prirato.sdk.core.report.AdReporter.putFlag(this.adInfo, this.clickPending);
            // Each click is reported with the revenue from the last paid event, which stays zero
            // if none has arrived yet.
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.revenueMillis, this.sourceName, clickedInfo);
            if (this.clickPending) {
                this.clickPending = false;
            }
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }
    }
}
