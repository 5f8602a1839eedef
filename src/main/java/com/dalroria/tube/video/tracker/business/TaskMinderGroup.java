/*
 * Plain holder pairing a group name with its list of punch records.
 */
package com.dalroria.tube.video.tracker.business;

import com.dalroria.tube.video.tracker.database.entity.PunchRecord;

import java.util.List;

public class TaskMinderGroup {

    public List<PunchRecord> tasks;
    public String groupName;
}
