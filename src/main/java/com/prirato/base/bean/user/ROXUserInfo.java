/*
 * Parses the signed-in user from JSON text into an id, name, avatar, country code and wallet list,
 * read back through getters. Text that fails to parse, or that has no id, yields null.
 */
package com.prirato.base.bean.user;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the backend describes it.
 */
public class ROXUserInfo {
    private String id;
    private String name;
    private String avatar;
    private String countryCode;
    /**
     * The list starts empty, so getWalletList does not return null even when there is no
     * "walletList" array.
     */
    private List<String> walletList = new ArrayList<>();

    /**
     * Returns null for text that is not a user object or has no id.
     */
    public static ROXUserInfo fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ROXUserInfo info = new ROXUserInfo();
            info.id = object.optString("id");
            // optString returns an empty string for a missing id, so a user without "id" is
            // rejected here.
            if (info.id.isEmpty()) {
                return null;
            }
            info.name = object.optString("name");
            info.avatar = object.optString("avatar");
            info.countryCode = object.optString("countryCode");
            JSONArray wallets = object.optJSONArray("walletList");
            if (wallets != null) {
                for (int i = 0; i < wallets.length(); i++) {
                    // Entries are stored as text, so a number such as 5 in the array becomes "5".
                    info.walletList.add(wallets.optString(i));
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<String> getWalletList() {
        return walletList;
    }
}
