// Stand-in for TradPlus's ad info (com.tradplus.ads.base.bean.TPAdInfo). The stand-in source is
// "TradPlus"; an ad's eCPM is the one set for its unit in ECPMS (none unless set, i.e. no revenue).
package com.tradplus.ads.base.bean;

import java.util.HashMap;

public class TPAdInfo {
    public static final HashMap<String, String> ECPMS = new HashMap<>();
    private static int lastRequestId;

    public String tpAdUnitId;
    public String requestId;
    public String adSourceName = "TradPlus";
    public String adSourceId = "0";
    public String ecpm;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
        this.requestId = String.valueOf(++lastRequestId);
        String value = ECPMS.get(tpAdUnitId);
        this.ecpm = value == null ? "0" : value;
    }

    @Override
    public String toString() {
        return "TPAdInfo{" + tpAdUnitId + ", ecpm=" + ecpm + "}";
    }
}
