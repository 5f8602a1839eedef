/*
 * Turns ad impression callbacks from the AppLovin MAX and TradPlus mediators into revenue events
 * and ad-parameter maps. The two report methods build one key/value map per impression, add
 * network, unit and revenue from a revenue mapper, and send that map first to the EventIO reporter
 * and then, as a string-only Bundle, to Firebase. The TradPlus path alone shares state: the static
 * request-id list, used to drop repeated impressions of one type. The other helpers build small
 * parameter maps, shorten class names, set a flag or fill an AdjustBean.
 */
package com.prirato.sdk.core.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdjustBean;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.AdValue;
import com.prirato.sdk.core.util.AdLog;
import com.prirato.sdk.core.revenue.AdRevenueMapper;
import com.tradplus.ads.base.bean.TPAdInfo;

import ads.AdEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AdReporter {

    // Holds the last ten request ids so the same impression is not reported twice.
    public static final ArrayList
            requestIds = new ArrayList();

    /**
     * Returns null without reporting when the ad is null; otherwise it always reports, even when
     * the revenue mapping fails, and then it returns null.
     */
    public static AdEvent reportMaxAd(final MaxAd maxAd) {
        if (maxAd == null) return null;
        final String adv = com.prirato.sdk.core.codec.StringCodec.decode("");
        final String adFormat = maxAd.getFormat().getLabel();
        String placement;
        // Banner, MREC and leader formats share one placement value, and both rewarded formats
        // share another; any format not listed falls to the last branch.
        if (MaxAdFormat.BANNER.getLabel().equals(adFormat) ||
                MaxAdFormat.MREC.getLabel().equals(adFormat) ||
                MaxAdFormat.LEADER.getLabel().equals(adFormat)) {
            placement = com.prirato.sdk.core.codec.StringCodec.decode("");
        } else if (adFormat.equals(MaxAdFormat.INTERSTITIAL.getLabel())) {
            placement = com.prirato.sdk.core.codec.StringCodec.decode("");
        } else if (MaxAdFormat.NATIVE.getLabel().equals(adFormat)) {
            placement = com.prirato.sdk.core.codec.StringCodec.decode("");
        } else if (MaxAdFormat.REWARDED.getLabel().equals(adFormat) ||
                MaxAdFormat.REWARDED_INTERSTITIAL.getLabel().equals(adFormat)) {
            placement = com.prirato.sdk.core.codec.StringCodec.decode("");
        } else {
            placement = com.prirato.sdk.core.codec.StringCodec.decode("");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.value(adv));
        if (!TextUtils.isEmpty(maxAd.getAdUnitId()))
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), maxAd.getAdUnitId());
        // An empty placement leaves the ad-type key out of the map rather than storing an empty
        // value.
        if (!TextUtils.isEmpty(placement))
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.adType(placement));
        AdEvent adEvent = null;
        // Errors are caught as well as exceptions, so a failed mapping only drops the network,
        // unit and revenue keys; the base keys are still sent.
        try {
            adEvent = AdRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.codec.StringCodec.decode(""), maxAd);
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.value(String.valueOf(adEvent.params.network.code)));
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), adEvent.params.unit);
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), String.valueOf(adEvent.params.revenue));
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        // The same map feeds both reporters, so a key added above reaches EventIO and Firebase
        // alike.
        AdCrazySDK.get().reportEvent_EventIO(com.prirato.sdk.core.codec.StringCodec.decode(""), map);

        Bundle bundle = new Bundle();
        // Each value is stored as text, so a null unit becomes the string "null" in the Bundle.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AdCrazySDK.get().reportEvent_Firebase(com.prirato.sdk.core.codec.StringCodec.decode(""), bundle);
        return adEvent;
    }

    /**
     * Synchronized because callers share the request-id list; only the one matching type is
     * de-duplicated, and other types are always reported.
     */
    public static synchronized AdEvent reportTpAd(final TPAdInfo tpAdInfo, final String type) {
        if (tpAdInfo != null && com.prirato.sdk.core.codec.StringCodec.decode("").equals(type)) {
            if (requestIds.contains(tpAdInfo.requestId)) {
                AdLog.log(com.prirato.sdk.core.codec.StringCodec.decode("") + tpAdInfo.requestId);
                return null;
            }
            // The list works first-in, first-out: with ten ids already held, the oldest at index 0
            // is dropped before the eleventh is added.
            if (requestIds.size() >= 10) requestIds.remove(0);
            requestIds.add(tpAdInfo.requestId);
        }
        // Checked after the de-duplication block, which already skips a null info, so a null never
        // enters the id list.
        if (tpAdInfo == null) {
            return null;
        }
        final String adv = com.prirato.sdk.core.codec.StringCodec.decode("");
        HashMap<String, Object> map = new HashMap<>();
        map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.value(adv));
        if (!TextUtils.isEmpty(tpAdInfo.tpAdUnitId))
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), tpAdInfo.tpAdUnitId);
        // Unlike the MAX path, the type is stored even when it is empty.
        map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.adType(type));
        AdEvent adEvent = null;
        try {
            adEvent = com.prirato.sdk.core.tradplus.TpRevenueMapper.buildRevenueInfo(com.prirato.sdk.core.codec.StringCodec.decode(""), tpAdInfo);
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), EventValues.value(String.valueOf(adEvent.params.network.code)));
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), adEvent.params.unit);
            map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), String.valueOf(adEvent.params.revenue));
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        AdCrazySDK.get().reportEvent_EventIO(com.prirato.sdk.core.codec.StringCodec.decode(""), map);

        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AdCrazySDK.get().reportEvent_Firebase(com.prirato.sdk.core.codec.StringCodec.decode(""), bundle);
        return adEvent;
    }

    /**
     * A null ad yields an empty map, which is still logged and returned.
     */
    public static HashMap<String, String> maxAdParams(final MaxAd maxAd) {
        final HashMap<String, String> params = new HashMap<>();
        if (maxAd != null) {
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), com.prirato.sdk.core.codec.StringCodec.decode(""));
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), maxAd.getAdUnitId());
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), maxAd.getNetworkPlacement());
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), maxAd.getNetworkName());
        }
        AdLog.log(com.prirato.sdk.core.codec.StringCodec.decode("") + params);
        return params;
    }

    public static HashMap<String, String> tpAdParams(final TPAdInfo tpAdInfo) {
        final HashMap<String, String> params = new HashMap<>();
        if (tpAdInfo != null) {
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), com.prirato.sdk.core.codec.StringCodec.decode(""));
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), tpAdInfo.tpAdUnitId);
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), tpAdInfo.adSourceId);
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), tpAdInfo.adSourceName);
        }
        AdLog.log(com.prirato.sdk.core.codec.StringCodec.decode("") + params);
        return params;
    }

    /**
     * The ad value is only null-checked and logged; its amount is not copied into the map.
     */
    public static HashMap adValueParams(final AdValue adValue, final String placement, final String name) {
        AdLog.log(com.prirato.sdk.core.codec.StringCodec.decode("") + adValue);
        final HashMap<String, String> params = new HashMap<>();
        if (adValue != null) {
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), com.prirato.sdk.core.codec.StringCodec.decode(""));
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), placement);
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), com.prirato.sdk.core.codec.StringCodec.decode(""));
            String splittedName = com.prirato.sdk.core.codec.StringCodec.decode("");
            if (!TextUtils.isEmpty(name)) {
                splittedName = toSimpleName(name);
            }
            params.put(com.prirato.sdk.core.codec.StringCodec.decode(""), splittedName);
        }
        AdLog.log(com.prirato.sdk.core.codec.StringCodec.decode("") + params);
        return params;
    }

    /**
     * Keeps the text after the last separator, lowercases it and removes two substrings. If the
     * input is empty, has no separator or throws, the decoded default comes back instead.
     */
    public static String toSimpleName(String clazz) {
        String splittedName = com.prirato.sdk.core.codec.StringCodec.decode("");
        try {
            if (!TextUtils.isEmpty(clazz)) {
                int lastIndex = clazz.lastIndexOf(com.prirato.sdk.core.codec.StringCodec.decode(""));
                // Locale.ENGLISH keeps the lowercasing the same whatever the device language is.
                if (lastIndex >= 0) splittedName = clazz.substring(lastIndex + 1).toLowerCase(Locale.ENGLISH).replace(com.prirato.sdk.core.codec.StringCodec.decode(""), "")
                        .toLowerCase(Locale.ENGLISH).replace(com.prirato.sdk.core.codec.StringCodec.decode(""), "");
            }
        } catch (Exception e) {
        }
        return splittedName;
    }

    /**
     * A null map is replaced by a new one, and the flag is stored as "true" or "false".
     */
    public static HashMap<String, String> putFlag(HashMap<String, String> map, boolean published) {
        if (map == null) map = new HashMap<>();
        map.put(com.prirato.sdk.core.codec.StringCodec.decode(""), published + "");
        return map;
    }

    /**
     * The ad must not be null. Revenue is copied as given, not multiplied by 1000 as in the
     * revenue mapper.
     */
    public static AdjustBean toAdjustBean(final MaxAd maxAd) {
        final AdjustBean adjustBean = new AdjustBean();
        adjustBean.setRevenue(maxAd.getRevenue());
        adjustBean.setRevenueUnit(com.prirato.sdk.core.codec.StringCodec.decode(""));
        adjustBean.setAdRevenueNetwork(maxAd.getNetworkName());
        adjustBean.setAdRevenueUnit(maxAd.getAdUnitId());
        adjustBean.setAdRevenuePlacement(maxAd.getPlacement());
        return adjustBean;
    }

}
