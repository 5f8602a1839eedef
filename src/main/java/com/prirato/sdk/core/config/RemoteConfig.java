/*
 * Reads feature flags, numbers and JSON policies from Firebase Remote Config and turns them into
 * typed values, each with a fallback when the remote value is empty or fails to parse. init must
 * run first: it initializes FirebaseApp, sets up RemoteConfigManager.FirebaseConfig and starts a
 * fetch whose completion tells AdManager that Firebase is ready. The getters all go through
 * getStringConfig, which returns the caller's default for an empty or failing lookup, so values
 * are looked up again on each call. Country-specific lookups take their keys from
 * CountryConfigHelper, and fallbacks come from code literals or bundled string resources.
 */
package com.prirato.sdk.core.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.scene.autoboost.ReminderPolicy;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.ui.withdraw.OperatorItem;
import com.dalroria.tube.video.utils.DeviceUtils;
import com.dalroria.tube.video.utils.GsonUtils;
import com.dalroria.tube.video.utils.LogUtils;
import com.google.firebase.FirebaseApp;
import com.google.gson.reflect.TypeToken;
import com.prirato.sdk.core.bu.ActConfig;
import com.prirato.sdk.core.bu.DelayConfig;
import com.prirato.sdk.core.bu.RulesConfig;
import com.prirato.sdk.core.bs.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {
    private static RemoteConfig instance;

    /**
     * Lazily created singleton; the second null check inside the lock keeps two threads from each
     * creating an instance.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        try {
            // FirebaseApp must exist before the remote config is set up; a failure in either step
            // is swallowed, leaving the getters to their defaults.
            FirebaseApp.initializeApp(application);
            initRemoteConfig(application);
        } catch (Exception e) {

        }
    }

    public void initRemoteConfig(Context context) {
        RemoteConfigManager.FirebaseConfig.initialize(context.getApplicationContext());
        try {
            // The callback receives whether fetched values were activated and is handed on to
            // onRemoteConfigActivated.
            RemoteConfigManager.FirebaseConfig.fetchConfig(activateFetched -> onRemoteConfigActivated(activateFetched));
        } catch (Exception e) {

        }
    }

    private static void onRemoteConfigActivated(boolean activateFetched) {
        Log.d("PriraTo", " 云配 createFirebaseRemoteConfigHolder activateFetched = " + activateFetched);
        // Called with either value of activateFetched, so ads are told Firebase is ready even when
        // nothing new was activated.
        AdManager.INSTANCE.onFirebaseReady();
    }

    public RulesConfig fetchCoinConfig() {
        try {
            // The key is the country's rule policy key, so each country can have its own coin-rule
            // JSON under a separate remote entry.
            String key = CountryConfigHelper.getCountryStringValue();
            String configStr = getStringConfig(key, "");
            LogUtils.logDebug(" 从网络取金币配置 key= " + key + ", configStr = " + configStr);
            // A missing or empty country entry falls back to the entry under the default country's
            // key; if that is also empty, the empty string goes to GsonUtils.fromJson3.
            if (TextUtils.isEmpty(configStr)) {
                String kDef = CountryConfigHelper.getDefaultCountryString();
                configStr = getStringConfig(kDef, "");
                LogUtils.logDebug(" 配置是空,尝试拉取默认key = " + kDef + ", configStr = " + configStr);
            }
            RulesConfig config = GsonUtils.fromJson3(configStr, RulesConfig.class);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during lookup or parsing yields null, so callers must handle a null
            // result.
            return null;
        }
    }

    public RulesConfig fetchCoinConfigDefault() {
        try {
            // Parses the bundled coin-rule string for the stored country instead of any remote
            // value.
            RulesConfig config = GsonUtils.fromJson3(CountryConfigHelper.getLocalCoinRule(), RulesConfig.class);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ActConfig getSequenceConfig(String configType) {
        try {
            String config = "";
            // Only the two literal type names are recognised; any other value leaves config empty,
            // and a null configType throws in the switch and yields null.
            switch (configType) {
                case "CONFIG_TYPE_SPINNER":
                    // The default holds twenty act_config entries and is used whenever the remote
                    // key is empty.
                    config = getStringConfig("spinner_sequence_config", "{\"act_config\":[{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}");
                    break;
                case "CONFIG_TYPE_SCRATCH":
                    config = getStringConfig("scratch_sequence_config", "{\"act_config\":[{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}");
                    break;
            }
            ActConfig rulesConfig = GsonUtils.fromJson3(config, ActConfig.class);
            return rulesConfig;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getStringConfig(String key, String def) {
        String value = "";
        try {
            value = RemoteConfigManager.FirebaseConfig.getValue(key).asString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty remote string cannot be told apart from an absent key or a failed lookup; all
        // three return def.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return def;
        }
    }

    public StatStrategy getStatStrategy(String countryId) {
        try {
            // When the remote key is empty, the bundled default_ecpm_stat_strategy resource is
            // parsed as a single StatStrategy, not as a list.
            String config = getInstance().getStringConfig("stat_strategy_country_config", "");
            Log.d("PriraTo", " 云配 stat_strategy_country_config = " + config);
            if (TextUtils.isEmpty(config)) {
                Context context = App.getAppContext();
                String str = context.getString(R.string.default_ecpm_stat_strategy);
                return GsonUtils.fromJson3(str, StatStrategy.class);
            }
            // The remote value is a JSON array of StatStrategy objects.
            List<StatStrategy> list = GsonUtils.fromJson2(config, new TypeToken<List<StatStrategy>>() {
            }.getType());
            // First pass looks for an exact country match, second pass takes the entry whose
            // country is "default". Example: for countryId "BR" and entries for "US" and
            // "default", the second loop returns the "default" entry. No match in either pass, or
            // any exception, gives null.
            for (StatStrategy config1 : list) {
                if (config1.country.equals(countryId)) {
                    return config1;
                }
            }
            for (StatStrategy config1 : list) {
                if (config1.country.equals("default")) {
                    return config1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Boolean isAdjoeEnabledCountry(String countryId) {
        try {
            String config = getInstance().getStringConfig("adjoe_enable_countries_total", "");
            Log.d("PriraTo", " 云配 adjoe_enable_countries = " + config);
            // Substring test on the raw remote string: "US,BR,IN" contains "BR", so a listed
            // country returns true; a null countryId throws and returns false.
            return config.contains(countryId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Boolean isDiamondWithdrawCountry(String countryId) {
        try {
            String config = getInstance().getStringConfig("diamond_withdraw_enable_countries_total", "");
            Log.d("PriraTo", " 云配 diamond_withdraw_enable_countries_total = " + config);
            // Same substring test as isAdjoeEnabledCountry, on a separate key.
            return config.contains(countryId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isRefreshNativeOnRestart() {
        String config = getInstance().getStringConfig("refresh_native_when_restart", "0");
        // Only the exact string "1" enables it; the default "0" and any other value give false.
        boolean value = TextUtils.equals("1", config);
        LogUtils.logDebug(" refresh_native_when_restart = " + config + ", isEnable = " + value);
        return value;
    }

    public DelayConfig getSwitchTabMixPolicy() {
        try {
            // The default JSON sets is_open to 0, delay to 3000 and times to 2; a parse failure
            // returns null.
            String config = getInstance().getStringConfig("switch_tab_show_mix_policy", "{\"is_open\":0,\"delay\":3000,\"times\":2}");
            return GsonUtils.fromJson3(config, DelayConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<OperatorItem> getPhoneBillOperators(String key) {
        try {
            // The value is a JSON object whose keys name operator groups; the key argument selects
            // one group's array.
            String config = getInstance().getStringConfig("phonebill_operators", "");
            LogUtils.logDebug("remote = " + config);
            if (TextUtils.isEmpty(config)) {
                config = BaseApplication.getAppContext().getString(R.string.phone_operator_config);
                LogUtils.logDebug("default = " + config);
            }
            JSONObject jsonObject = new JSONObject(config);
            // A missing group throws, and the method returns an empty list, as it does for any
            // other JSON error.
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            List<OperatorItem> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                // Each array element is an object whose first key becomes the name and that key's
                // string value the second OperatorItem argument; for {"a":"x"} the item is
                // ("a","x"). Extra keys in an element are ignored and empty objects are skipped.
                if (object.keys().hasNext()) {
                    String name = object.keys().next();
                    result.add(new OperatorItem(name, object.getString(name)));
                }
            }
            LogUtils.logDebug("result = " + result);
            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public int getConnectTimeout() {
        try {
            String value = getInstance().getStringConfig("priraToConnectTimeout", "");
            LogUtils.logDebug("priraToConnectTimeout = " + value);
            // An empty or non-numeric value throws NumberFormatException, giving the 30000
            // fallback; only that exception is caught.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtils.logDebug("error = " + Log.getStackTraceString(e));
            return 30000;
        }
    }

    public boolean isReportMaxNathEvent() {
        try {
            String config = getInstance().getStringConfig("isreport_maxnath_event", "");
            LogUtils.logDebug(" 云配 isreport_maxnath_event = " + config);
            // Boolean.parseBoolean is true only for "true" in any letter case; empty and any other
            // text give false.
            return TextUtils.isEmpty(config) ? false : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isBrazilPagBank() {
        // When open_vpn is on and the device reports a VPN connection, the feature is off before
        // its own remote flag is read.
        if (isOpenVpn() && DeviceUtils.isVpnConnected(App.getAppContext())) {
            Log.d("PriraTo", "vpn isBrazilPagBank = " + false);
            return false;
        }
        try {
            String config = getInstance().getStringConfig("is_brazil_pagbank", "");
            LogUtils.logDebug(" 云配 is_brazil_pagbank = " + config);
            // Unlike isReportMaxNathEvent, an empty value means enabled; a non-empty value must be
            // "true" to stay enabled.
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isOpenSoinluck() {
        try {
            String config = getInstance().getStringConfig("is_open_soinluck", "");
            LogUtils.logDebug(" 云配 is_open_soinluck = " + config);
            // Empty means true, but an exception during the read leads to false here, unlike
            // isBrazilPagBank, isAmazonEnabled, isOpenCn, isOpenVpn and isOpenTodayFirstRun.
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getBrazilPagBankNum() {
        try {
            // The default "7" covers an empty value; a non-numeric remote value throws and also
            // gives 7.
            int config = Integer.parseInt(getStringConfig("get_brazil_pag_bank_num", "7"));
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 7;
    }

    public boolean isAmazonEnabled() {
        // Same VPN gate as isBrazilPagBank.
        if (isOpenVpn() && DeviceUtils.isVpnConnected(App.getAppContext())) {
            Log.d("PriraTo", "vpn isAmazon = " + false);
            return false;
        }
        try {
            String config = getInstance().getStringConfig("is_amazon", "");
            LogUtils.logDebug(" 云配 is_amazon = " + config);
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public int getAmazonNum() {
        try {
            int config = Integer.parseInt(getStringConfig("get_amazon_num", "7"));
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 7;
    }

    public boolean isOpenCn() {
        // When AppConfig disables region checks the flag is false whatever the remote value.
        if (AppConfig.ApiConfig.getInstance().isRegionCheckDisabled()) {
            return false;
        }
        try {
            String config = getInstance().getStringConfig("open_cn", "");
            LogUtils.logDebug(" 云配 open_cn = " + config);
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isOpenVpn() {
        // This flag also gates isBrazilPagBank and isAmazonEnabled, so disabling region checks
        // turns off their VPN test as well.
        if (AppConfig.ApiConfig.getInstance().isRegionCheckDisabled()) {
            return false;
        }
        try {
            String config = getInstance().getStringConfig("open_vpn", "");
            LogUtils.logDebug(" 云配 open_vpn = " + config);
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isOpenTodayFirstRun() {
        try {
            String config = getInstance().getStringConfig("open_today_first_run", "");
            LogUtils.logDebug(" 云配 open_today_first_run = " + config);
            return TextUtils.isEmpty(config) ? true : Boolean.parseBoolean(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * @param configKey key
     * @return 配置
     */
    public ReminderPolicy getAutoBoostConfig(String configKey) {
        try {
            // The caller picks the key; an empty remote value is passed to GsonUtils.fromJson3
            // unchanged, and an exception returns null.
            String config = getInstance().getStringConfig(configKey, "");
            return GsonUtils.fromJson3(config, ReminderPolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
