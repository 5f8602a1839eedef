/*
 * Loads and shows Google Mobile Ads interstitials, keyed by ad unit id. A load puts a LOADING
 * entry in pendingAds and starts the SDK request; LoadCallback moves that entry into loadedAds
 * when the ad arrives, or drops it on failure. show takes an entry from loadedAds, marks it
 * SHOWING and gives the SDK a ShowCallback that reports clicks, impressions and paid revenue. On
 * dismissal or a failed show, that callback marks the entry DESTROYED and removes it. Both maps
 * are shared by load, show and the callbacks, which reach the provider only through a weak
 * reference.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class InterstitialAdProvider extends InterstitialLoaderBase {
    /**
     * Requests still running, keyed by ad unit id; while a key is here, further load calls attach
     * their listener instead of requesting again.
     */
    public final HashMap<String, CachedAd> pendingAds = new HashMap<>();
    /**
     * Entries that finished loading or are being shown; an entry without an ad object counts as
     * not loaded and is purged by isLoaded or show.
     */
    public final HashMap<String, CachedAd> loadedAds = new HashMap<>();

    // Averages the stored price list once it has at least three entries; otherwise the given value is kept.
    public static double averageEcpm(InterstitialAdProvider interstitialAdProvider, double ecpm) {
        ArrayList<String> finalPriceArray = com.prirato.sdk.core.gx.PriceFloors.split(com.prirato.sdk.core.strings.Strings.get(""));
        if (finalPriceArray == null || finalPriceArray.size() < 3) {
            return ecpm;
        }
        try {
            // Example: entries "1.0", "2.0" and "3.0" sum to 6.0 and give 2.0. If any entry fails
            // to parse, the exception is logged and the incoming ecpm is returned, because ecpm is
            // only overwritten after the whole loop succeeds.
            double sum = 0.0D;
            for (String finalPrice : finalPriceArray) {
                sum += Double.parseDouble(finalPrice);
            }

            ecpm = sum / finalPriceArray.size();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
        }

        return ecpm;
    }

    /**
     * Close action run by ShowCallback after dismissal or a failed show; removing the key lets the
     * next load start a fresh request.
     */
    private void resetAd(CachedAd cachedAd, String adUnitId) {
        cachedAd.state = InterstitialState.DESTROYED;
        loadedAds.remove(adUnitId);
    }

    @Override
    public final double getPrice(String adUnitId) {
        CachedAd cachedAd = loadedAds.get(adUnitId);
        if (cachedAd != null) {
            return cachedAd.ecpm;
        } else {
            // -1 means no loaded entry exists for this unit, distinct from the 0.0 ecpm a fresh
            // entry starts with.
            return -1D;
        }
    }

    @Override
    public final void load(Activity activity, String interstitialAdKey, AdListener listener) {
        // An empty key fails at once through the listener and never reaches the SDK.
        if (TextUtils.isEmpty(interstitialAdKey)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
            return;
        }
        boolean showing;
        // The SHOWING state blocks only while isShowing accepts the entry's recorded showTime.
        synchronized (this) {
            if (!TextUtils.isEmpty(interstitialAdKey)) {
                CachedAd cachedAd = loadedAds.get(interstitialAdKey);
                showing = cachedAd != null
                        && cachedAd.state == InterstitialState.SHOWING
                        && isShowing(cachedAd.showTime);
            } else {
                showing = false;
            }
        }

        // an ad that is still being shown blocks a new load
        if (showing) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }

        // A ready ad reports success without a new request; isLoaded also purges an entry that has
        // no ad.
        if (isLoaded(interstitialAdKey)) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        CachedAd cachedAd = pendingAds.get(interstitialAdKey);
        // A pending entry that isExpired rejects is dropped, so the check below starts a new
        // request instead of waiting on it.
        if (isExpired(cachedAd)) {
            pendingAds.remove(interstitialAdKey);
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
        }

        boolean pending;
        synchronized (this) {
            if (!TextUtils.isEmpty(interstitialAdKey)) {
                pending = pendingAds.containsKey(interstitialAdKey);
            } else {
                pending = false;
            }
        }

        // a load is already running: its callback tells the new listener too
        if (pending) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
            if (listener != null) {
                // Combining rather than replacing keeps the first caller's listener, so both
                // callers hear the outcome of the single request.
                cachedAd = pendingAds.get(interstitialAdKey);
                if (cachedAd != null && cachedAd.loadCallback != null) {
                    cachedAd.loadCallback.adUnitId = interstitialAdKey;
                    cachedAd.loadCallback.listener = AdStatus.joinListeners(cachedAd.loadCallback.listener, listener);
                    cachedAd.loadCallback.interstitialRef = new WeakReference<>(this);
                }
            }

            return;
        }

        // The entry goes into pendingAds before InterstitialAd.load is called, so a second load
        // for the same key made before the callback fires joins this request rather than starting
        // another.
        AdRequest request = new AdRequest.Builder().build();
        LoadCallback callback = new LoadCallback();
        callback.listener = listener;
        // The weak reference keeps the pending callback from holding the provider reachable; if
        // the provider is gone, a successful load notifies no one, while a failure still calls
        // onLoadFail.
        callback.interstitialRef = new WeakReference<>(this);
        callback.adUnitId = interstitialAdKey;

        cachedAd = new CachedAd();
        cachedAd.loadTime = System.currentTimeMillis();
        cachedAd.loadCallback = callback;
        cachedAd.state = InterstitialState.LOADING;
        pendingAds.put(interstitialAdKey, cachedAd);

        InterstitialAd.load(activity, interstitialAdKey, request, callback);
    }

    @Override
    public final boolean show(Activity activity, String interstitialAdKey, AdListener listener) {
        CachedAd cachedAd = loadedAds.get(interstitialAdKey);
        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey)
                .append(com.prirato.sdk.core.strings.Strings.get(""))
                .append(cachedAd)
                .toString());

        // Only an entry with an ad that is not already showing is shown; state and showTime are
        // set before show, so a load during display sees it as showing.
        if (cachedAd != null && cachedAd.ad != null && cachedAd.state != InterstitialState.SHOWING) {
            com.prirato.sdk.core.log.DebugLog.log("",
                    com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), interstitialAdKey));
            cachedAd.state = InterstitialState.SHOWING;
            cachedAd.showTime = System.currentTimeMillis();
            CachedAd shownAd = cachedAd;
            // The close action captures this entry and key, so closing removes exactly the entry
            // that was shown.
            ShowCallback callback = new ShowCallback(cachedAd.ad, listener, () -> this.resetAd(shownAd, interstitialAdKey), interstitialAdKey);

            // Both callbacks are attached before show, so no paid or full-screen event from this
            // display is missed.
            cachedAd.ad.setOnPaidEventListener(callback);
            cachedAd.ad.setFullScreenContentCallback(callback);

            try {
                cachedAd.ad.show(activity);
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            // true means a show was attempted; an exception from show is only logged, and the
            // method still returns true.
            return true;
        }

        // An entry with no ad cannot be shown, so it is destroyed and forgotten to let the load
        // below request a new one.
        if (cachedAd != null && cachedAd.ad == null && cachedAd.state != InterstitialState.SHOWING) {
            cachedAd.state = InterstitialState.DESTROYED;
            loadedAds.remove(interstitialAdKey);
            cachedAd = null;
        }

        // When nothing was shown and no display is in progress, a load with no listener starts a
        // refill; an entry still SHOWING skips it.
        if (cachedAd == null || cachedAd.state != InterstitialState.SHOWING) {
            load(activity, interstitialAdKey, null);
        }

        return false;
    }

    public final boolean isLoaded(String interstitialAdKey) {
        CachedAd entry = loadedAds.get(interstitialAdKey);
        boolean valid = entry != null && entry.ad != null;
        if (!valid) {
            // purge invalid entry if present
            loadedAds.remove(interstitialAdKey);
        }
        return valid;
    }

    /**
     * One per ad unit, moving from LOADING in pendingAds to LOADED in loadedAds, then SHOWING and
     * DESTROYED; loadCallback lets later load calls add listeners while the request is pending.
     */
    public static final class CachedAd extends InterstitialLoaderBase.InterstitialBaseEntry {
        public InterstitialAd ad;
        public double ecpm = 0.0;
        public LoadCallback loadCallback;
    }

    /**
     * Per-request SDK callback whose fields load assigns after construction and may rewrite while
     * the request is pending.
     */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public AdListener listener = null;
        public String adUnitId = null;
        public WeakReference<InterstitialAdProvider> interstitialRef = null;

        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + adUnitId
                    + com.prirato.sdk.core.strings.Strings.get("")
                    + adError.getCode() + " " + adError.getMessage());

            if (interstitialRef != null) {
                InterstitialAdProvider interstitial = interstitialRef.get();
                if (interstitial != null) {
                    // Removing the pending entry lets the next load call retry.
                    interstitial.pendingAds.remove(adUnitId);
                }
            }

            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            super.onAdLoaded(ad);

            if (interstitialRef != null) {
                InterstitialAdProvider interstitial = interstitialRef.get();
                if (interstitial != null) {
                    // The same CachedAd object moves from pendingAds to loadedAds, keeping its
                    // loadTime and callback; its ecpm comes from averageEcpm, with defaultEcpm as
                    // the fallback.
                    CachedAd cachedAd = interstitial.pendingAds.remove(adUnitId);
                    try {
                        cachedAd.ecpm = averageEcpm(interstitial, InterstitialLoaderBase.defaultEcpm);
                        cachedAd.ad = ad;
                        cachedAd.state = InterstitialState.LOADED;
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
                    }
                    interstitial.loadedAds.put(adUnitId, cachedAd);

                    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + adUnitId
                            + com.prirato.sdk.core.strings.Strings.get("")
                            + String.valueOf(interstitial.loadedAds.get(adUnitId)));

                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        }
    }

    /**
     * Lives for one display: it carries the ad, the caller's listener and the close action, and
     * keeps the paid-event data so later click reports can include it.
     */
    public static final class ShowCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public InterstitialAd ad = null;
        public AdListener listener = null;
        public AdCloseListener closeListener = null;
        public String adUnitId = null;

        public double revenue = 0.0;
        public double revenueUsd = 0.0;
        public String networkName;
        public HashMap<String, String> paidInfo = null;
        public AdTypes adType = AdTypes.INS;
        /**
         * True until the first click is reported, so only the first click of a display passes true
         * to AdReporter.putFlag.
         */
        public boolean clickPending = true;

        public ShowCallback(InterstitialAd ad, AdListener listener, AdCloseListener closeListener, String adUnitId) {
            this.ad = ad;
            this.listener = listener;
            this.closeListener = closeListener;
            this.adUnitId = adUnitId;
            this.networkName = com.prirato.sdk.core.util.ListenerIds.idOf(listener);
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            // paidInfo is still null if the click arrives before onPaidEvent.
            HashMap<String, String> clickInfo = com.prirato.sdk.core.report.AdReporter.putFlag(paidInfo, clickPending);
            AdCrazySDK.get().notifyAdClick(adType, revenueUsd, revenue, networkName, clickInfo);
            if (clickPending) {
                clickPending = false;
            }

            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // Dismissal reaches both the caller and the close action, which destroys the entry so
            // the unit can load again.
            super.onAdDismissedFullScreenContent();
            if (listener != null) {
                listener.onAdClosed();
            }

            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + adError.getCode()
                    + com.prirato.sdk.core.strings.Strings.get("") + adError.getMessage());
            // A failed show is handled like a close, so the caller hears onAdClosed and the entry
            // is destroyed rather than left SHOWING.
            if (listener != null) {
                listener.onAdClosed();
            }

            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            // The SDK's impression event, not the full-screen-shown event, is what reports
            // onAdShown to the caller.
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override
        public final void onPaidEvent(AdValue adValue) {
            // Example: 2,500,000 micros gives revenue 2500.0 and revenueUsd 2.5; revenueUsd is
            // always revenue divided by 1000.
            this.revenue = adValue.getValueMicros() / 1000.0;
            this.revenueUsd = this.revenue / 1000.0;
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + this.revenue
                    + com.prirato.sdk.core.strings.Strings.get("") + this.revenueUsd);
            String network = null;
            // If reading the mediation adapter name throws, network stays null and the report is
            // still sent.
            try {
                network = this.ad.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
            }
            this.paidInfo = com.prirato.sdk.core.report.AdReporter.adValueParams(adValue, this.adUnitId, network);
            // Revenue is reported under networkName, taken from the listener, while the adapter
            // name goes only into paidInfo.
            AdCrazySDK.get().notifyAdRevenue(adType, revenueUsd, revenue, networkName, paidInfo, null);
        }
    }
}
