package com.allevan.android.goevent.modules.multiproject;

/**
 * The suffix that keeps each project's stored values apart. The app holds one project.
 */
public class ProjectSuffixProvider {

    public static String getSuffix() {
        return "wirelesscrystalpalace-2022";
    }
}
