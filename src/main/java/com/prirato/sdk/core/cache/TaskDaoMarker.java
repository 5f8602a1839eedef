/*
 * Declares storage for WithdrawRecord rows: single insert, a one-off read of all rows, and an
 * observable read.
 */
package com.prirato.sdk.core.cache;

import androidx.lifecycle.LiveData;

import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;

import java.util.List;

public abstract interface TaskDaoMarker {

    void insert(WithdrawRecord record);

    List<WithdrawRecord> getAll();

    LiveData<List<WithdrawRecord>> getAllRecords();
}
