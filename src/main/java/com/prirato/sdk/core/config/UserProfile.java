/*
 * Gson model of the stored user profile; several JSON names differ from the fields, such as id,
 * name and country_id, so changing an annotation breaks profiles UserInfoStore has already saved.
 */
package com.prirato.sdk.core.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class UserProfile {
    @SerializedName("id")
    public String userId;
    @SerializedName("walletList")
    public List<String> walletList;
    @SerializedName("name")
    public String userName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("cash")
    public double cash;
    @SerializedName("coin")
    public int coin;
    @SerializedName("assets")
    public Map<String, Integer> assets;
    @SerializedName("country_id")
    public String countryId;
}
