/*
 * Builds key-value maps for exchange ad events and passes them, with an event name, to
 * AdCrazySDK.reportNathEvent. reportEvent sends a load result keyed by time, app_id and tag_id.
 * reportBidEvent merges a bid map with an extra map, such as the ones getBidInfo and buildExtra
 * make, and sends the result.
 */
package com.prirato.sdk.core.report;

import android.content.Context;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports exchange ad events (LOAD_FAIL, LOAD_SUCCESS) to the ad SDK, which hands them to the
 * app's onAdNathReport.
 */
public class EventReporter {

    public static void reportEvent(Context context, String event, String desc, String time, String appId, String tagId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("time", time);
        extra.put("app_id", appId);
        extra.put("tag_id", tagId);
        AdCrazySDK.get().reportNathEvent(context, event, desc, extra);
    }

    public static Map<String, Object> getBidInfo(Bid bid) {
        Map<String, Object> info = new HashMap<>();
        info.put("app_id", bid.getAppId());
        info.put("tag_id", bid.getTagId());
        info.put("price", bid.getPrice());
        info.put("adm_type", bid.getAdmType());
        return info;
    }

    /**
     * The latency in milliseconds, and the extra value when there is one.
     */
    public static Map<String, Object> buildExtra(long latency, Object extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("latency", latency);
        if (extra != null) {
            map.put("extra", extra);
        }
        return map;
    }

    public static void reportBidEvent(Context context, Map<String, Object> bidInfo, String event, Map<String, Object> extra) {
        // The bid map is copied, so the caller's map stays unchanged; an extra key with the same
        // name replaces the bid entry.
        Map<String, Object> all = new HashMap<>(bidInfo);
        all.putAll(extra);
        // Bid events send a null description, unlike reportEvent.
        AdCrazySDK.get().reportNathEvent(context, event, null, all);
    }
}
