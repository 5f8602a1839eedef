/*
 * Keeps one TradPlus interstitial per placement id, moving its entry from a loading map to a ready
 * map and showing it on request. load checks, in order, for an empty id, an ad still in its show
 * period, a ready ad and an in-flight load before it creates a new TPInterstitial and starts it
 * through startLoad. The retry listener that startLoad installs moves the entry into
 * readyInterstitials on success or drops it after repeated failures. show gives a ready ad to an
 * InterstitialCallback whose close hook destroys the ad and loads the next one, and otherwise
 * starts a background load. load and show run under the loader's own monitor.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

public final class InterstitialLoader extends InterstitialLoaderBase {

  /**
   * Entries whose ad is being fetched, keyed by placement id. The retry listener removes an entry
   * on success or when it gives up.
   */
  public final HashMap<String, InterstitialEntry> loadingInterstitials = new HashMap<>();
  /**
   * Entries that finished loading, keyed by placement id. An entry stays here while SHOWING and
   * leaves when it is found not ready or when destroyAd runs after close.
   */
  public final HashMap<String, InterstitialEntry> readyInterstitials = new HashMap<>();

  @Override
  public final double getPrice(final String placementId) {
    // Returns the price set when the ad loaded, 0 when none was set, or -1 when this id has no
    // ready entry.
    final InterstitialEntry interstitialEntry = readyInterstitials.get(placementId);
    if (interstitialEntry != null) {
      return interstitialEntry.price;
    }
    return -1;
  }

  @Override
  public final void load(final Activity activity, final String placementId, final AdListener callback) {
    synchronized (this) {
      if (TextUtils.isEmpty(placementId)) {
        if (callback != null) {
          callback.onLoadFail();
        }
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        return;
      }

      // An ad still in its show period blocks a new load, and the caller gets onLoadFail rather
      // than onLoaded.
      boolean showing = checkShowing(placementId);
      if (showing) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          callback.onLoadFail();
        }
        return;
      }

      // checkReady also evicts a ready entry whose ad no longer reports ready, so in that case
      // control falls through to a fresh load.
      if (checkReady(placementId)) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          callback.onLoaded();
        }
        return;
      }

      final InterstitialEntry oldInterstitialEntry = loadingInterstitials.get(placementId);
      // Dropping an expired in-flight entry makes the checkLoading test below fail, so a new
      // TPInterstitial is created instead of joining the old one.
      if (isExpired(oldInterstitialEntry)) {
        loadingInterstitials.remove(placementId);
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
      }

      // Joining an in-flight load merges the new callback with the existing one and installs a
      // fresh retry listener, so the backoff delay restarts at 1000 ms for that load.
      if (checkLoading(placementId)) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          InterstitialEntry loadingEntry = loadingInterstitials.get(placementId);
          loadingEntry.listener = AdStatus.joinListeners(loadingEntry.listener, callback);
          TPInterstitial interstitial = loadingEntry.interstitial;
          interstitial.setAdListener(new InterstitialRetryListener2(this, loadingEntry.listener, placementId, 1000, interstitial, loadingEntry.listener));
        }
        return;
      }

      // A new TPInterstitial can already report ready before any loadAd call; it then goes
      // straight to the ready map and no load is started.
      final TPInterstitial interstitial = new TPInterstitial(activity, placementId);
      InterstitialEntry newInterstitialEntry = new InterstitialEntry();
      newInterstitialEntry.interstitial = interstitial;
      newInterstitialEntry.listener = callback;
      newInterstitialEntry.loadTime = System.currentTimeMillis();
      if (interstitial.isReady()) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        newInterstitialEntry.state = InterstitialState.LOADED;
        readyInterstitials.put(placementId, newInterstitialEntry);
        if (callback != null) {
          callback.onLoaded();
        }
      } else {
        newInterstitialEntry.state = InterstitialState.LOADING;
        loadingInterstitials.put(placementId, newInterstitialEntry);
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        // 1000 is the starting delay in ms, which InterstitialRetryListener2 doubles on each
        // failure.
        startLoad(placementId, interstitial, callback, 1000);
      }
    }
  }

  /**
   * The listener is installed before loadAd so every result of this attempt reaches it. retries is
   * the delay the next backoff step doubles. This runs under load's lock or from the retry timer.
   */
  public final void startLoad(final String placementId, final TPInterstitial interstitial, final AdListener callback, int retries) {
    interstitial.setAdListener(new InterstitialRetryListener2(this, callback, placementId, retries, interstitial, callback));
    try {
      interstitial.loadAd();
    } catch (Exception error) {
      ExceptionLogger.logException(error, com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
          .append(com.prirato.sdk.core.strings.Strings.get("")));
      if (callback != null) {
        callback.onLoadFail();
      }
    }
  }

  /**
   * Returns true once showAd has been called, even if it throws. false means nothing was shown,
   * and unless the entry is SHOWING a load with no callback has been started.
   */
  @Override
  public final synchronized boolean show(final Activity activity, final String placementId, final AdListener callback) {
    InterstitialEntry entry = readyInterstitials.get(placementId);
    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
        .append(com.prirato.sdk.core.strings.Strings.get("")).append(entry).toString());
    // The SHOWING check stops a second show of the same entry while it is on screen.
    if (entry != null && entry.interstitial.isReady() && entry.state != InterstitialState.SHOWING) {
      com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
      entry.state = InterstitialState.SHOWING;
      entry.showTime = System.currentTimeMillis();
      final InterstitialEntry finalEntry = entry;
      final String finalPlacementId = placementId;
      // Replacing the retry listener sends later events to the caller's callback, and closing the
      // ad runs destroyAd to release it and load the next one.
      entry.interstitial.setAdListener(new InterstitialCallback(callback, () -> destroyAd(finalEntry, finalPlacementId, activity)));
      try {
        entry.interstitial.showAd(activity, "");
      } catch (Exception error) {
        ExceptionLogger.logException(error, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
      }
      return true;
    } else {
      if (entry != null) {
        boolean ready = entry.interstitial.isReady();
        // An entry that lost readiness without being shown is discarded, so the load below creates
        // a new ad. A SHOWING entry is left in place.
        if (!ready && entry.state != InterstitialState.SHOWING) {
          entry.state = InterstitialState.DESTROYED;
          readyInterstitials.remove(placementId);
          entry = null;
        }
      }
      // No reload while the ad is on screen, because destroyAd reloads after close.
      if (entry == null || entry.state != InterstitialState.SHOWING) {
        load(activity, placementId, null);
      }
      return false;
    }
  }

  // True while an ad of this placement is still within its show period
  private boolean checkShowing(String placementId) {
    synchronized (this) {
      if (TextUtils.isEmpty(placementId)) {
        return false;
      }
      // SHOWING entries stay in the ready map, so the show period is looked up there and measured
      // from showTime.
      final InterstitialBaseEntry entry = readyInterstitials.get(placementId);
      return entry != null && entry.state == InterstitialState.SHOWING && isShowing(entry.showTime);
    }
  }

  /**
   * Removes the ready entry when its ad does not report ready, so false also means no stale entry
   * remains.
   */
  public final boolean checkReady(final String placementId) {
    final InterstitialEntry interstitialEntry = readyInterstitials.get(placementId);
    final boolean ready = interstitialEntry != null && interstitialEntry.interstitial.isReady();
    if (!ready) {
      readyInterstitials.remove(placementId);
    }
    return ready;
  }

  private boolean checkLoading(String placementId) {
    synchronized (this) {
      return !TextUtils.isEmpty(placementId) && loadingInterstitials.containsKey(placementId);
    }
  }

  /**
   * Close hook for a shown ad. It marks the entry DESTROYED, releases the TPInterstitial, removes
   * the entry from the ready map and preloads the next ad for the same id with no callback.
   */
  private void destroyAd(InterstitialEntry entry, String placementId, Activity activity) {
    entry.state = InterstitialState.DESTROYED;
    entry.interstitial.onDestroy();
    readyInterstitials.remove(placementId);
    load(activity, placementId, null);
  }

  /**
   * Per-placement record holding the ad object and the price that InterstitialRetryListener2 sets
   * from the load's revenue info.
   */
  public static final class InterstitialEntry extends InterstitialBaseEntry {
    public TPInterstitial interstitial = null;
    public double price = 0;
  }

  /**
   * Forwards TradPlus interstitial events to an AdListener and reports clicks and impression
   * revenue to AdCrazySDK. Any step is skipped when adListener is null.
   */
  public static class InterstitialCallback implements InterstitialAdListener {
    public String placement;

    public double revenue = 0;
    public double revenueDollars = 0;
    public HashMap<String, String> extras = null;
    public AdTypes adType = AdTypes.INS;
    public AdListener adListener;
    public AdCloseListener closeListener;
    /**
     * true until the first click, so the first click is reported with true and later clicks with
     * false.
     */
    public boolean flag = true;

    public InterstitialCallback(AdListener adListener) {
      this(adListener, null);
    }

    public InterstitialCallback(AdListener adListener, AdCloseListener closeListener) {
      this.adListener = adListener;
      this.closeListener = closeListener;
      this.placement = com.prirato.sdk.core.util.ListenerIds.idOf(adListener);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
      if (adListener != null) {
        adListener.onLoaded();
      }
    }

    @Override
    public final void onAdClicked(TPAdInfo tpAdInfo) {
      // Clicks reuse the revenue and extras from the last impression. A click before any
      // impression sends 0, 0 and passes the null extras to putFlag.
      HashMap<String, String> _extras = com.prirato.sdk.core.report.AdReporter.putFlag(extras, flag);
      AdCrazySDK.get().notifyAdClick(adType, revenueDollars, revenue, placement, _extras);
      if (flag) {
        flag = false;
      }
      if (adListener != null) {
        adListener.onAdClicked();
      }
    }

    @Override
    public void onAdFailed(TPAdError error) {
      if (adListener != null) {
        adListener.onLoadFail();
      }
    }

    @Override
    public final void onAdImpression(TPAdInfo tpAdInfo) {
      AdEvent impressionInfo = com.prirato.sdk.core.report.AdReporter.reportTpAd(tpAdInfo, com.prirato.sdk.core.strings.Strings.get(""));
      // A null report counts as zero revenue. revenueDollars is revenue divided by 1000, so 2.5
      // gives 0.0025.
      revenue = impressionInfo == null ? 0 : impressionInfo.params.revenue;
      revenueDollars = revenue / 1000;
      extras = com.prirato.sdk.core.report.AdReporter.tpAdParams(tpAdInfo);
      AdCrazySDK.get().notifyAdRevenue(adType, revenueDollars, revenue, placement, extras, null);
      if (adListener != null) {
        adListener.onAdShown();
      }
    }

    @Override
    public final void onAdVideoStart(TPAdInfo tpAdInfo) {
      if (adListener != null) {
        adListener.onAdVideoStart();
      }
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo tpAdInfo) {
      if (adListener != null) {
        adListener.onAdVideoEnd();
      }
    }

    @Override
    public final void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
      if (adListener != null) {
        adListener.onAdVideoError();
      }
    }

    @Override
    public final void onAdClosed(TPAdInfo tpAdInfo) {
      if (adListener != null) {
        adListener.onAdClosed();
      }
      // Runs after adListener.onAdClosed, and in show it is the destroyAd hook.
      if (closeListener != null) {
        closeListener.onAdClosed();
      }
    }
  }
}
