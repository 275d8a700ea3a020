package com.allevan.android.goevent.goframework.widget;

import android.graphics.drawable.ColorDrawable;

/**
 * The toolbar background: the whole bar in one colour. The bar here lies below the status bar,
 * so the status bar size asks for no strip of its own.
 */
public class MenuBarBackgroundDrawable extends ColorDrawable {

    public MenuBarBackgroundDrawable(int colour, int statusBarSize) {
        super(colour);
    }
}
