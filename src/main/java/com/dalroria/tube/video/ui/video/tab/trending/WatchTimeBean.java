/*
 * Mutable holder of a key, a claimed flag, a time string and a reward amount, read and written
 * only through getters and setters. step starts at 2 and status at 3 for every new instance until
 * a setter changes them.
 */
package com.dalroria.tube.video.ui.video.tab.trending;

public final class WatchTimeBean {

    /**
     * Exposed through getSpKey and setSpKey, and printed as sp_key by toString.
     */
    private String spKey;
    private boolean isGot;
    private String time;
    private int reward;
    private int step = 2;
    private int status = 3;

    public final void setSpKey(String s) {
        this.spKey = s;
    }

    public final String getSpKey() {
        return spKey;
    }

    public final void setIsGot(boolean z) {
        this.isGot = z;
    }

    public final boolean isGot() {
        return isGot;
    }

    public final void setTime(String str) {
        this.time = str;
    }

    public final String getTime() {
        return time;
    }

    public final void setReward(int i) {
        this.reward = i;
    }

    public final int getReward() {
        return reward;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final int getStep() {
        return step;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Prints every field except step.
        return "WatchTimeBean(sp_key=" + spKey + ", isGot=" + isGot + ", time=" + time + ", reward=" + reward + ", status=" + status + ")";
    }
}
