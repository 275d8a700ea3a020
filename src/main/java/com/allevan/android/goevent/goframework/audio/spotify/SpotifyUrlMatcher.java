package com.allevan.android.goevent.goframework.audio.spotify;

import java.util.regex.Pattern;

/**
 * Kinds of Spotify links, by their path ("open.spotify.com/track/ID") or URI ("spotify:track:ID").
 */
public class SpotifyUrlMatcher {

    public static boolean isTrack(String url) {
        return matches(url, "track");
    }

    /** An artist's link, which plays the artist's top tracks. */
    public static boolean isTopTracks(String url) {
        return matches(url, "artist");
    }

    public static boolean isPlaylist(String url) {
        return matches(url, "(?:user[/:][^/:?#]+[/:])?playlist");
    }

    public static boolean isAlbum(String url) {
        return matches(url, "album");
    }

    private static boolean matches(String url, String kind) {
        return url != null && Pattern.compile("(?:spotify\\.com/(?:intl-[a-z-]+/)?|^spotify:)" + kind + "[/:][A-Za-z0-9]+")
                .matcher(url).find();
    }
}
