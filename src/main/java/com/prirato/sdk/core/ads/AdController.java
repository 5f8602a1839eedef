/*
 * Declares the operations of an ad controller: lifecycle start and stop, loading and showing
 * interstitial and rewarded video units, a video readiness check, and loading native ads into a
 * container.
 */
package com.prirato.sdk.core.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

public interface AdController {
  void start();

  void stop();

  void loadInterstitial(Activity activity, String unitId, AdListener listener);

  boolean showInterstitial(Activity activity, String unitId, AdListener listener);

  void loadVideo(Activity activity, String unitId, AdListener listener);

  boolean showVideo(Activity activity, String unitId, AdListener listener);

  boolean isVideoReady(Activity activity, String unitId);

  /**
   * In AdManager2 the three layout resource ids and the automatically flag are passed straight to
   * the chosen native provider's load.
   */
  void loadNative(Activity activity, ViewGroup bannerView, String unitId, int tpLayoutRes, int maxLayoutRes, int admobLayoutRes, AdListener listener, boolean automatically);
}
