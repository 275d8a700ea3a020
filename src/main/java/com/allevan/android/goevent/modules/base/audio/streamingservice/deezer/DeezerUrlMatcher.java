/*
 * Tells a Deezer link's kind by its path after "deezer.com/" and an optional two-letter language.
 * The id part must end the link, save a trailing slash, query or fragment.
 */
package com.allevan.android.goevent.modules.base.audio.streamingservice.deezer;

import java.util.regex.Pattern;

/**
 * Kinds of Deezer links, by their path ("deezer.com/fr/album/ID") or URI ("deezer://www.deezer.com/album/ID").
 */
public class DeezerUrlMatcher {

    public static boolean isTrack(String url) {
        return matches(url, "track/\\d+");
    }

    public static boolean isAlbum(String url) {
        return matches(url, "album/\\d+");
    }

    public static boolean isTopTracks(String url) {
        return matches(url, "artist/\\d+/top_track");
    }

    public static boolean isLive(String url) {
        return matches(url, "live/\\d+");
    }

    public static boolean isArtistLive(String url) {
        return matches(url, "artist/\\d+/live");
    }

    private static boolean matches(String url, String path) {
        // "deezer.com/artist/27/live" is an artist live but not a live, since "live/" must follow
        // "deezer.com/" or the language.
        return url != null && Pattern.compile("deezer\\.com/(?:[a-z]{2}/)?" + path + "/?(?:[?#].*)?$").matcher(url).find();
    }
}
