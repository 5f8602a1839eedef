// Stand-in for the AdCrazy ad SDK (com.ad.crazy.mylibrary.framework.AdCrazySDK), a private mediation SDK:
// it keeps the config the app registers and hands every load and show to the app's price-bidding
// controller (com.prirato.sdk.core.ads.AdManager2), which loads through the ad-network stand-ins and
// shows the highest price. Revenue and report events go back to the app's AdEventListener.
// No network, no revenue.
package com.ad.crazy.mylibrary.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.sdk.AppLovinSdk;
import com.prirato.sdk.core.ads.AdController;
import com.prirato.sdk.core.ads.AdManager2;
import com.prirato.sdk.core.config.AdUnitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCrazySDK {
    public enum AdSource {
        MAX, TP, Admob
    }

    static final class AdUnit {
        final String unitId;
        final AdSource source;
        final AdTypes type;
        final boolean isNeedPool;

        AdUnit(String unitId, AdSource source, AdTypes type, boolean isNeedPool) {
            this.unitId = unitId;
            this.source = source;
            this.type = type;
            this.isNeedPool = isNeedPool;
        }
    }

    private static final AdCrazySDK INSTANCE = new AdCrazySDK();

    public static AdCrazySDK get() {
        return INSTANCE;
    }

    private Context appContext;
    private CrazyConfig config = new CrazyConfig(null);
    private AdController controller;

    public synchronized void init(Context context, CrazyConfig config) {
        this.appContext = context.getApplicationContext();
        this.config = config;
        if (controller != null) {
            controller.stop();
        }
        controller = new AdManager2();
        controller.start();
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public AppLovinSdk getAppLovinSdkInstance() {
        return AppLovinSdk.getInstance(appContext);
    }

    public void updateAdConfig(String unitId, AdSource source, AdTypes type, boolean isNeedPool) {
        config.registerAd(unitId, source, type, isNeedPool);
    }

    public void updateStrategy(Strategys strategy) {
        config.strategy = strategy;
    }

    public void updateCycleTimeInterval(long interval) {
        config.cycleLoadInterval = interval;
    }

    public long getCycleLoadInterval() {
        return config.cycleLoadInterval;
    }

    public boolean isEnableVideoMixIns() {
        return false;
    }

    // The network of a declared ad unit; null for a unit the app never declared.
    public AdSource parseAdType(String unitId) {
        AdUnit unit = config.adUnits.get(unitId);
        return unit == null ? null : unit.source;
    }

    public NativeLayoutConfig getNativeConfig(int layoutRes) {
        return config.layoutConfigs.get(layoutRes);
    }

    public List<AdUnitConfig> getAdUnitConfigFor(AdTypes type) {
        List<AdUnitConfig> result = new ArrayList<>();
        for (AdUnit unit : config.adUnits.values()) {
            if (unit.type == type) {
                result.add(new AdUnitConfig(unit.unitId));
            }
        }
        return result;
    }

    // The pooled units of a format, which the CRAZY2_0 strategy bids against the requested one.
    public List<String> getAdUnitConfigFor2_0_CachedPool(AdTypes type) {
        if (config.strategy != Strategys.CRAZY2_0) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (AdUnit unit : config.adUnits.values()) {
            if (unit.type == type && unit.isNeedPool) {
                result.add(unit.unitId);
            }
        }
        return result;
    }

    public void loadInterstitial(Activity activity, String unitId, AdListener listener) {
        controller().loadInterstitial(activity, unitId, listener);
    }

    public boolean showInterstitial(Activity activity, String unitId, AdListener listener) {
        return controller().showInterstitial(activity, unitId, listener);
    }

    public void loadRewardVideo(Activity activity, String unitId, AdListener listener) {
        controller().loadVideo(activity, unitId, listener);
    }

    public boolean showRewardVideo(Activity activity, String unitId, AdListener listener) {
        return controller().showVideo(activity, unitId, listener);
    }

    public boolean isRewardVideoReady(Activity activity, String unitId) {
        return controller().isVideoReady(activity, unitId);
    }

    // tpLayoutRes, maxLayoutRes and admobLayoutRes: the native layout each network's loader renders into.
    public void loadAndShowNative(Activity activity, ViewGroup container, String unitId, int tpLayoutRes, int maxLayoutRes, int admobLayoutRes, AdListener listener, boolean enableCount) {
        controller().loadNative(activity, container, unitId, tpLayoutRes, maxLayoutRes, admobLayoutRes, listener, true);
    }

    public void notifyAdRevenue(AdTypes type, double revenue, double ecpm, String key, HashMap<String, String> extras, AdjustBean bean) {
        if (config.eventListener != null) {
            config.eventListener.onAdRevenue(type, revenue, ecpm, key, extras, bean);
        }
    }

    public void notifyAdClick(AdTypes type, double revenue, double ecpm, String key, HashMap<String, String> extras) {
    }

    public void reportEvent_EventIO(String name, Map<String, Object> params) {
        if (config.eventListener != null) {
            config.eventListener.onEventReport_EventIO(name, params);
        }
    }

    public void reportNathEvent(Context context, String key, String value, Map<String, Object> extra) {
        if (config.eventListener != null) {
            config.eventListener.onAdNathReport(context, key, value, extra);
        }
    }

    public void reportEvent_Firebase(String name, Bundle bundle) {
        if (config.eventListener != null) {
            config.eventListener.onEventReport_Firebase(name, bundle);
        }
    }

    private synchronized AdController controller() {
        if (controller == null) {
            controller = new AdManager2();
        }
        return controller;
    }
}
