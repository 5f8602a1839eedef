/*
 * Gson model for one entry of the stat strategy config: a country code, which is "default" for the
 * fallback entry, plus a peak value and two counts read from the JSON keys shown.
 */
package com.prirato.sdk.core.config;

import com.google.gson.annotations.SerializedName;

public class StatStrategy {
    @SerializedName("country")
    public String country;
    @SerializedName("e_peak_value")
    public double ePeakValue;
    @SerializedName("e_surpass_count")
    public int eSurpassCount;
    @SerializedName("ins_video_count")
    public int insVideoCount;

    @Override
    public String toString() {
        // The labels ESurpassCount and InsVideoCount differ in case from the field names.
        return "StatStrategy{" +
                "country='" + country + '\'' +
                ", ePeakValue=" + ePeakValue +
                ", ESurpassCount=" + eSurpassCount +
                ", InsVideoCount=" + insVideoCount +
                '}';
    }
}
