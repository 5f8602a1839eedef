/*
 * Maps the user's stored country code, read through UserInfoStore, to the per-country values
 * CountryConfig holds: a rule id, the remote config key for the coin rule, a bundled coin-rule
 * string resource and a timeout. RemoteConfig uses these policy keys to pick which remote entry to
 * read, and falls back to the default or local values from here.
 */
package com.prirato.sdk.core.config;

import android.text.TextUtils;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.utils.ChannelUtils;
import com.dalroria.tube.video.utils.LogUtils;

public class CountryConfigHelper {
    /**
     * 返回指定国家的规则 id
     */
    public static int getCountryIntValue(String countryCode) {
        return CountryConfig.forCountryCode(countryCode).getRuleId();
    }

    public static String getCountryStringValue() {
        // Empty when no profile has been saved yet, and that empty code is passed to
        // CountryConfig.forCountryCode as is.
        String code = UserInfoStore.getCountryId();
        return CountryConfig.forCountryCode(code).getRulePolicyKey();
    }

    public static String getDefaultCountryString() {
        return CountryConfig.createDefault().getRulePolicyKey();
    }

    public static String getLocalCoinRule() {
        String code = UserInfoStore.getCountryId();
        // The country config stores a string resource id, not text; the text is resolved from the
        // application context below.
        int config = CountryConfig.forCountryCode(code).getCoinRuleTextRes();
        LogUtils.logDebug(" 从本地取配置 key = " + config + ", R.string.cloud_config_default_coin_rule = " + R.string.cloud_config_default_coin_rule);
        LogUtils.logDebug(" 从本地取配置 key = " + config + BaseApplication.getAppContext().getString(config));
        return BaseApplication.getAppContext().getString(config);
    }

    public static int getCacheTimeout() {
        String code = UserInfoStore.getCountryId();
        // The timeout comes from getNewUserGiftPoint parsed as an integer; a value that is not a
        // whole number falls through to the default below.
        String time = CountryConfig.forCountryCode(code).getNewUserGiftPoint();
        try {
            int timeout = Integer.parseInt(time);
            return timeout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 30 * 60 * 1000 = 1,800,000.
        return 30 * 60 * 1000;
    }

    //是否是测试模式
    public static boolean isTestModeEnabled() {
        // Both conditions must hold, a non-empty ChannelUtils.countryCode and channelFound set;
        // UserInfoStore then replaces the server country with that code.
        return !TextUtils.isEmpty(ChannelUtils.countryCode) && ChannelUtils.channelFound;
    }
}
