/*
 * Retries a failed TPInterstitial load after a doubling delay. On success it moves the entry from
 * the loader's loading map to its ready map before it notifies the listener. Each attempt gets a
 * new instance carrying the delay it was started with, so the delay grows from one instance to the
 * next.
 */
package ads;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public final class InterstitialRetryListener2 extends InterstitialLoader.InterstitialCallback {
  public final String placementId;
  /**
   * Delay in ms for this attempt. It starts at 1000 from InterstitialLoader and doubles on
   * failure.
   */
  public final int retryCount;
  /**
   * Listener handed to the next startLoad. Every shown construction passes the same object as cb.
   */
  public final AdListener callback;
  public final TPInterstitial interstitial;
  public final InterstitialLoader loader;

  public InterstitialRetryListener2(InterstitialLoader loader, AdListener cb,
    String placement,
    int retries,
    TPInterstitial i,
    AdListener callback) {
    super(cb);
    this.loader = loader;
    this.placementId = placement;
    this.retryCount = retries;
    this.interstitial = i;
    this.callback = callback;
  }

  @Override public final void onAdFailed(final TPAdError tpAdError) {
    // The listener gets onLoadFail on every failed attempt, including attempts that will be
    // retried.
    super.onAdFailed(tpAdError);
    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId
      + com.prirato.sdk.core.strings.Strings.get("") + tpAdError.getErrorCode() + " " + tpAdError.getErrorMsg());
    // Double the retry delay and give up once it reaches the limit
    int nextRetry = retryCount * 2;
    // Starting from 1000, failures schedule retries after 2000, 4000, 8000, 16000 and 32000 ms. A
    // failure of the 32000 attempt gives 64000, which hits the limit, so a load that is not joined
    // makes six attempts.
    if (nextRetry >= 1000 * 64) {
      nextRetry = -1;
    }
    if (nextRetry < 0) {
      com.prirato.sdk.core.log.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get(""))
        .append(placementId).append(" ").append(nextRetry));
      // Giving up clears the loading entry, so the next load call starts from scratch.
      loader.loadingInterstitials.remove(placementId);
    } else {
      com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId + " " + nextRetry
        + com.prirato.sdk.core.strings.Strings.get(""));
      final int delay = nextRetry;
      com.prirato.sdk.core.util.AdTimer.postDelayed(new Runnable() {
        @Override public void run() {
          // The retry reuses the same TPInterstitial and passes the doubled delay as the next
          // attempt's value.
          loader.startLoad(placementId, interstitial, callback, delay);
        }
      },
        nextRetry);
    }
  }

  @Override public final void onAdLoaded(TPAdInfo tpAdInfo) {
    // The same entry moves between maps. If the revenue lookup throws, the entry still moves,
    // keeping LOADING state and price 0.
    InterstitialLoader.InterstitialEntry entry = loader.loadingInterstitials.remove(placementId);
    try {
      entry.price = com.prirato.sdk.core.tradplus.TpRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.strings.Strings.get(""), tpAdInfo).params.revenue;
      entry.state = InterstitialState.LOADED;
    } catch (Exception error) {
      ExceptionLogger.logException(error, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
    }
    loader.readyInterstitials.put(placementId, entry);
    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + placementId + com.prirato.sdk.core.strings.Strings.get("")
      + loader.readyInterstitials.get(placementId));
    // The listener is told only after the entry is in the ready map, so a show called from
    // onLoaded finds it.
    super.onAdLoaded(tpAdInfo);
  }
}
