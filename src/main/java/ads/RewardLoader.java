/*
 * Mirrors the interstitial loader for TradPlus rewarded ads, keeping one TPReward per placement id
 * in a loading map or a ready map. load refuses an empty id or an ad still in its show period,
 * reports an already ready ad, joins an in-flight load, or else creates a TPReward and starts it
 * through startLoad under a RewardRetryListener. show plays a ready ad through a RewardCallback
 * whose close hook releases it and preloads the next one, and otherwise starts a background load.
 * The maps are public, and load and show run under this loader's monitor.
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
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

public final class RewardLoader extends AdStatus {

  /**
   * Rewarded ads being fetched, at most one per placement id.
   */
  public final HashMap<String, RewardEntry> loadingRewards = new HashMap<>();
  /**
   * Rewarded ads that finished loading. An entry stays here while SHOWING and is removed on close
   * or when found not ready.
   */
  public final HashMap<String, RewardEntry> readyRewards = new HashMap<>();

  @Override
  public final double getPrice(String placementId) {
    // Returns the stored price of the ready ad, or -1 when this id has nothing ready.
    final RewardEntry rewardEntry = readyRewards.get(placementId);
    if (rewardEntry != null) {
      return rewardEntry.price;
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

      // While an ad of this placement is in its show period, new loads fail at once.
      boolean showing = checkShowing(placementId);
      if (showing) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          callback.onLoadFail();
        }
        return;
      }

      // A cached ad that is still ready satisfies the request. A stale one is evicted by
      // checkReady and a new load follows.
      if (checkReady(placementId)) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          callback.onLoaded();
        }
        return;
      }

      final RewardEntry oldRewardEntry = loadingRewards.get(placementId);
      // An expired in-flight entry is removed so the code below builds a new TPReward rather than
      // attaching to it.
      if (isExpired(oldRewardEntry)) {
        loadingRewards.remove(placementId);
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
      }

      // The caller's listener is merged into the in-flight entry, and the ad gets a new
      // RewardRetryListener started with 1000L, the same value load passes for a new load.
      if (checkLoading(placementId)) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        if (callback != null) {
          RewardEntry loadingEntry = loadingRewards.get(placementId);
          loadingEntry.listener = joinListeners(loadingEntry.listener, callback);
          TPReward reward = loadingEntry.reward;
          reward.setAdListener(new RewardRetryListener(this, loadingEntry.listener, placementId, 1000L, reward, loadingEntry.listener));
        }
        return;
      }

      // A new TPReward that already reports ready is stored as READY without any loadAd call.
      final TPReward reward = new TPReward(activity, placementId);
      RewardEntry newRewardEntry = new RewardEntry();
      newRewardEntry.reward = reward;
      newRewardEntry.listener = callback;
      newRewardEntry.loadTime = System.currentTimeMillis();
      if (reward.isReady()) {
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        newRewardEntry.state = AdStatusState.READY;
        readyRewards.put(placementId, newRewardEntry);
        if (callback != null) {
          callback.onLoaded();
        }
      } else {
        newRewardEntry.state = AdStatusState.LOADING;
        loadingRewards.put(placementId, newRewardEntry);
        com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
        startLoad(placementId, reward, callback, 1000L);
      }
    }
  }

  /**
   * Sets the retry listener first so results of this loadAd reach it. timeout is the value the
   * listener is constructed with.
   */
  public final void startLoad(final String placementId, final TPReward reward, final AdListener callback, final long timeout) {
    reward.setAdListener(new RewardRetryListener(this, callback, placementId, timeout, reward, callback));
    try {
      reward.loadAd();
    } catch (Exception error) {
      ExceptionLogger.logException(error, com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
          .append(com.prirato.sdk.core.strings.Strings.get("")));
      if (callback != null) {
        callback.onLoadFail();
      }
    }
  }

  /**
   * true means showAd was called, even if it threw. false means no ad was shown, and a
   * callback-free load was started unless the entry is on screen.
   */
  @Override
  public final synchronized boolean show(final Activity activity, final String placementId, final AdListener callback) {
    RewardEntry entry = readyRewards.get(placementId);
    com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId)
        .append(com.prirato.sdk.core.strings.Strings.get("")).append(entry)
        .append(com.prirato.sdk.core.strings.Strings.get("")).append(toString()).toString());
    // An entry already SHOWING is not shown twice.
    if (entry != null && entry.reward.isReady() && entry.state != AdStatusState.SHOWING) {
      com.prirato.sdk.core.log.DebugLog.log("", com.prirato.sdk.core.text.LogText.append("", new StringBuilder(), placementId));
      entry.state = AdStatusState.SHOWING;
      entry.showTime = System.currentTimeMillis();
      final RewardEntry finalEntry = entry;
      final String finalPlacementId = placementId;
      // From here events go to the caller through RewardCallback, and closing runs destroyAd.
      entry.reward.setAdListener(new RewardCallback(callback, () -> destroyAd(finalEntry, finalPlacementId, activity)));
      try {
        entry.reward.showAd(activity, "");
      } catch (Exception error) {
        ExceptionLogger.logException(error, new StringBuilder().append(com.prirato.sdk.core.strings.Strings.get("")));
      }
      return true;
    } else {
      if (entry != null) {
        boolean ready = entry.reward.isReady();
        // An entry that is neither ready nor showing is marked CLOSED and dropped so the following
        // load replaces it.
        if (!ready && entry.state != AdStatusState.SHOWING) {
          entry.state = AdStatusState.CLOSED;
          readyRewards.remove(placementId);
          entry = null;
        }
      }
      // While the ad is showing, the reload waits for destroyAd.
      if (entry == null || entry.state != AdStatusState.SHOWING) {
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
      // Showing entries remain in readyRewards, so the show period is read from there.
      final LoaderEntry entry = readyRewards.get(placementId);
      return entry != null && entry.state == AdStatusState.SHOWING && isShowing(entry.showTime);
    }
  }

  /**
   * Besides answering, this removes any ready entry whose ad has stopped reporting ready.
   */
  public final boolean checkReady(String placementId) {
    final RewardEntry rewardEntry = readyRewards.get(placementId);
    final boolean ready = rewardEntry != null && rewardEntry.reward.isReady();
    if (!ready) {
      readyRewards.remove(placementId);
    }
    return ready;
  }

  private boolean checkLoading(String placementId) {
    synchronized (this) {
      return !TextUtils.isEmpty(placementId) && loadingRewards.containsKey(placementId);
    }
  }

  /**
   * Runs when a shown ad closes. It marks the entry CLOSED, releases the TPReward, removes it from
   * the ready map and preloads the next ad with no callback.
   */
  private void destroyAd(RewardEntry entry, String placementId, Activity activity) {
    entry.state = AdStatusState.CLOSED;
    entry.reward.onDestroy();
    readyRewards.remove(placementId);
    load(activity, placementId, null);
  }

  /**
   * Relays TradPlus rewarded-ad events to an AdListener and reports clicks and impression revenue
   * to AdCrazySDK, skipping any step whose listener is null.
   */
  public static class RewardCallback implements RewardAdListener {

    public String placement;

    public double revenue = 0;
    public double revenueDollars = 0;
    public HashMap<String, String> extras = null;
    public AdTypes adType = AdTypes.VIDEO;
    public AdListener adListener;
    public AdCloseListener closeListener;
    /**
     * Cleared by the first click, so only that click is reported with the flag set.
     */
    public boolean flag = true;

    public RewardCallback(AdListener adListener) {
      this(adListener, null);
    }

    public RewardCallback(AdListener adListener, AdCloseListener closeListener) {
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
      // Click reports carry the revenue and extras of the last impression, which are zero and null
      // before any impression.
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
    public final void onAdReward(TPAdInfo tpAdInfo) {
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
      // A missing report counts as zero revenue. revenue 4.0 gives revenueDollars 0.004.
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
      // Called after adListener.onAdClosed, and in show this is the destroyAd hook.
      if (closeListener != null) {
        closeListener.onAdClosed();
      }
    }
  }

  /**
   * Rewarded ad plus the price stored when its load completed, 0 until set.
   */
  public static final class RewardEntry extends LoaderEntry {

    public TPReward reward;
    public double price = 0;
  }
}
