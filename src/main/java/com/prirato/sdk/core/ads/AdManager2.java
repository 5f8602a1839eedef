/*
 * Chooses among ad units by price and keeps interstitial, rewarded video and native ads preloaded
 * through AdProviderRegistry. Each method takes its unit list from the SDK's cached pool for the
 * ad type and appends the caller's unit when the pool lacks it. Load methods start a load on every
 * unit and merge the results into one counting listener, while show methods read each provider's
 * price and show the highest one. A negative price means nothing is ready and starts a load in the
 * background. start() schedules cycleLoadTask on AdTimer and registers activityListener with
 * AdScreenState, both of which call refreshAds, and stop() undoes both.
 */
package com.prirato.sdk.core.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.config.AdUnitConfig;
import com.prirato.sdk.core.config.AdUnitPrice;
import com.prirato.sdk.core.log.DebugLog;
import com.prirato.sdk.core.strings.StringDecoder;
import com.prirato.sdk.core.text.LogText;
import com.prirato.sdk.core.util.AdLog;
import com.prirato.sdk.core.util.AdScreenState;
import com.prirato.sdk.core.util.AdTimer;

import ads.AdProvider;
import ads.AdProviderRegistry;
import ads.AdStatus;
import ads.InterstitialLoaderBase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdManager2 implements AdController {
  /**
   * Keeps start() from scheduling the cycle twice; stop() clears it so a later start() runs again.
   */
  public boolean started = false;

  @Override
  public final void start() {
    if (started) return;
    started = true;
    AdLog.log(StringDecoder.decode(""));

    long cycleInterval = AdCrazySDK.get().getCycleLoadInterval();
    // Intervals under one second turn periodic reloading off, and cycleLoadTask checks the same
    // threshold again on every run.
    if (cycleInterval >= 1000) {
      AdLog.log(StringDecoder.decode("") + cycleInterval);
      synchronized (AdTimer.class) {
        // A zero delay runs the first cycle at once, and because lastCheckTime starts at 0 that
        // first run always refreshes.
        AdTimer.postDelayed(cycleLoadTask, 0);
      }
    }

    Context app = AdCrazySDK.get().getApplicationContext();
    if (app != null) {
      // AdScreenState keeps a single listener field, so this replaces whatever listener was set
      // before.
      AdScreenState.get(app).listener = activityListener;
    }
  }

  @Override
  public final void stop() {
    started = false;
    AdLog.log(StringDecoder.decode(""));

    Runnable task = this.cycleLoadTask;
    synchronized (AdTimer.class) {
      Handler handler = AdTimer.handler;
      if (handler != null) {
        // Removing the pending runnable ends the chain of runs that cycleLoadTask keeps reposting.
        handler.removeCallbacks(task);
      }
    }

    Context app = AdCrazySDK.get().getApplicationContext();
    if (app != null) {
      AdScreenState screenState = AdScreenState.get(app);
      // The listener is cleared only if it is still this instance's, so a listener set by other
      // code stays in place.
      if (screenState.listener == activityListener) {
        screenState.listener = null;
      }
    }
  }

  /**
   * Reads the interval again on every run, so a config change to below one second ends the chain
   * without reposting. It refreshes only when at least delayTime has passed since the previous
   * run; for example, with an interval of 30000 and a last run 31000 ms ago it refreshes. It then
   * reposts itself after delayTime.
   */
  public Runnable cycleLoadTask = new Runnable() {
    @Override
    public final void run() {
      long delayTime = AdCrazySDK.get().getCycleLoadInterval();
      if (delayTime < 1000) {
        DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(delayTime));
        return;
      }

      long now = System.currentTimeMillis();
      long interval = now - lastCheckTime;
      if (interval >= delayTime) {
        DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(interval)
            .append(StringDecoder.decode("")).append(delayTime));
        refreshAds(AdManager2.this);
      }

      // This is updated even when no refresh happened, so the next comparison measures from this
      // run.
      lastCheckTime = now;

      AdLog.log(StringDecoder.decode("") + delayTime);
      AdTimer.postDelayed(cycleLoadTask, delayTime);
    }
  };

  /**
   * Time in milliseconds of the last cycleLoadTask run; it stays 0 until the first run.
   */
  public long lastCheckTime = 0;
  /**
   * Refreshes ads when AdScreenState reports that an activity became available; losing the
   * activity does nothing.
   */
  public AdScreenState.StateListener activityListener = new AdScreenState.StateListener() {
    @Override
    public final void onActivityUnavailable() {
    }

    @Override
    public final void onActivityAvailable(WeakReference<Activity> activityWeakReference) {
      AdLog.log(StringDecoder.decode(""));
      refreshAds(AdManager2.this);
    }
  };

  // Preloads interstitial, video and native ads for the current activity unless the screen state skips it.
  public static void refreshAds(AdManager2 controller) {
    Context app = AdCrazySDK.get().getApplicationContext();
    if (app == null) return;

    if (AdScreenState.get(app).isBackground) {
      AdLog.log(StringDecoder.decode(""));
      return;
    }

    Activity activity = null;
    // The activity is held weakly, so one that is missing or already collected ends the refresh.
    Reference<Activity> currentActivityWeakRef = AdScreenState.get(app).currentActivity;
    if (currentActivityWeakRef != null) {
      activity = currentActivityWeakRef.get();
    }
    if (activity == null) return;

    // No listener is passed, so these loads report to no caller, and the units to load come from
    // each type's cached pool.
    controller.loadInterstitial(activity, "", null);
    controller.loadVideo(activity, "", null);
    controller.loadNative(activity, null, "", 0, 0, 0, null, false);
  }

  @Override
  public final void loadInterstitial(final Activity activity, String adUnitId, AdListener listener) {
    // expectedCount matches the number of units actually requested, which is the pool size plus
    // one when adUnitId is appended. For example, pool [a, b] with adUnitId c gives 3, and with
    // adUnitId a gives 2. InsLoadListener reports failure only after that many failures.
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);
    int expectedCount = 0;
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      expectedCount = candidateAdUnits.size();
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      ++expectedCount;
    }

    InsLoadListener loadListener = new InsLoadListener(listener, expectedCount);
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      for (String unitId : candidateAdUnits) {
        InterstitialLoaderBase provider = AdProviderRegistry.getInterstitialProvider(unitId);
        if (provider == null) {
          // A unit without a provider counts as an immediate failure, so the failure total can
          // still reach expectedCount.
          loadListener.onLoadFail();
        } else {
          provider.load(activity, unitId, loadListener);
        }
      }
    }

    AdLog.log(StringDecoder.decode("") + candidateAdUnits);
    // This repeats the condition used for expectedCount, and the two must stay in step or failure
    // is never reported.
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      AdLog.log(StringDecoder.decode("") + adUnitId);
      InterstitialLoaderBase provider = AdProviderRegistry.getInterstitialProvider(adUnitId);
      if (provider == null) {
        loadListener.onLoadFail();
      } else {
        provider.load(activity, adUnitId, loadListener);
      }
    }
  }

  /**
   * Shows the highest-priced unit among the pool units plus adUnitId. On a tie the earlier unit is
   * kept, because only a strictly higher price replaces it. For example, with prices a=-1, b=0.5
   * and c=0.8, c is shown and a gets a load started with no listener.
   */
  @Override
  public final boolean showInterstitial(Activity activity, String adUnitId, AdListener listener) {
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);
    List<String> loadingAdunits = new ArrayList<>();
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      loadingAdunits.addAll(candidateAdUnits);
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      loadingAdunits.add(adUnitId);
    }
    if (loadingAdunits.isEmpty()) return false;

    double maxPrice = -1;
    String bestId = "";
    for (String unitId : loadingAdunits) {
      double price = -1;
      InterstitialLoaderBase provider = AdProviderRegistry.getInterstitialProvider(unitId);
      if (provider != null) {
        price = provider.getPrice(unitId);
        if (price < 0) {
          provider.load(activity, unitId, null);
        }
      }
      AdLog.log(LogText.append("", new StringBuilder(), unitId).append(StringDecoder.decode("")).append(price).toString());
      if (price > maxPrice) {
        bestId = unitId;
        maxPrice = price;
      }
    }

    // maxPrice stays -1 when no unit has a non-negative price, and the method then returns false
    // without showing.
    if (maxPrice < 0 || TextUtils.isEmpty(bestId)) {
      return false;
    }

    InterstitialLoaderBase bestProvider = AdProviderRegistry.getInterstitialProvider(bestId);
    if (bestProvider == null) {
      return false;
    }

    AdLog.log(StringDecoder.decode("") + bestId);
    return bestProvider.show(activity, bestId, listener);
  }

  @Override
  public final void loadVideo(final Activity activity, String adUnitId, final AdListener listener) {
    // Uses the same counting scheme as loadInterstitial, but with rewarded providers and
    // VideoLoadListener.
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
    int expectedCount = 0;
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      expectedCount = candidateAdUnits.size();
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      expectedCount++;
    }

    VideoLoadListener loadListener = new VideoLoadListener(listener, expectedCount);
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      for (String unitId : candidateAdUnits) {
        AdStatus provider = AdProviderRegistry.getRewardedProvider(unitId);
        if (provider == null) {
          loadListener.onLoadFail();
        } else {
          provider.load(activity, unitId, loadListener);
        }
      }
    }

    AdLog.log(StringDecoder.decode("") + candidateAdUnits);
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      AdLog.log(StringDecoder.decode("") + adUnitId);
      AdStatus provider = AdProviderRegistry.getRewardedProvider(adUnitId);
      if (provider == null) {
        loadListener.onLoadFail();
      } else {
        provider.load(activity, adUnitId, loadListener);
      }
    }
  }

  /**
   * Picks the highest-priced rewarded unit through getVideoPrice, which also starts loads for
   * units that are not ready. When video-mix-interstitial is enabled, the best interstitial from
   * the full INS config list competes with that choice.
   */
  @Override
  public final boolean showVideo(final Activity activity, String adUnitId, final AdListener listener) {
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
    List<String> loadingAdunits = new ArrayList<>();
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      loadingAdunits.addAll(candidateAdUnits);
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      loadingAdunits.add(adUnitId);
    }
    if (loadingAdunits.isEmpty()) return false;

    double maxVideoPrice = -1;
    String videoBestId = "";
    for (String unitId : loadingAdunits) {
      double price = getVideoPrice(activity, unitId);
      AdLog.log(LogText.append("", new StringBuilder(), unitId).append(StringDecoder.decode("")).append(price).toString());
      if (price > maxVideoPrice) {
        videoBestId = unitId;
        maxVideoPrice = price;
      }
    }

    if (AdCrazySDK.get().isEnableVideoMixIns()) {
      List<AdUnitConfig> insConfigs = AdCrazySDK.get().getAdUnitConfigFor(AdTypes.INS);
      double maxInsPrice = -1;
      String insBestId = "";
      // Unlike showInterstitial, this scan starts no loads for interstitials that have no price.
      for (AdUnitConfig adUnitConfig : insConfigs) {
        String unitId = adUnitConfig.unitId;
        double price = -1;
        InterstitialLoaderBase provider = AdProviderRegistry.getInterstitialProvider(unitId);
        if (provider != null) {
          price = provider.getPrice(unitId);
        }
        if (price > maxInsPrice) {
          insBestId = unitId;
          maxInsPrice = price;
        }
      }
      AdLog.log(LogText.append("", new StringBuilder().append(StringDecoder.decode("")).append(AdTypes.INS), insBestId).append(StringDecoder.decode("")).append(maxInsPrice).toString());

      AdUnitPrice multiBestOne = new AdUnitPrice(maxInsPrice, insBestId);
      AdLog.log(StringDecoder.decode("") + multiBestOne + StringDecoder.decode("") + maxVideoPrice + StringDecoder.decode("") + videoBestId);
      // The interstitial wins only with a positive price at least equal to the best video price.
      // For example, interstitial 1.2 against video 1.2 shows the interstitial, while interstitial
      // 0 against video -1 shows neither through this path.
      if (multiBestOne.price >= maxVideoPrice && multiBestOne.price > 0) {
        AdLog.log(StringDecoder.decode(""));
        // showInterstitial ranks the pool again together with this unit, so the unit it shows may
        // differ from insBestId.
        return showInterstitial(activity, multiBestOne.unitId, listener);
      }
    }

    if (maxVideoPrice < 0 || TextUtils.isEmpty(videoBestId)) {
      return false;
    }

    AdStatus bestProvider = AdProviderRegistry.getRewardedProvider(videoBestId);
    if (bestProvider == null) {
      return false;
    }

    AdLog.log(StringDecoder.decode("") + videoBestId);
    return bestProvider.show(activity, videoBestId, listener);
  }

  /**
   * Returns -1 when the unit has no rewarded provider. Otherwise it returns the provider's price,
   * and a negative price also starts a load with no listener so a later call can find the unit
   * ready.
   */
  public final double getVideoPrice(Activity activity, String adUnitId) {
    AdStatus provider = AdProviderRegistry.getRewardedProvider(adUnitId);
    if (provider == null) return -1;

    double price = provider.getPrice(adUnitId);
    if (price < 0) {
      provider.load(activity, adUnitId, null);
    }

    return price;
  }

  /**
   * A video counts as ready when any candidate unit reports a non-negative price. The scan stops
   * at the first such unit, and unpriced units checked before it get loads started.
   */
  @Override
  public final boolean isVideoReady(final Activity activity, String adUnitId) {
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
    List<String> loadingAdunits = new ArrayList<>();
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      loadingAdunits.addAll(candidateAdUnits);
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      loadingAdunits.add(adUnitId);
    }
    if (loadingAdunits.isEmpty()) return false;

    for (String unitId : loadingAdunits) {
      double price = getVideoPrice(activity, unitId);
      if (price >= 0) return true;
    }
    return false;
  }

  @Override
  public final void loadNative(final Activity activity, final ViewGroup container, String adUnitId, int tpLayoutRes, int maxLayoutRes, int admobLayoutRes, AdListener listener, final boolean shouldAutomaticallyShow) {
    List<String> candidateAdUnits = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.NATIVE);
    final List<String> loadingAdunits = new ArrayList<>();
    if (candidateAdUnits != null && !candidateAdUnits.isEmpty()) {
      loadingAdunits.addAll(candidateAdUnits);
    }
    if (candidateAdUnits == null || candidateAdUnits.isEmpty() || !candidateAdUnits.contains(adUnitId)) {
      loadingAdunits.add(adUnitId);
    }
    if (!loadingAdunits.isEmpty()) {
      double maxInsPrice = -1;
      String insBestId = "";
      for (String unitId : loadingAdunits) {
        double price = getInsPrice(activity, unitId);
        AdLog.log(LogText.append("", new StringBuilder(), unitId).append(StringDecoder.decode("")).append(price).toString());
        if (price > maxInsPrice) {
          insBestId = unitId;
          maxInsPrice = price;
        }
      }

      // The ranking above has already started loads for unpriced units through getInsPrice.
      if (maxInsPrice >= 0 && !TextUtils.isEmpty(insBestId)) {
        AdProvider provider = AdProviderRegistry.getNativeProvider(insBestId);
        if (provider != null) {
          AdLog.log(StringDecoder.decode("") + insBestId);
          provider.load(activity, container, insBestId, tpLayoutRes, maxLayoutRes, admobLayoutRes, listener, shouldAutomaticallyShow);
          return;
        }
      }
    }

    // total counts every unit in the list, including units without a provider, which fail
    // immediately in the loop below.
    final int total = loadingAdunits.size();
    final AdListener loadListener = new AdListener() {
      public AtomicInteger loadedCount = new AtomicInteger(0);
      public AtomicInteger failedCount = new AtomicInteger(0);
      public AtomicBoolean finished = new AtomicBoolean(false);

      @Override
      public final void onLoadFail() {
        super.onLoadFail();
        if (failedCount.addAndGet(1) == total) {
          if (!finished.getAndSet(true)) {
            if (listener != null) listener.onLoadFail();
          }
        }
      }

      @Override
      public final void onLoaded() {
        super.onLoaded();
        // Only the first success acts, and setting finished stops the failure path from reporting
        // afterwards.
        if (loadedCount.addAndGet(1) == 1) {
          if (!finished.getAndSet(true)) {
            if (loadingAdunits.isEmpty()) return;

            double maxInsPrice = -1;
            String insBestId = "";
            for (String unitId : loadingAdunits) {
              double price = getInsPrice(activity, unitId);
              AdLog.log(LogText.append("", new StringBuilder(), unitId).append(StringDecoder.decode("")).append(price).toString());
              if (price > maxInsPrice) {
                insBestId = unitId;
                maxInsPrice = price;
              }
            }

            // If the price after ranking again is still negative, nothing is loaded into the
            // container and the caller's listener is not called.
            if (maxInsPrice >= 0 && !TextUtils.isEmpty(insBestId)) {
              AdProvider provider = AdProviderRegistry.getNativeProvider(insBestId);
              if (provider != null) {
                AdLog.log(StringDecoder.decode("") + insBestId);
                provider.load(activity, container, insBestId, tpLayoutRes, maxLayoutRes, admobLayoutRes, listener, shouldAutomaticallyShow);
              }
            }
          }
        }
      }
    };

    AdLog.log(StringDecoder.decode("") + loadingAdunits);
    for (String unitId : loadingAdunits) {
      AdProvider provider = AdProviderRegistry.getNativeProvider(unitId);
      if (provider == null) {
        loadListener.onLoadFail();
      } else {
        // These loads pass no container, layout ids or caller listener; their results reach the
        // caller only through loadListener.
        provider.load(activity, null, unitId, 0, 0, 0, loadListener, shouldAutomaticallyShow);
      }
    }
  }

  /**
   * Prices a unit through its native provider and returns -1 when there is none. A negative price
   * starts a load with no container or listener.
   */
  public final double getInsPrice(Activity activity, String adUnitId) {
    AdProvider insProvider = AdProviderRegistry.getNativeProvider(adUnitId);
    if (insProvider == null) {
      return -1;
    }

    double price = insProvider.getPrice(adUnitId);
    if (price < 0) {
      insProvider.load(activity, null, adUnitId, 0, 0, 0, null, false);
    }
    return price;
  }
}
