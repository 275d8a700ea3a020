/*
 * Gives the language code of the default locale, such as "fr", through one lazily created instance
 * shared by all callers; getInstance keeps nothing of the context it gets.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app shows, that of the device.
 */
public class GOLocaleManager {
    private static GOLocaleManager instance;

    public static synchronized GOLocaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new GOLocaleManager();
        }
        return instance;
    }

    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
