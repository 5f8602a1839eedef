/*
 * Supplies the endpoint URL for each fission request. Nothing is cached: test mode and the fission
 * host are read from PriraTo on every call, so changing either takes effect on the next request.
 * FissionRequests treats an empty URL as a failure and reports -1 before sending anything.
 */
package com.prirato.sdk.core.fission;

import com.prirato.base.PriraTo;
import com.prirato.sdk.core.net.RequestUrlBuilder;
import com.prirato.sect.StringFog;

// In test mode each method returns a fixed URL instead of one built on the fission host.
public class FissionUrls {
    static {
        StringFog.decrypt("");
    }

    /**
     * 获取师门信息
     */
    public static String getSectInfoUrl() {
        // Test mode is checked before the host is read, so in test mode the fission host is never
        // consulted.
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // A fresh StringBuilder holding only the current host is built for each call, so no state
        // carries over between calls.
        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    /**
     * 获取徒弟列表
     */
    public static String getApprenticeListUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // requestApprenticeList fails with -1 when this returns an empty string.
        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getTransformInfoUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getSectSettingsUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    /**
     * 获取贡献数据
     */
    public static String getContributionUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // requestContribution depends on this URL, and an empty result stops that request.
        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getContributionRecordsUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getInviteUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getWithdrawUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    /**
     * 获取红包记录信息
     */
    public static String getRedPacketRecordsUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // requestRedPacketRecords fails with -1 when this returns an empty string.
        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getExchangeUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }

    public static String getReportUrl() {
        if (PriraTo.getTestMode()) {
            return StringFog.decrypt("");
        }

        // Built the same way as the other getters: the host is read from PriraTo on each call.
        return RequestUrlBuilder.build("", new StringBuilder().append(PriraTo.getFissionHostUrl()));
    }
}
