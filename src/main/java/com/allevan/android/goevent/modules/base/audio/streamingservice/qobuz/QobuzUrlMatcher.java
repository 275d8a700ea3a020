/*
 * Tells a Qobuz link's kind by finding "qobuz.com/", an optional region such as "gb-en", the kind,
 * then a non-empty segment. Anything may follow, so "qobuz.com/gb-en/album/name/ID" counts as an
 * album.
 */
package com.allevan.android.goevent.modules.base.audio.streamingservice.qobuz;

import java.util.regex.Pattern;

/**
 * Kinds of Qobuz links, by their path ("open.qobuz.com/album/ID", "qobuz.com/gb-en/album/name/ID").
 */
public class QobuzUrlMatcher {

    public static boolean isTrack(String url) {
        return matches(url, "track");
    }

    public static boolean isPlaylist(String url) {
        return matches(url, "playlist");
    }

    public static boolean isAlbum(String url) {
        return matches(url, "album");
    }

    private static boolean matches(String url, String kind) {
        return url != null && Pattern.compile("qobuz\\.com/(?:[a-z]{2}-[a-z]{2}/)?" + kind + "/[^/?#]+").matcher(url).find();
    }
}
