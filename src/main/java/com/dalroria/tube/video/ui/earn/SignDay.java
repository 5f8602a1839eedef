/*
 * One sign-in day's reward, together with the number of days claimed so far.
 */
package com.dalroria.tube.video.ui.earn;

public class SignDay {
    public int claimedDays;
    public int reward;

    public SignDay (int claimedDays, int reward) {
        this.claimedDays = claimedDays;
        this.reward = reward;
    }
}
