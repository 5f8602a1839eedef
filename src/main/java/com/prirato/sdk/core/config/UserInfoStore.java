/*
 * Keeps the user's profile as one JSON string in preferences under KEY_USER_INFO, with
 * read-modify-write helpers around it. buildUserInfo turns a server user object, a coin count and
 * asset stocks into a UserProfile, and saveUserInfo persists it; the other methods reload and
 * parse the stored JSON on every call, so no in-memory copy is held here. Until a profile has been
 * saved, getters return 0, null or "" and the update methods do nothing.
 */
package com.prirato.sdk.core.config;

import android.text.TextUtils;
import android.util.Log;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.utils.ChannelUtils;
import com.dalroria.tube.video.utils.GsonUtils;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.StringUtils;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoStore {
    /**
     * Changing this key makes existing saved profiles unreadable, since loadUserInfo looks only
     * here.
     */
    private static final String KEY_USER_INFO = "user_info_1";

    public static void saveUserInfo(UserProfile userProfile) {
        String json = GsonUtils.toJson2(userProfile);
        PrefsUtil.savePrefString(KEY_USER_INFO, json);
    }

    public static UserProfile buildUserInfo(ROXUserInfo info, int coin, List<NormalAssetStock> stocks) {
        final UserProfile userProfile = new UserProfile();
        // A null server object yields an empty profile with null strings and zero coin, not null.
        if (null == info) {
            return userProfile;
        }
        userProfile.userId = info.getId();
        userProfile.userName = info.getName();
        userProfile.avatar = info.getAvatar();
        userProfile.countryId = info.getCountryCode();
        userProfile.walletList = info.getWalletList();
        // In test mode the server country is replaced with the channel country code, which then
        // drives every country lookup through getCountryId.
        if (CountryConfigHelper.isTestModeEnabled()) {
            userProfile.countryId = ChannelUtils.countryCode;
            LogUtils.logDebug(">>>>>>>>>>>> 使用测试 contrycode = " + ChannelUtils.countryCode);
        }
        userProfile.coin = coin;
        userProfile.assets = toAssetMap(stocks);
        return userProfile;
    }

    private static Map<String, Integer> toAssetMap(List<NormalAssetStock> stocks) {
        Map<String, Integer> assets = new HashMap<>();
        // Null and empty lists both give an empty map, never null.
        if (stocks == null || stocks.isEmpty()) {
            return assets;
        }
        for (NormalAssetStock stock : stocks) {
            // Assets are keyed by name, so a repeated name keeps the last stock's amount; amounts
            // are cast to int.
            assets.put(stock.getAssetName(), (int) stock.getAssetAmount());
        }
        return assets;
    }

    public static UserProfile loadUserInfo() {
        String json = PrefsUtil.getPrefString(KEY_USER_INFO, "");
        // An empty or missing string means no profile has been stored.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        UserProfile userProfile = GsonUtils.fromJson3(json, UserProfile.class);
        return userProfile;
    }

    /**
     * 写入钱包地址
     */
    public static void addWalletAddress(String walletAddress) {
        if (TextUtils.isEmpty(walletAddress)) {
            return;
        }
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return;
        }
        // Profiles saved without wallets have a null list, created here; duplicates are not
        // checked, so the same address can be appended twice.
        if (userProfile.walletList == null) {
            userProfile.walletList = new ArrayList<>();
        }
        userProfile.walletList.add(walletAddress);
        saveUserInfo(userProfile);
    }

    public static void updateBalance(int coin, List<NormalAssetStock> assetStocks) {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return;
        }
        Log.d("PriraTo", "updateBalance coin = " + coin);
        userProfile.coin = coin;
        // The whole asset map is replaced, not merged: assets missing from assetStocks are
        // dropped.
        userProfile.assets = toAssetMap(assetStocks);
        saveUserInfo(userProfile);

        // The profile is saved before it is handed to the app state, so both reflect the new
        // balance.
        App.getAppState().setUserInfo(userProfile);
    }

    public static int getCoin() {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return 0;
        }
        return userProfile.coin;
    }

    public static List<String> getWalletList() {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return null;
        }
        return userProfile.walletList;
    }

    public static String getUserId() {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return null;
        }
        return userProfile.userId;
    }

    public static String getCountryId() {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            // No saved profile gives "", but a saved profile can still return a null countryId.
            return "";
        }
        return userProfile.countryId;
    }

    public static int getDiamondBalance() {
        UserProfile userProfile = loadUserInfo();
        if (userProfile == null) {
            return 0;
        }
        return getDiamondFrom(userProfile);
    }

    public static int getDiamondFrom(UserProfile userProfile) {
        if (userProfile == null || userProfile.assets == null) {
            return 0;
        }
        // Reads the "diamond" asset; a missing entry counts as 0.
        Integer value = userProfile.assets.get("diamond");
        return value == null ? 0 : value;
    }
}
