package com.allevan.android.goevent.modules.base.schedule.listener;

import android.content.Context;
import android.content.Intent;

public class IntentResolver {

    /**
     * The intent when an activity can take it, else null.
     */
    public static Intent resolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
