/*
 * Builds a coin table from a JSON string that remote config holds under a key per country. The
 * constructor either fills every field or throws. loadConfig fetches the string and turns any
 * parse failure into null, so callers can fall back to a built-in table.
 */
package com.prirato.sdk.core.coin;

import android.text.TextUtils;

import com.prirato.sdk.core.config.RemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteCoinConfig extends CoinConfig {

    public RemoteCoinConfig(String json) {
        // An empty or null string leaves the inherited all-zero defaults in place.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                JSONArray jarr = jobj.getJSONArray("CHECKIN_COINS_ARRAY");
                stepCoinAmounts = new int[jarr.length()];
                for (int i = 0; i < jarr.length(); i++) {
                    stepCoinAmounts[i] = jarr.getInt(i);
                }
                // Step amounts take the JSON array's full length, and the cumulative totals are
                // derived from them rather than read.
                cumulativeStepCoins = toCumulative(stepCoinAmounts);

                // Only the first seven entries are read; extra entries are ignored, and fewer make
                // getInt throw.
                JSONArray signCoins = jobj.getJSONArray("SIGN_COINS");
                signInCoins = new int[]{
                        signCoins.getInt(0),
                        signCoins.getInt(1),
                        signCoins.getInt(2),
                        signCoins.getInt(3),
                        signCoins.getInt(4),
                        signCoins.getInt(5),
                        signCoins.getInt(6)
                };
                spinCoins = jobj.getInt("ZHUAN_PAN_COIN");
                bonusCoins = jobj.getInt("");
                rewardCoins = jobj.getInt("");
                floatCoins = jobj.getInt("FLOAT_COIN");
            } catch (Exception ex) {
                // Any JSON error, such as a missing key or a wrong type, surfaces as
                // IllegalArgumentException without the underlying cause.
                throw new IllegalArgumentException("json err, create failed");
            }
        }
    }

    public static RemoteCoinConfig loadConfig(String countryId) {
        String defaultValue = "";
        // The key is the prefix plus the country id, so a null id looks up the key ending in null.
        String savedValue = RemoteConfig.getInstance().getStringConfig("taskwallcoinconfig_" + countryId, defaultValue);
        if (!TextUtils.isEmpty(savedValue)) {
            try {
                return new RemoteCoinConfig(savedValue);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
