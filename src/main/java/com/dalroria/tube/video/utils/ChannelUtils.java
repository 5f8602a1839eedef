/*
 * Reads a comma-separated channel string from HumeSDK and, when it has at least three fields,
 * stores country, language and a special flag in static fields and applies that locale through
 * LocaleManager; otherwise channelFound is false and the US/en defaults or earlier values stay.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;

import java.util.Locale;

public class ChannelUtils {

    public static Boolean channelFound = false;
    public static String countryCode = "US";
    public static String languageCode = "en";
    public static boolean isSpecial = false;

    public static void loadChannelInfo(Context context) {
        String channel = HumeSDK.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channelFound = false;
        } else {
            // Limit -1 keeps trailing empty fields, so "US,en," still splits into three parts, and
            // its empty third part makes isSpecial false.
            String[] strs = channel.split(",", -1);
            if (strs.length < 3) {
                channelFound = false;
                return;
            }
            channelFound = true;
            // 返回字段格式:countryCode,languageCode,isSpecialFlag
            countryCode = strs[0];
            languageCode = strs[1];
            isSpecial = TextUtils.equals("1", strs[2]);
            LocaleManager.setLocale(new Locale(languageCode, countryCode));
        }
    }
}
