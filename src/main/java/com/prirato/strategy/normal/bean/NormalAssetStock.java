/*
 * Gson model of one asset, with its name and amount read from asset_name and asset_amount; the
 * constructor lets code build one without parsing JSON.
 */
package com.prirato.strategy.normal.bean;

import com.google.gson.annotations.SerializedName;

public class NormalAssetStock {
    @SerializedName("asset_name")
    private String assetName;
    @SerializedName("asset_amount")
    private double assetAmount;

    public NormalAssetStock(String assetName, double assetAmount) {
        this.assetName = assetName;
        this.assetAmount = assetAmount;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getAssetAmount() {
        return assetAmount;
    }
}
