/*
 * Declares the storage operations for PunchRecord rows: batch insert, single update, lookup by
 * creation time, and lookup by type plus time.
 */
package com.prirato.sdk.core.cache;

import com.dalroria.tube.video.tracker.database.entity.PunchRecord;

import java.util.List;

public interface TaskDao {

    void insert(List<PunchRecord> taskEntity);


    void update(PunchRecord taskEntity);


    List<PunchRecord> getByCreateTime(String createTime);

    PunchRecord getByTypeAndTime(int punchType, String createTime);
}
