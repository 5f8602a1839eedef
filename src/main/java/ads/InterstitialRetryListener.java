/*
 * Handles the load result of one interstitial placement for InterstitialManager. A failure either
 * schedules another load with a doubled retry value, or drops the placement from the manager's
 * loadingAds once that value reaches 64000. A success moves the placement's entry from loadingAds
 * into readyAds with its price and LOADED state. Both paths also run the parent adapter's handler,
 * which was built with the first listener.
 */
package ads;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.prirato.sdk.core.log.DebugLog;
import com.prirato.sdk.core.revenue.AdRevenueMapper;
import com.prirato.sdk.core.strings.Strings;
import com.prirato.sdk.core.util.AdLog;
import com.prirato.sdk.core.util.AdTimer;
import ads.InterstitialState;

    public final class InterstitialRetryListener extends InterstitialManager.AdListenerAdapter {
        public final InterstitialManager interstitialManager;
        public final String placement;
        public final int retryCount;
        public final MaxInterstitialAd interstitialAd;

        /**
         * Handed to InterstitialManager.startLoad on each retry, separately from the listener
         * given to the parent adapter.
         */
        public final AdListener listener3;

        public InterstitialRetryListener(InterstitialManager imanager, AdListener adListener_, String placement_, int retryCount_, MaxInterstitialAd interstitialAd_, AdListener listener3_) {
            super(adListener_);
            interstitialManager = imanager;
            placement = placement_;
            retryCount = retryCount_;
            interstitialAd = interstitialAd_;
            listener3 = listener3_;
        }

        @Override
        public final void onAdLoadFailed(String str, MaxError maxError) {
            super.onAdLoadFailed(str, maxError);
            AdLog.log(Strings.get("") + this.placement + Strings.get("") + maxError.getCode() + " " + maxError.getMessage());
            // Double the retry delay; give up once it reaches 64000
            int i = this.retryCount * 2;
            if (i >= 64000) {
                i = -1;
            }
            if (i < 0) {
                DebugLog.log("", new StringBuilder().append(Strings.get("")).append(this.placement).append(" ").append(i));
                // Clears the placement from loadingAds so the manager no longer holds it as in
                // progress.
                this.interstitialManager.loadingAds.remove(this.placement);
                return;
            }
            AdLog.log(Strings.get("") + this.placement + " " + i + Strings.get(""));
            // Copied into a final local so the anonymous Runnable can capture it.
            final int i2 = i;
            AdTimer.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    interstitialManager.startLoad(placement, interstitialAd, listener3, i2);
                }
            }, i);
        }

        @Override
        public final void onAdLoaded(MaxAd maxAd) {
            // The entry leaves loadingAds here whatever happens below, and it is put into readyAds
            // afterwards.
            InterstitialManager.InterstitialEntry interstitialEntry = this.interstitialManager.loadingAds.remove(this.placement);
            // A failure while reading the revenue is logged and swallowed, so the entry still
            // reaches readyAds, but its price and state keep their earlier values.
            try {
                interstitialEntry.price = AdRevenueMapper.buildRevenueInfo(Strings.get(""), maxAd).params.revenue;
                interstitialEntry.state = InterstitialState.LOADED;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(Strings.get("")));
            }
            // readyAds is updated before super.onAdLoaded runs, so code reached from that callback
            // already finds the placement ready.
            this.interstitialManager.readyAds.put(this.placement, interstitialEntry);
            AdLog.log(Strings.get("") + this.placement + Strings.get("") + this.interstitialManager.readyAds.get(this.placement));
            super.onAdLoaded(maxAd);
        }
    }
