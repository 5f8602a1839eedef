/*
 * Gson model that holds the list of withdrawal records.
 */
package com.prirato.strategy.normal.bean;

import com.google.gson.annotations.SerializedName;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;

import java.util.ArrayList;
import java.util.List;

public class NormalAssetsInfo {
    /**
     * If the key is absent, Gson keeps this empty list, so callers get an empty list instead of
     * null.
     */
    @SerializedName("withdraw_records")
    private List<StrategyWithdrawRecord> withdrawRecords = new ArrayList<>();

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }
}
