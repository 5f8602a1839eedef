/*
 * Maps a MAX ad's network name to an AdNetwork constant and packs that constant with a unit id and
 * scaled revenue into an AdEvent. A name that matches no case leaves AdNetwork.NO. The result is
 * logged under the caller's tag and returned; the MAX reporting path reads its network code, unit
 * and revenue fields.
 */
package com.prirato.sdk.core.revenue;

import android.util.Log;

import com.applovin.mediation.MaxAd;

import ads.AdEvent;
import ads.AdNetwork;

public final class AdRevenueMapper {
    /**
     * Needs a non-null ad with a non-null network name, because hashCode is called on the name
     * with no check.
     */
    public static AdEvent buildRevenueInfo(final String tag, final MaxAd maxAd) {
        final String mediator = maxAd.getNetworkName();
        AdNetwork adNetwork = AdNetwork.NO;
        // The switch narrows by hash code and equals then confirms the exact name, so an unlisted
        // name that shares a hash with a listed one still stays NO.
        switch (mediator.hashCode()) {
            case -2101398755:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_2101398755;
                }
                break;
            case -2101048242:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_2101048242;
                }
                break;
            case -1911674237:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_1911674237;
                }
                break;
            case -1797095055:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_1797095055;
                }
                break;
            case -1721428911:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_1721428911;
                }
                break;
            case -1164953351:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_1164953351;
                }
                break;
            case -885611305:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_885611305;
                }
                break;
            case -646417621:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_646417621;
                }
                break;
            case -513187163:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_NEG_513187163;
                }
                break;
            case 2390490:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_2390490;
                }
                break;
            case 2424269:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_2424269;
                }
                break;
            case 68348604:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_68348604;
                }
                break;
            case 74498523:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_74498523;
                }
                break;
            case 149942051:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_149942051;
                }
                break;
            case 561774310:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_561774310;
                }
                break;
            case 822154038:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_822154038;
                }
                break;
            case 1214795319:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_1214795319;
                }
                break;
            case 1553154373:
                if (mediator.equals(com.prirato.sdk.core.codec.StringCodec.decode(""))) {
                    adNetwork = AdNetwork.NETWORK_HASH_1553154373;
                }
                break;
        }
        // For these two networks the unit is the MAX ad-unit id; every other network, NO included,
        // uses the network placement.
        String unit = adNetwork.equals(AdNetwork.NETWORK_HASH_1214795319) ||
                adNetwork.equals(AdNetwork.NETWORK_HASH_NEG_646417621) ?
                maxAd.getAdUnitId() : maxAd.getNetworkPlacement();
        // Positive revenue is multiplied by 1000, so 0.0025 becomes 2.5; zero or a negative value
        // is stored as 0.
        double revenue = maxAd.getRevenue() > 0 ? 1000 * maxAd.getRevenue() : 0;
        final AdEvent.AdEventParams adEventParams = new AdEvent.AdEventParams();
        adEventParams.network = adNetwork;
        adEventParams.unit = unit;
        adEventParams.revenue = revenue;
        final AdEvent adEvent = new AdEvent(adEventParams);
        // Logs the built event under the caller's tag.
        Log.d(tag, com.prirato.sdk.core.codec.StringCodec.decode("") + adEvent);
        return adEvent;
    }
}
