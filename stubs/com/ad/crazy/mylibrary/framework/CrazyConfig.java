// Stand-in for the AdCrazy ad SDK's start-up config (com.ad.crazy.mylibrary.framework.CrazyConfig):
// the app ids, the declared ad units, the native layout configs, the strategy and the reload interval.
package com.ad.crazy.mylibrary.framework;

import com.ad.crazy.mylibrary.framework.listener.AdEventListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CrazyConfig {
    final AdEventListener eventListener;
    final LinkedHashMap<String, AdCrazySDK.AdUnit> adUnits = new LinkedHashMap<>();
    final HashMap<Integer, NativeLayoutConfig> layoutConfigs = new HashMap<>();
    String bigoAppId;
    String tpAppId;
    String maxSdkKey;
    Strategys strategy = Strategys.OLD;
    long cycleLoadInterval;

    public CrazyConfig(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setBigoAppId(String bigoAppId) {
        this.bigoAppId = bigoAppId;
    }

    public void setTpAppId(String tpAppId) {
        this.tpAppId = tpAppId;
    }

    public void setMaxSdkKey(String maxSdkKey) {
        this.maxSdkKey = maxSdkKey;
    }

    public void setStrategy(Strategys strategy) {
        this.strategy = strategy;
    }

    public void setCycleLoadInterval(long cycleLoadInterval) {
        this.cycleLoadInterval = cycleLoadInterval;
    }

    public void registerAd(String unitId, AdCrazySDK.AdSource source, AdTypes type, boolean isNeedPool) {
        adUnits.put(unitId, new AdCrazySDK.AdUnit(unitId, source, type, isNeedPool));
    }

    public void registerLayoutConfig(int layoutRes, NativeLayoutConfig config) {
        layoutConfigs.put(layoutRes, config);
    }
}
