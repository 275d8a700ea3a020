/*
 * Builds a drawable from an app image found by name through ImageManager and tints it with the
 * colour ImageManager gives for the group. SRC_IN keeps the bitmap's shape and alpha but paints
 * every visible pixel in that one colour.
 */
package com.allevan.android.goevent.gcframework.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

import com.allevan.android.goevent.goframework.manager.ImageManager;

/**
 * A named image tinted with the theme colour of its group.
 */
public class ThemedDrawable extends BitmapDrawable {

    public ThemedDrawable(Context context, String image, String group) {
        super(context.getResources(), bitmapOf(context, image));
        // A group with no theme colour gives 0, so SRC_IN makes the whole image transparent.
        setColorFilter(new PorterDuffColorFilter(ImageManager.getInstance(context).getColor(group), PorterDuff.Mode.SRC_IN));
    }

    private static Bitmap bitmapOf(Context context, String image) {
        // A found drawable must be a BitmapDrawable for this cast to hold.
        BitmapDrawable drawable = (BitmapDrawable) ImageManager.getInstance(context).getDrawable(image);
        return drawable == null ? null : drawable.getBitmap();
    }
}
