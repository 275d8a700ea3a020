package com.allevan.android.goevent.modules.base.audio.streamingservice.soundcloud;

import java.util.regex.Pattern;

/**
 * A SoundCloud track link is "soundcloud.com/ARTIST/TRACK"; sets, an artist's page or its lists
 * are not tracks.
 */
public class SoundcloudUrlMatcher {
    private static final Pattern TRACK = Pattern.compile(
            "soundcloud\\.com/[^/?#]+/(?!(?:sets|tracks|albums|likes|reposts)(?:[/?#]|$))[^/?#]+/?(?:[?#].*)?$");

    public static boolean isTrack(String url) {
        return url != null && TRACK.matcher(url).find();
    }
}
