package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's texts by numeric id, from the string table shipped as the asset
 * localized_strings.properties.
 */
public class LocalizedStrings {
    private static LocalizedStrings instance;

    private final Properties strings = new Properties();

    private LocalizedStrings(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("localized_strings.properties"), StandardCharsets.UTF_8)) {
            strings.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("The string table cannot be read", e);
        }
    }

    public static synchronized LocalizedStrings getInstance(Context context) {
        if (instance == null) {
            instance = new LocalizedStrings(context);
        }
        return instance;
    }

    /**
     * Returns "" for an id the table does not hold.
     */
    public String getString(int id) {
        return strings.getProperty(String.valueOf(id), "");
    }
}
