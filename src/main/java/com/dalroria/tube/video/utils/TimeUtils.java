/*
 * Date and time helpers: shared SimpleDateFormat patterns in the default locale, formatting of
 * epoch milliseconds, days since the app's first install, today's date as yyyyMMdd, a coarse
 * English "time ago" string, and the current hour as a fraction. The time-ago unit helpers chain
 * from seconds up to years by integer division.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Each pattern is built once at class load with the locale current at that moment, so a later
     * locale change does not alter these instances.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final DateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());
    public static final DateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final DateFormat dotMonthDayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
    public static final DateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public static final DateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final DateFormat dotMonthDayTimeFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
    public static final DateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final DateFormat dotHourMinuteFormat = new SimpleDateFormat("HH.mm", Locale.getDefault());
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat minuteStampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());

    public static String formatTime(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatNow(DateFormat format) {
        return formatTime(currentTime(), format);
    }

    /**
     * Counts whole elapsed 24-hour periods since firstInstallTime and adds one, so the install day
     * is day 1: 30 hours after install gives 30 / 24 = 1, plus 1 = 2. Returns 0 if the package
     * lookup fails.
     */
    public static long getDaysSinceInstall(Context aContext) {
        long packageFirstInstallTime = 0;
        PackageManager packageManager = aContext.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(aContext.getPackageName(), 0);
            packageFirstInstallTime = info.firstInstallTime;
            return ((currentTime() - packageFirstInstallTime) / 1000 / 60 / 60 / 24) + 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getTodayCompact() {
        Date date = new Date();
        // Uses the default locale and time zone, so the date string follows the device settings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone and returns an empty string if
     * parsing fails. Each count is floored to at least 1 and followed by the unit word as written,
     * e.g. 3 minutes gives "3 minute ago".
     */
    public static String getTimeAgo(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date now = new Date();
        long lastTime = now.getTime() - date.getTime();
        // Under a minute, 0 to 999 ms give 0 seconds, shown as 1; a future timestamp gives a
        // negative difference that also lands here as 1 second.
        if (lastTime < 60000) {
            long sec = toSeconds(lastTime);
            return ((sec > 0 ? sec : 1) + " second ago");
        } else if (lastTime < 45 * 60 * 1000) {
            long min = toMinutes(lastTime);
            return ((min > 0 ? min : 1) + " minute ago");
        } else if (lastTime < 1000 * 60 * 60 * 24) {
            long h = toHours(lastTime);
            return ((h > 0 ? h : 1) + " hour ago");
        } else if (lastTime < 1000 * 60 * 60 * 24 * 2) {
            return ("yesterday");
        } else if (lastTime < 1000 * 60 * 60 * 24 * 30L) {
            long d = toDays(lastTime);
            return ((d > 0 ? d : 1) + " day ago");
        } else if (lastTime < 1000 * 60 * 60 * 24 * 28L * 12L) {
            long m = toMonths(lastTime);
            return ((m > 0 ? m : 1) + " month ago");
        } else {
            long y = toYears(lastTime);
            return ((y > 0 ? y : 1) + " year ago");
        }
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }


    private static final String[] zodiacAnimals = new String[]{
            "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"
    };

    private static final String[] zodiacSigns = new String[]{
            "aquarius", "pisces", "aries", "taurus", "gemini", "cancer",
            "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn"
    };

    private static final int[] zodiacCutoffDays = new int[]{
            20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22
    };

    /**
     * 获取当前时间的小时数（分钟折算为小数部分）
     */
    public static float getHourOfDayFloat() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Seconds are ignored: 14:45 gives 14 + 45 / 60 = 14.75.
        return hour + minute / 60f;
    }
}
