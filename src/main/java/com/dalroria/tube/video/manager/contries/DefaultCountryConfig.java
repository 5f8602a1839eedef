/*
 * Fallback config for any country code without its own subclass, using an en-US locale and a coin
 * rate of 60000 and keeping the base class's cash and gift lists.
 */
package com.dalroria.tube.video.manager.contries;

class DefaultCountryConfig extends CountryConfig {


    public DefaultCountryConfig() {
        super("en-US");
    }


    @Override
    public String getNewUserGiftPoint() {
        return com.prirato.sdk.core.config.RemoteConfig.getInstance().getStringConfig("get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRuleId() {
        return 1047;
    }

    @Override
    public String getRulePolicyKey() {
        return "coin_rule_set_policy_3";
    }

    @Override
    public int getCoinRate() {
        return 60000;
    }
}
