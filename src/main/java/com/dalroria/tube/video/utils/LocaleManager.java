package com.dalroria.tube.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.dalroria.tube.video.ui.base.BaseApplication;

import java.util.Locale;

/**
 * Holds the app's chosen locale. The language picked in the language dialog is saved as
 * locale_language / locale_country, which BaseApplication reads for each new activity; a channel
 * locale set at start stands in while nothing is saved.
 */
public class LocaleManager {
    private static Locale channelLocale;

    public static void setLocale(Locale locale) {
        channelLocale = locale;
        Locale.setDefault(locale);
    }

    /**
     * The saved locale, else the channel locale, else null (the system locale stays).
     */
    private static Locale chosenLocale() {
        if (BaseApplication.getAppContext() != null) {
            String language = PrefsUtil.getPrefString("locale_language", "");
            if (!TextUtils.isEmpty(language)) {
                return new Locale(language, PrefsUtil.getPrefString("locale_country", ""));
            }
        }
        return channelLocale;
    }

    public static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    public static String getCity() {
        Locale locale = chosenLocale();
        return locale != null ? locale.getCountry() : Locale.getDefault().getCountry();
    }

    public static Context wrapContext(Context context) {
        Locale locale = chosenLocale();
        if (context == null || locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static void refreshLocale(Context context) {
        Locale locale = chosenLocale();
        if (context != null && locale != null) {
            updateResources(context, locale);
        }
    }

    public static void applyLocale(Activity activity, Locale locale, boolean recreate) {
        Locale.setDefault(locale);
        updateResources(activity, locale);
        updateResources(activity.getApplicationContext(), locale);
        if (recreate) {
            activity.recreate();
        }
    }

    public static boolean isLocaleApplied(Activity activity) {
        Locale locale = chosenLocale();
        return locale != null && locale.equals(getLocale(activity));
    }

    /**
     * Saves the picked language and restarts the app's task on the given screen, so every screen
     * is rebuilt in the new language.
     */
    public static void setLanguage(Context context, String language, String city, Class<?> target) {
        PrefsUtil.savePrefString("locale_language", language);
        PrefsUtil.savePrefString("locale_country", city);
        Locale locale = new Locale(language, city);
        Locale.setDefault(locale);
        updateResources(context.getApplicationContext(), locale);
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
