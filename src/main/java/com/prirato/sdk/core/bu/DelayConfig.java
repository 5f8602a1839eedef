/*
 * Gson-mapped delay setting: an is_open int, a delay length and a times count.
 */
package com.prirato.sdk.core.bu;

import com.google.gson.annotations.SerializedName;

public class DelayConfig {
    @SerializedName("is_open")
    public int open;
    @SerializedName("delay")
    public long delay;
    @SerializedName("times")
    public int times;
}
