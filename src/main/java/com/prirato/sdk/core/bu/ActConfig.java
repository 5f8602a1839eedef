package com.prirato.sdk.core.bu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Award sequence of the spinner and scratch card: one "type,multiple,extra" entry per play.
 */
public class ActConfig {
    @SerializedName("act_config")
    public List<ActInfo> actInfos;

    public static class ActInfo {
        @SerializedName("k")
        public String value;
    }
}
