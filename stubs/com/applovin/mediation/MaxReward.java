// Stand-in for AppLovin MAX's reward (com.applovin.mediation.MaxReward).
package com.applovin.mediation;

public class MaxReward {
    public int getAmount() {
        return 1;
    }
}
