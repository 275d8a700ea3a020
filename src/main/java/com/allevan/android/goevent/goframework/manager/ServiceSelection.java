package com.allevan.android.goevent.goframework.manager;

import com.allevan.android.goevent.goframework.util.StreamingUrlParser.StreamingService;

/**
 * The streaming service the user chose to play music with; none is chosen at first.
 */
public class ServiceSelection {
    private static StreamingService selected;

    public static void select(StreamingService service) {
        selected = service;
    }

    public static boolean isDeezer() {
        return selected == StreamingService.DEEZER;
    }
}
