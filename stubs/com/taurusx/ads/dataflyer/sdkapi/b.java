// Stand-in for the TaurusX DataFlyer SDK's event-extras hook, under its minified name
// com.taurusx.ads.dataflyer.sdkapi.b: a(JSONObject) may add fields to each event.
package com.taurusx.ads.dataflyer.sdkapi;

import org.json.JSONObject;

public interface b {
    void a(JSONObject event);
}
