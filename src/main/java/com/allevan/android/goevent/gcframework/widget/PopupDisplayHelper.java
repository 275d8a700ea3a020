package com.allevan.android.goevent.gcframework.widget;

import android.app.Activity;
import android.view.View;

/**
 * Shows the activity's popup views.
 */
public class PopupDisplayHelper {
    private final Activity activity;

    public PopupDisplayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the popup view of that id with its left edge at x.
     */
    public void showPopup(int viewId, int x) {
        View popup = activity.findViewById(viewId);
        popup.setX(x);
        popup.setVisibility(View.VISIBLE);
        popup.bringToFront();
    }
}
