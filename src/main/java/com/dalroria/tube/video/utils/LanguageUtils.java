/*
 * Resolves the app's current language from the preference key_current_language, seeding it from
 * LocaleManager's locale on first use, and finds its position in the languages_key resource array.
 * That index picks the code or display name from the parallel arrays languages_key and languages,
 * and -1 falls back to English.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    public static int getCurrentLanguageIndex(Context context) {
        // The first time, the preference is seeded from the current locale, so the read below
        // reflects that locale rather than the "en" fallback.
        if (TextUtils.isEmpty(PrefsUtil.getPrefString("key_current_language", ""))) {
            PrefsUtil.savePrefString("key_current_language", LocaleManager.getLocale(context).getLanguage());
        }
        String language = PrefsUtil.getPrefString("key_current_language", "en");
        List<String> keys = Arrays.asList(context.getResources().getStringArray(R.array.languages_key));
        List<String> cities = Arrays.asList(context.getResources().getStringArray(R.array.languages_city));
        String locText = LocaleManager.getCity();
        int index = keys.indexOf(language);
        // Chinese also has to match by city: if languages_city at that index differs from
        // LocaleManager.getCity(), a stored "zh" counts as not found and -1 is returned.
        if (index >= 0 && TextUtils.equals(language, "zh") && !TextUtils.equals(locText, cities.get(index))) {
            index = -1;
        }
        return index;
    }

    public static void saveCurrentLanguage(Context context) {
        Locale locale = LocaleManager.getLocale(context);
        // Writes only when the locale's language differs from the stored one, skipping a redundant
        // preference write.
        if (!TextUtils.equals(PrefsUtil.getPrefString("key_current_language", ""), locale.getLanguage())) {
            PrefsUtil.savePrefString("key_current_language", locale.getLanguage());
        }
    }


    public static String getCurrentLanguageKey() {
        Context context = BaseApplication.getAppContext();
        String[] languages = context.getResources().getStringArray(R.array.languages_key);
        int index = getCurrentLanguageIndex(context);
        return index >= 0 ? languages[index] : "en";
    }


    public static String getCurrentLanguageName() {
        Context context = BaseApplication.getAppContext();
        String[] languages = context.getResources().getStringArray(R.array.languages);
        int index = getCurrentLanguageIndex(context);
        // The index comes from languages_key, so languages is read at the same position as a
        // parallel array.
        return index >= 0 ? languages[index] : context.getString(R.string.language_en);
    }


    public static String getDefaultLanguage() {
        return "en";
    }


}
