package com.allevan.android.goevent.gcframework.util;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The platform's status bar height in pixels, 0 where the platform gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
