/*
 * Fixed catalogue of daily routine items. Each carries a resource-loaded label, an integer type
 * code and start and end times written as "HH.mm" strings. Codes come in blocks of tens with gaps
 * between blocks (0-4, 10-12, 20-24, 30-34, 40-41). getPunchType maps a code back to its constant,
 * and three static helpers return the fixed task id strings.
 */
package com.dalroria.tube.video.tracker.database.entity;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.prirato.sdk.core.callback.NameSuffixes;

public enum TaskMinderType {

    /**
     * Labels are read from resources when the enum first loads, so App.getApp() must already
     * be set, and a later locale change does not update them.
     */
    WAKE_UP(App.getApp().getResources().getString(R.string.punch_item_wake_up), 0, "06.00", "08.00"),
    POOP_OR_PEE(App.getApp().getResources().getString(R.string.punch_item_poop_or_pee), 1, "08.00", "08.30"),
    WASH_BRUSH(App.getApp().getResources().getString(R.string.punch_item_wash_brush), 2, "08.30", "09.00"),
    DRINKING_WATER(App.getApp().getResources().getString(R.string.punch_item_drinking_water), 3, "09.00", "09.30"),
    WATCH_NEWS(App.getApp().getResources().getString(R.string.punch_item_watch_news), 4, "09.30", "11.00"),

    LUNCH(App.getApp().getResources().getString(R.string.punch_item_lunch), 10, "11.00", "11.30"),
    LUNCH_BREAK(App.getApp().getResources().getString(R.string.punch_item_lunch_break), 11, "11.30", "12.00"),
    STRETCHING(App.getApp().getResources().getString(R.string.punch_item_stretching), 12, "12.00", "13.00"),

    WORKING(App.getApp().getResources().getString(R.string.punch_item_working), 20, "13.00", "16.00"),
    LOW_TEA(App.getApp().getResources().getString(R.string.punch_item_low_tea), 21, "16.00", "17.00"),
    SPORTS(App.getApp().getResources().getString(R.string.punch_item_sports), 22, "17.00", "18.00"),
    MEDITATION(App.getApp().getResources().getString(R.string.punch_item_meditation), 23, "18.00", "18.30"),
    READING(App.getApp().getResources().getString(R.string.punch_item_reading), 24, "18.30", "19.00"),

    DINNER(App.getApp().getResources().getString(R.string.punch_item_dinner), 30, "19.00", "19.30"),
    FRUITS(App.getApp().getResources().getString(R.string.punch_item_fruits), 31, "19.30", "20.00"),
    WALKING(App.getApp().getResources().getString(R.string.punch_item_walking), 32, "20.00", "20.30"),
    TREASURE_PETS(App.getApp().getResources().getString(R.string.punch_item_treasure_pets), 33, "20.30", "21.00"),
    PLAY_GAMES(App.getApp().getResources().getString(R.string.punch_item_play_games), 34, "21.00", "22.00"),

    RELAX_EYES(App.getApp().getResources().getString(R.string.punch_item_relax_eyes), 40, "22.00", "22.30"),
    /**
     * SLEEPING ends at "24.00", which a parser limited to hours 00 to 23 would reject.
     */
    SLEEPING(App.getApp().getResources().getString(R.string.punch_item_sleeping), 41, "22.30", "24.00");


    private final String mDesc;
    /**
     * Integer code that getPunchType maps back to this constant. It does not match ordinal():
     * LUNCH is ordinal 5 but code 10.
     */
    private final int mType;
    /**
     * Each constant's end time equals the next one's start time, so the slots cover 06.00 to 24.00
     * with no gaps or overlaps, for example WAKE_UP 06.00-08.00 then POOP_OR_PEE 08.00-08.30.
     */
    private final String mStartTime;
    private final String mEndTime;

    TaskMinderType(String desc, int type, String startTime, String endTime) {
        this.mDesc = desc;
        this.mType = type;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public int getType() {
        return mType;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    /**
     * Base id string. getTaskDoubleId derives its value from this one through NameSuffixes, so
     * changing it changes both.
     */
    public static String getTaskId() {
        return "punchitem";
    }

    public static String getTaskDoubleId() {
        return NameSuffixes.withDoubleSuffix(getTaskId());
    }

    /**
     * A separate fixed id, not derived from getTaskId.
     */
    public static String getTaskCorrectedId() {
        return "correctitem";
    }

    /**
     * Any code not listed, such as 5, 13 or -1, falls through to WAKE_UP, so an unknown code
     * cannot be told apart from a real 0. A new constant needs its own case here, or its code also
     * comes back as WAKE_UP.
     */
    public static TaskMinderType getPunchType(int type) {
        switch (type) {
            case 0:
                return WAKE_UP;
            case 1:
                return POOP_OR_PEE;
            case 2:
                return WASH_BRUSH;
            case 3:
                return DRINKING_WATER;
            case 4:
                return WATCH_NEWS;

            case 10:
                return LUNCH;
            case 11:
                return LUNCH_BREAK;
            case 12:
                return STRETCHING;

            case 20:
                return WORKING;
            case 21:
                return LOW_TEA;
            case 22:
                return SPORTS;
            case 23:
                return MEDITATION;
            case 24:
                return READING;

            case 30:
                return DINNER;
            case 31:
                return FRUITS;
            case 32:
                return WALKING;
            case 33:
                return TREASURE_PETS;
            case 34:
                return PLAY_GAMES;

            case 40:
                return RELAX_EYES;
            case 41:
                return SLEEPING;
        }
        return WAKE_UP;
    }
}
