/*
 * Restyles one EditText from theme colours. It replaces the background with a transparent
 * rectangle outlined in a theme colour, then sets the text and hint colours. Each colour is looked
 * up by name through ThemeManager.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import com.allevan.android.goevent.gcframework.util.GcViewStyler;
import com.allevan.android.goevent.goframework.manager.ThemeManager;
import com.allevan.wireless.R;

public class EditTextStyler {

    /**
     * Builds a new drawable on every call, so no two fields share one background object. The fill
     * stays transparent, so only the stroke shows over whatever sits behind the field.
     */
    private static Drawable createOutlineDrawable(Context context, @ColorInt int borderColour) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.TRANSPARENT);
        shape.setShape(GradientDrawable.RECTANGLE);

        // The dimension resource is resolved to a whole number of pixels for the current display
        // before it is used as the stroke width.
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.edit_text_size);

        shape.setStroke(strokeWidth, borderColour);

        return shape;
    }

    public static final void styleEditText(EditText text) {
        // A null field is ignored and nothing is styled, rather than the call failing.
        if (text == null) {
            return;
        }

        GcViewStyler.setBackground(
                text,
                createOutlineDrawable(
                        text.getContext(),
                        ThemeManager
                                .getInstance(
                                        text.getContext())
                                .getColor(
                                        "button_background_disabled")));

        text.setTextColor(
                ThemeManager
                        .getInstance(text.getContext())
                        .getColor("holo_theme"));

        text.setHintTextColor(
                ThemeManager
                        .getInstance(text.getContext())
                        .getColor("text_hint"));
    }
}
