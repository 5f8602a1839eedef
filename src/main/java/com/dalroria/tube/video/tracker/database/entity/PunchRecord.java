/*
 * Room entity for one clock-in slot. Each constructor argument is stored in its own column of
 * task_minder_table. The id is not set here and stays null until Room inserts the row.
 */
package com.dalroria.tube.video.tracker.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One clock-in slot of a day, stored in task_minder_table.
 */
@Entity(tableName = "task_minder_table")
public class PunchRecord {

    /**
     * Boxed Long, so a new record carries null. Room's autoGenerate treats null as unset and fills
     * in a generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo(name = "punch_type")
    public int punchType;

    @ColumnInfo(name = "punch_desc")
    public String punchDesc;

    @ColumnInfo(name = "punch_status")
    public int punchStatus;

    @ColumnInfo(name = "punch_status_desc")
    public String punchStatusDesc;

    @ColumnInfo(name = "punch_period")
    public String punchPeriod;

    @ColumnInfo(name = "create_time")
    public String createTime;

    @ColumnInfo(name = "group_name")
    public String groupName;

    /**
     * Parameter names match the field names, which lets Room build records read back from the
     * table through this constructor.
     */
    public PunchRecord(int punchType, String punchPeriod, String punchDesc, int punchStatus, String punchStatusDesc, String createTime, String groupName) {
        this.punchType = punchType;
        this.punchPeriod = punchPeriod;
        this.punchDesc = punchDesc;
        this.punchStatus = punchStatus;
        this.punchStatusDesc = punchStatusDesc;
        this.createTime = createTime;
        this.groupName = groupName;
    }
}
