package com.dalroria.tube.video.tracker.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One withdrawal request, stored in withdraw_record and keyed by its time in milliseconds.
 */
@Entity(tableName = "withdraw_record")
public class WithdrawRecord {

    @PrimaryKey
    public long date;

    public int bankQueueNum;

    public String type;

    public int countdownVideoCount;

    public String amountString;
}
