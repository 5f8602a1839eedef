/*
 * Gson model of one withdrawal record; the serialized names map the snake_case JSON keys onto the
 * fields.
 */
package com.prirato.strategy.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal; status 100 is paid, 5 failed, anything else in progress.
 */
public class StrategyWithdrawRecord {
    @SerializedName("withdraw_task_id")
    private String withdrawTaskId;
    @SerializedName("status")
    private int status;
    @SerializedName("comment")
    private String comment;
    /**
     * The cash amount stays the raw JSON string and is a public field with no getter.
     */
    @SerializedName("cash_amount")
    public String mCashAmount;

    public String getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public int getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Prints all four fields for logging, with null values shown as "null".
     */
    @Override
    public String toString() {
        return "StrategyWithdrawRecord{withdrawTaskId='" + withdrawTaskId + "', status=" + status
                + ", cashAmount=" + mCashAmount + ", comment='" + comment + "'}";
    }
}
