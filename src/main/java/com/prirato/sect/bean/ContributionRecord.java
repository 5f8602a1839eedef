package com.prirato.sect.bean;

import java.util.HashMap;

/**
 * One day's contributions: the day number and the contribution of each apprentice.
 */
public class ContributionRecord {
    public final int day;
    public final HashMap<String, Integer> contributions;

    public ContributionRecord(int day, HashMap<String, Integer> contributions) {
        this.day = day;
        this.contributions = contributions;
    }
}
