package com.allevan.android.goevent.goframework.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.allevan.android.goevent.gcframework.drawable.ThemedDrawable;

/**
 * Gives the app's images by name (drawable resources) and their themed variants.
 */
public class ImageManager {
    @SuppressLint("StaticFieldLeak")
    private static ImageManager instance;

    private final Context context;

    private ImageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageManager getInstance(Context context) {
        // A new instance for another application context, so no stale context is kept.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageManager(context);
        }
        return instance;
    }

    public int getColor(String name) {
        return ThemeManager.getInstance(context).getColor(name);
    }

    /**
     * Returns null when the app has no image of that name.
     */
    public Drawable getDrawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /**
     * The image tinted with the colour of the group, or of the fallback group when the theme has
     * no colour of that name.
     */
    public ThemedDrawable getThemedDrawable(String name, String group, String fallbackGroup) {
        return new ThemedDrawable(context, name, ThemeManager.getInstance(context).hasColor(group) ? group : fallbackGroup);
    }
}
