/*
 * Supplies the US withdrawal settings: an en-US locale, a coin rate of 60000 and a diamond rate of
 * 70000 as local fallbacks, remote-config keys, and a cash list. That list is gated by organic
 * status, a remote flag, a stored withdrawal count and the days since install. Gift options come
 * from the base class, so only organic users see them.
 */
package com.dalroria.tube.video.manager.contries;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.TimeUtils;

import java.util.Arrays;
import java.util.List;

class UsCountryConfig extends CountryConfig {


    public UsCountryConfig() {
        super("en-US");
    }

    @Override
    public String getNewUserGiftPoint() {
        return com.prirato.sdk.core.config.RemoteConfig.getInstance().getStringConfig("us_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getDefaultCashOptions() {
        // Organic users, and a false result from RemoteConfig.isAmazonEnabled(), both get null
        // rather than an empty list.
        if (AppInitializer.isOrganicUser()) return null;
        if (com.prirato.sdk.core.config.RemoteConfig.getInstance().isAmazonEnabled()) {
            // The small entries drop out in steps. Once this count is strictly greater than
            // getAmazonNum(), the 600-coin entry is gone.
            int coinRuleNum = PrefsUtil.getPrefInt("amazon_withdraw_count", 0);
            // Example: with the count above the remote limit and install day 8 or later, only
            // three entries remain; before that, 300000 is included as well.
            if (coinRuleNum > com.prirato.sdk.core.config.RemoteConfig.getInstance().getAmazonNum()) {
                if (TimeUtils.getDaysSinceInstall(App.getAppContext()) > 7) {
                    // At a rate of 60000, 20000000 coins give 333, which rounds to 335, so this
                    // entry shows 335 dollars while still carrying the raw 20000000 coins.
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 4000000),
                            createCashItem(R.drawable.ic_gold_small, 8000000),
                            createCashItem(R.drawable.ic_gold_small, 20000000)
                    );
                }
                // 300000 / 60000 = 5, whose last digit is 5, so nothing is rounded and the entry
                // shows as 5 dollars.
                return Arrays.asList(
                        createCashItem(R.drawable.ic_gold_small, 300000),
                        createCashItem(R.drawable.ic_gold_small, 4000000),
                        createCashItem(R.drawable.ic_gold_small, 8000000),
                        createCashItem(R.drawable.ic_gold_small, 20000000)
                );
            } else {
                if (TimeUtils.getDaysSinceInstall(App.getAppContext()) > 7) {

                    // 600 / 60000 truncates to 0, so the entry keeps 600 coins and shows 0.01 in
                    // currency.
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 600),
                            createCashItem(R.drawable.ic_gold_small, 4000000),
                            createCashItem(R.drawable.ic_gold_small, 8000000),
                            createCashItem(R.drawable.ic_gold_small, 20000000)
                    );
                } else {
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 600),
                            createCashItem(R.drawable.ic_gold_small, 300000),
                            createCashItem(R.drawable.ic_gold_small, 4000000),
                            createCashItem(R.drawable.ic_gold_small, 8000000),
                            createCashItem(R.drawable.ic_gold_small, 20000000)
                    );
                }
            }

        } else {
            return null;
        }
    }

    @Override
    public int getRuleId() {
        return 1107;
    }

    @Override
    public String getRulePolicyKey() {
        return "us_coin_rule_set_policy";
    }

    @Override
    public int getCoinRate() {
        return 60000;
    }

    @Override
    public int getDiamondRate() {
        // This applies only when the server rate is negative; formatDiamondValue divides by the
        // result, so 35000 shows as 0.5.
        return 70000;
    }

    @Override
    public String getCurrencySymbol() {
        return "$";
    }

}
