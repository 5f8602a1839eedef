// Stand-in for the AdCrazy ad SDK's event hooks (com.ad.crazy.mylibrary.framework.listener.AdEventListener):
// the SDK hands its revenue and report events to the app through these.
package com.ad.crazy.mylibrary.framework.listener;

import android.content.Context;
import android.os.Bundle;

import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.AdjustBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AdEventListener {
    public void onAdNathReport(Context context, String key, String value, Map<String, Object> extra) {
    }

    public void onEventReport_EventIO(String name, Map<String, ?> params) {
    }

    public void onEventReport_Firebase(String name, Bundle bundle) {
    }

    public void onAdRevenue(AdTypes types, Double revenue, double ecpm, String adUnit, HashMap<String, String> bonus, AdjustBean bean) {
    }
}
