/*
 * Plain fields with no SerializedName, so a JSON mapper such as Gson matches keys to the field
 * names as written, including ori_point and min_1 to min_120. The nested types group the ranges by
 * reward kind, and the top-level fields pick one group per feature.
 */
package com.prirato.sdk.core.bu;

import java.util.List;

/**
 * Rewards of one level. Each List is a [low, high] coin range.
 */
public class RewardConfig {
    public Points punch;
    public Points bubbleCoin;
    public Points newComer;
    public Points checkIn;
    public Game wheel;
    public Game card;
    public TigerBean tigerBean;
    public LuckyBox luckyBox;
    public WatchVideo watchVideo;

    public static class Points {
        public List<Integer> point;
    }

    /**
     * wheel and card share this shape: a point and a bigPoint range, an ori_point range, three
     * double counts and a count.
     */
    public static class Game {
        public int smallDoubleNum;
        public int bigDoubleNum;
        public int oriDoubleNum;
        public List<Integer> point;
        public List<Integer> bigPoint;
        public List<Integer> ori_point;
        public int count;
    }

    public static class TigerBean {
        public int count;
        public List<Integer> point;
        public List<Integer> ori_point;
    }

    public static class LuckyBox {
        public List<Integer> point;
        public int count;
    }

    /**
     * One range per watched-minutes key, from min_1 up to min_120.
     */
    public static class WatchVideo {
        public List<Integer> min_1;
        public List<Integer> min_3;
        public List<Integer> min_5;
        public List<Integer> min_10;
        public List<Integer> min_20;
        public List<Integer> min_30;
        public List<Integer> min_40;
        public List<Integer> min_60;
        public List<Integer> min_90;
        public List<Integer> min_120;
    }
}
