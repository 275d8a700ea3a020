package com.allevan.android.goevent.goframework.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Gives the theme's colours by name. Each name is a colour resource of the app.
 */
public class ThemeManager {
    @SuppressLint("StaticFieldLeak")
    private static ThemeManager instance;

    private final Context context;

    private ThemeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ThemeManager getInstance(Context context) {
        // A new instance for another application context, so no stale context is kept.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    /**
     * Returns 0 (transparent) for a name the theme has no colour for.
     */
    public int getColor(String name) {
        int id = colorId(name);
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }

    public boolean hasColor(String name) {
        return colorId(name) != 0;
    }

    private int colorId(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
