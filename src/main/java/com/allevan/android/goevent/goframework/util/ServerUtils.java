package com.allevan.android.goevent.goframework.util;

public class ServerUtils {
    private static boolean customBackend = true;

    /**
     * True for the production ordering backend (the default), false for pre-production.
     */
    public static boolean isCustomBackend() {
        return customBackend;
    }

    public static void setCustomBackend(boolean custom) {
        customBackend = custom;
    }
}
