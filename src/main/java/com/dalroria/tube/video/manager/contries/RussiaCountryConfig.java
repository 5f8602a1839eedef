/*
 * Supplies Russia's settings: a ru-RU locale, a coin rate of 1000, remote-config keys, two pay
 * types and a gift list. Cash options come from the base class, so organic users get null, and the
 * diamond fallback stays at 999999.
 */
package com.dalroria.tube.video.manager.contries;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RussiaCountryConfig extends CountryConfig {


    public RussiaCountryConfig() {
        super("ru-RU");
    }

    @Override
    public String getNewUserGiftPoint() {
        return com.prirato.sdk.core.config.RemoteConfig.getInstance().getStringConfig("russia_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getGiftOptions() {
        // These entries are returned regardless of organic status, unlike the base version; at a
        // rate of 1000, 16000000 coins show as 16000 units.
        return Arrays.asList(
                createCashItem(R.drawable.withdraw_gift_russian, 4000000),
                createCashItem(R.drawable.withdraw_gift_russian, 6000000),
                createCashItem(R.drawable.withdraw_gift_russion_2, 10000000),
                createCashItem(R.drawable.withdraw_gift_russion_2, 16000000)
        );
    }

    @Override
    public List<PayType> getPayTypes() {
        ArrayList<PayType> list = new ArrayList<>();
        list.add(PayType.qiwi);
        list.add(PayType.io);
        return list;
    }

    @Override
    public int getRuleId() {
        return 1083;
    }

    @Override
    public String getRulePolicyKey() {
        return "russia_coin_rule_set_policy";
    }

    @Override
    public int getCoinRate() {
        return 1000;
    }
}
