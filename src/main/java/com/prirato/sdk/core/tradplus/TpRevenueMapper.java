package com.prirato.sdk.core.tradplus;

import android.text.TextUtils;
import android.util.Log;

import com.tradplus.ads.base.bean.TPAdInfo;

import ads.AdEvent;
import ads.AdNetwork;

/**
 * Builds the revenue record of a TradPlus ad from its info: the unit and the eCPM (USD per 1000
 * impressions, the same scale as AdRevenueMapper's revenue).
 */
public final class TpRevenueMapper {
    public static AdEvent buildRevenueInfo(final String tag, final TPAdInfo tpAdInfo) {
        double revenue = 0;
        if (!TextUtils.isEmpty(tpAdInfo.ecpm)) {
            revenue = Math.max(0, Double.parseDouble(tpAdInfo.ecpm));
        }
        final AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.network = AdNetwork.NO;
        adEventParams.unit = tpAdInfo.tpAdUnitId;
        adEventParams.revenue = revenue;
        final AdEvent adEvent = new AdEvent(adEventParams);
        Log.d(tag, String.valueOf(adEvent));
        return adEvent;
    }
}
