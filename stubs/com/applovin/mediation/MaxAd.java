// Stand-in for AppLovin MAX's loaded-ad info (com.applovin.mediation.MaxAd). The stand-in network is
// "AppLovin"; an ad's revenue is the one set for its unit in REVENUES (none unless set, i.e. no revenue).
package com.applovin.mediation;

import java.util.HashMap;

public class MaxAd {
    public static final HashMap<String, Double> REVENUES = new HashMap<>();

    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public double getRevenue() {
        Double revenue = REVENUES.get(adUnitId);
        return revenue == null ? 0 : revenue;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getPlacement() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxAd{" + adUnitId + ", " + format.getLabel() + ", revenue=" + getRevenue() + "}";
    }
}
