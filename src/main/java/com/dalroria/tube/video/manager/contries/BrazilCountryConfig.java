/*
 * Supplies Brazil's withdrawal settings: a pt-BR locale, coin and diamond rates of 10000 used when
 * the server gives no rate, remote-config keys, and withdrawal lists that depend on organic
 * status, a remote flag, a locally stored withdrawal count and the days since install. Every list
 * entry is built through the base class's createCashItem, so the same exchange-rate rounding and
 * currency formatting apply to each entry.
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

class BrazilCountryConfig extends CountryConfig {


    public BrazilCountryConfig() {
        super("pt-BR");
    }

    @Override
    public List<WithdrawItem> getGiftOptions() {
        // Unlike the base version, the four gift entries are returned whether or not the user is
        // organic; at a coin rate of 10000, 4000000 and 6000000 coins show as 400 and 600 currency
        // units.
        return Arrays.asList(
                createCashItem(R.drawable.withdraw_gift_brazil_200, 4000000),
                createCashItem(R.drawable.withdraw_gift_brazil_300, 6000000),
                createCashItem(R.drawable.withdraw_gift_brazil_amazon, 4000000),
                createCashItem(R.drawable.withdraw_gift_brazil_amazon, 6000000)
        );
    }

    @Override
    public String getNewUserGiftPoint() {
        // The key is Brazil-specific, and 1800000 is the default passed to the remote lookup.
        return com.prirato.sdk.core.config.RemoteConfig.getInstance().getStringConfig("brazil_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getDefaultCashOptions() {
        // Organic users get null rather than an empty list, and so does a false remote flag below,
        // so callers must handle null.
        if (AppInitializer.isOrganicUser()) return null;

        if (com.prirato.sdk.core.config.RemoteConfig.getInstance().isBrazilPagBank()) {
            // Kept under its own key. Once the count is strictly greater than
            // getBrazilPagBankNum(), the 100-coin entry is dropped.
            int coinRuleNum = PrefsUtil.getPrefInt("pag_bank_brazil_withdraw_count", 0);
            // Example: a stored count of 3 against a remote limit of 2 takes this branch; a count
            // equal to the limit takes the else branch and keeps the 100-coin entry.
            if (coinRuleNum > com.prirato.sdk.core.config.RemoteConfig.getInstance().getBrazilPagBankNum()) {
                // The comparison is strict, so a value of exactly 7 still returns the longer list
                // with the 88000 entry.
                if (TimeUtils.getDaysSinceInstall(App.getAppContext()) > 7) {
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 4000000),
                            createCashItem(R.drawable.ic_gold_small, 8000000),
                            createCashItem(R.drawable.ic_gold_small, 20000000)
                    );
                }
                // At a rate of 10000, 88000 coins give 8 units with last digit 8, so no rounding
                // happens and the entry shows as 8.8 in the currency.
                return Arrays.asList(
                        createCashItem(R.drawable.ic_gold_small, 88000),
                        createCashItem(R.drawable.ic_gold_small, 4000000),
                        createCashItem(R.drawable.ic_gold_small, 8000000),
                        createCashItem(R.drawable.ic_gold_small, 20000000)
                );
            } else {
                if (TimeUtils.getDaysSinceInstall(App.getAppContext()) > 7) {

                    // 100 / 10000 truncates to 0, so nothing is rounded and the entry shows as
                    // 0.01 in the currency.
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 100),
                            createCashItem(R.drawable.ic_gold_small, 4000000),
                            createCashItem(R.drawable.ic_gold_small, 8000000),
                            createCashItem(R.drawable.ic_gold_small, 20000000)
                    );
                } else {
                    return Arrays.asList(
                            createCashItem(R.drawable.ic_gold_small, 100),
                            createCashItem(R.drawable.ic_gold_small, 88000),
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
        return 1046;
    }

    @Override
    public String getRulePolicyKey() {
        return "brazil_coin_rule_set_policy";
    }

    @Override
    public int getCoinRate() {
        // This is the local fallback in getAssetExchangeRate and also the fixed divisor in
        // formatCoinsAsCurrency.
        return 10000;
    }

    @Override
    public int getDiamondRate() {
        return 10000;
    }

    @Override
    public String getCurrencySymbol() {
        return "R$";
    }
}
