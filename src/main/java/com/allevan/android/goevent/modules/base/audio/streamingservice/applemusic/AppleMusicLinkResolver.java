package com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic;

import android.content.Context;

import com.allevan.android.goevent.goframework.manager.LocalizedStrings;

import java.util.regex.Pattern;

/**
 * Titles Apple Music links by their kind: a song (a song link, or an album link naming one track
 * with "?i="), an album, a playlist or an artist.
 */
public class AppleMusicLinkResolver {
    private static final Pattern SONG = Pattern.compile("/song/|/album/.*[?&]i=\\d+");

    /**
     * Returns null for a link of no known kind.
     */
    public String resolve(String url, Context context) {
        int id;
        if (SONG.matcher(url).find()) {
            id = 503014;
        } else if (url.contains("/album/")) {
            id = 503015;
        } else if (url.contains("/playlist/")) {
            id = 503016;
        } else if (url.contains("/artist/")) {
            id = 503017;
        } else {
            return null;
        }
        return LocalizedStrings.getInstance(context).getString(id);
    }
}
