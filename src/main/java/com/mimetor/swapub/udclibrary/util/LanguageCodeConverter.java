/*
 * Maps a locale to the language code the app uses, choosing the Chinese script tag by country.
 */
package com.mimetor.swapub.udclibrary.util;

import android.content.res.Configuration;

import java.util.Locale;

public class LanguageCodeConverter {

    public static String getLanguageCode(Configuration config) {
        return getLanguageCode(config.locale);
    }

    /**
     * The country is checked first, so any locale in TW gives zh-Hant; Java reports Indonesian as
     * the legacy code "in", which becomes "id".
     */
    public static String getLanguageCode(Locale locale) {
        if (locale.getCountry().equalsIgnoreCase("TW")) {
            return "zh-Hant";
        } else if (locale.getCountry().equalsIgnoreCase("CN")) {
            return "zh-Hans";
        } else if (locale.getLanguage().equalsIgnoreCase("in")) {
            return "id";
        } else {
            return locale.getLanguage();
        }
    }
}
