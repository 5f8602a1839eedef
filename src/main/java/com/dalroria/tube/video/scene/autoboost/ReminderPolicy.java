/*
 * Gson-mapped remote settings that gate the check-in reminder: a master switch, a post-install
 * quiet period and a minimum gap in seconds, and a count cap.
 */
package com.dalroria.tube.video.scene.autoboost;

import com.google.gson.annotations.SerializedName;

public class ReminderPolicy {

    //场景化总开关
    @SerializedName("enable")
    public boolean enabled;

    //安装后, 多久不会启动场景化
    @SerializedName("activeDelay")
    public long activeDelay; //seconds

    //距离上次触发场景化的最小间隔
    @SerializedName("activeInterval")
    public long activeInterval; //seconds


    //每天最多弹出次数
    @SerializedName("dailyMaxCount")
    public int dailyMaxCount;
}
