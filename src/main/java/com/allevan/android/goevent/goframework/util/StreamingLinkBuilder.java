/*
 * Turns lists of raw link strings into StreamingLink entries and maps a single URL to an
 * AudioType. The three builders share one per-entry pipeline. It splits an optional custom label
 * off at a pipe, classifies the URL with StreamingUrlParser and picks a localized title and an
 * icon name. The custom label then replaces any title found, and the entry is kept only when
 * value, icon and title are all present. For kept entries the URL is normalized and an Intent is
 * built; the Deezer and streaming builders also tag that Intent with a top-tracks flag.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allevan.android.goevent.goframework.audio.AudioType;
import com.allevan.android.goevent.goframework.audio.spotify.SpotifyUrlMatcher;
import com.allevan.android.goevent.goframework.manager.LocalizedStrings;
import com.allevan.android.goevent.goframework.manager.ServiceSelection;
import com.allevan.android.goevent.goframework.model.StreamingLink;
import com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic.AppleMusicLinkResolver;
import com.allevan.android.goevent.modules.base.audio.streamingservice.deezer.DeezerUrlMatcher;
import com.allevan.android.goevent.modules.base.audio.streamingservice.qobuz.QobuzUrlMatcher;
import com.allevan.android.goevent.modules.base.audio.streamingservice.soundcloud.SoundcloudUrlMatcher;

import java.util.ArrayList;
import java.util.List;

public class StreamingLinkBuilder {
    /**
     * Produces links only for URLs classified as DEEZER. Icon stays null for every other service,
     * so the final check drops them. The output keeps input order and may be shorter than urls.
     */
    public static List<StreamingLink> buildDeezerLinks(Context context, List<String> urls) {
        String custom;
        boolean topTracks;
        StreamingUrlParser.StreamingService service;
        String title;
        String url;
        String icon;
        List<StreamingLink> links = new ArrayList<>();
        LocalizedStrings strings = LocalizedStrings.getInstance(context);
        StreamingUrlParser parser = new StreamingUrlParser();

        for (String value : urls) {
            // Reset for each entry, so a label from an earlier URL never carries over.
            custom = null;

            if (value != null && value.contains("|")) {
                String[] split = value.split("\\|");

                if (split.length >= 2) {
                    custom = split[0];
                    value = split[1];
                }
            }

            // topTracks, url, title and icon are all reset each iteration, so values from the
            // previous entry cannot leak into this one.
            topTracks = false;
            service = parser.getService(value);

            url = null;
            title = null;
            icon = null;

            // only when a Deezer app id is configured
            if (service == StreamingUrlParser.StreamingService.DEEZER
                    && !TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {
                icon = "design_icon_deezer";

                // Matchers are tried in order and the first hit sets the title; live and
                // artist-live share one string. A DEEZER URL that matches none of them leaves
                // title null and is dropped, even though its icon is set.
                if (DeezerUrlMatcher.isTrack(value)) {
                    title = strings.getString(51508);
                } else if (DeezerUrlMatcher.isAlbum(value)) {
                    title = strings.getString(51509);
                } else if (DeezerUrlMatcher.isTopTracks(value)) {
                    title = strings.getString(51506);
                    topTracks = true;
                } else if (DeezerUrlMatcher.isLive(value)) {
                    title = strings.getString(51507);
                } else if (DeezerUrlMatcher.isArtistLive(value)) {
                    title = strings.getString(51507);
                }
            }

            if (title != null) {
                title = custom != null ? custom : title;
            }

            if (!TextUtils.isEmpty(value) && icon != null && !TextUtils.isEmpty(title)) {
                // Normalization and the Intent both use the value after the label has been
                // removed.
                url = StreamingUrlParser.normalizeUrl(service, value);
                Intent intent = StreamingUrlParser.buildIntent(context, service, value);

                // When buildIntent returns null, the link is still added, just without the
                // top-tracks extra.
                if (intent != null) {
                    intent.putExtra("com.allevan.android.goevent.args.TOP_TRACKS", topTracks);
                }

                links.add(new StreamingLink(service, url, title, icon, intent));
            }
        }

        return links;
    }

    /**
     * Builds social and web links. Here the icon defaults to the website icon, so the title alone
     * decides whether an entry is kept. No top-tracks extra is added.
     */
    public static List<StreamingLink> buildSocialLinks(Context context, List<String> urls) {
        String custom;
        StreamingUrlParser.StreamingService service;
        String title;
        String url;
        String icon;
        List<StreamingLink> links = new ArrayList<>();
        LocalizedStrings strings = LocalizedStrings.getInstance(context);
        StreamingUrlParser parser = new StreamingUrlParser();

        for (String value : urls) {
            custom = null;

            if (value != null && value.contains("|")) {
                String[] split = value.split("\\|");

                if (split.length >= 2) {
                    custom = split[0];
                    value = split[1];
                }
            }

            service = parser.getService(value);

            url = null;
            title = null;

            icon = "design_icon_website";

            // Services without a case here, such as SPOTIFY or DEEZER, leave title null and are
            // skipped.
            switch (service) {
                case FACEBOOK:
                    title = strings.getString(51526);
                    icon = "design_icon_facebook";
                    break;
                case INSTAGRAM:
                    title = strings.getString(134);
                    icon = "design_icon_instagram";
                    break;
                case WEBSITE:
                    // WEBSITE and OTHER_WEBSITE keep the default website icon and differ only in
                    // title.
                    title = strings.getString(51523);
                    break;
                case OTHER_WEBSITE:
                    title = strings.getString(51524);
                    break;
                case TWITTER:
                    title = strings.getString(51527);
                    icon = "design_icon_twitter";
                    break;
                case MY_SPACE:
                    title = strings.getString(51528);
                    icon = "design_icon_myspace";
                    break;
                case YOUTUBE:
                    title = strings.getString(51561);
                    icon = "design_icon_youtube";
                    break;
                case DAILYMOTION:
                    title = strings.getString(51562);
                    icon = "design_icon_dailymotion";
                    break;
                case VIMEO:
                    title = strings.getString(51563);
                    icon = "design_icon_vimeo";
                    break;
                case ARTE_LIVE_WEB:
                    title = strings.getString(51515);
                    icon = "design_icon_alw";
                    break;
                case TEL:
                    // Phone and mail entries show the raw value as the title, unless a custom
                    // label replaces it.
                    title = value;
                    icon = "design_icon_tel";
                    break;
                case MAIL:
                    title = value;
                    icon = "design_icon_mail";
                    break;
                case BANDCAMP:
                    title = strings.getString(51547);
                    icon = "design_icon_bandcamp";
                    break;
                case BANDPAGE:
                    title = strings.getString(51548);
                    icon = "design_icon_bandpage";
                    break;
                case BEATPORT:
                    title = strings.getString(51549);
                    icon = "design_icon_beatport";
                    break;
                case CULTUREBOX:
                    title = strings.getString(51550);
                    icon = "design_icon_culturebox";
                    break;
                case LASTFM:
                    title = strings.getString(51551);
                    icon = "design_icon_lastfm";
                    break;
                case MIXCLOUD:
                    title = strings.getString(51552);
                    icon = "design_icon_mixcloud";
                    break;
                case MUSICBRAINZ:
                    title = strings.getString(51553);
                    icon = "design_icon_musicbrainz";
                    break;
                case NAPSTER:
                    title = strings.getString(51554);
                    icon = "design_icon_napster";
                    break;
                case OPENAURA:
                    title = strings.getString(51555);
                    icon = "design_icon_openaura";
                    break;
                case PANDORA:
                    title = strings.getString(51556);
                    icon = "design_icon_pandora";
                    break;
                case REDBULLMUSICACADEMY:
                    title = strings.getString(51557);
                    icon = "design_icon_redbullmusicacademy";
                    break;
                case RESIDENTADVISOR:
                    title = strings.getString(51558);
                    icon = "design_icon_residentadvisor";
                    break;
                case VEVO:
                    title = strings.getString(51559);
                    icon = "design_icon_vevo";
                    break;
                case WIKIPEDIA:
                    title = strings.getString(51560);
                    icon = "design_icon_wikipedia";
                    break;
                case LINKEDIN:
                    title = strings.getString(51575);
                    icon = "design_icon_linkedin";
                    break;
                case SNAPCHAT:
                    title = strings.getString(51576);
                    icon = "design_icon_snapchat";
                    break;
                case WAZE:
                    title = strings.getString(51574);
                    icon = "design_icon_waze";
                    break;
            }

            if (title != null) {
                title = custom != null ? custom : title;
            }

            if (!TextUtils.isEmpty(value) && icon != null && !TextUtils.isEmpty(title)) {
                url = StreamingUrlParser.normalizeUrl(service, value);
                Intent intent = StreamingUrlParser.buildIntent(context, service, value);

                links.add(new StreamingLink(service, url, title, icon, intent));
            }
        }

        return links;
    }

    /**
     * Builds music-service links. The icon defaults to qobuz_logo_small, which the QOBUZ case
     * keeps because it sets no icon of its own.
     */
    public static List<StreamingLink> buildStreamingLinks(Context context, List<String> urls) {
        String custom;
        boolean topTracks;
        StreamingUrlParser.StreamingService service;
        String title;
        String url;
        String icon;
        List<StreamingLink> links = new ArrayList<>();
        LocalizedStrings strings = LocalizedStrings.getInstance(context);
        StreamingUrlParser parser = new StreamingUrlParser();

        for (String value : urls) {
            custom = null;

            if (value != null && value.contains("|")) {
                String[] split = value.split("\\|");

                if (split.length >= 2) {
                    custom = split[0];
                    value = split[1];
                }
            }

            topTracks = false;
            service = parser.getService(value);

            url = null;
            title = null;

            icon = "qobuz_logo_small";

            // Services without a case keep the default icon but get no title, so they are dropped.
            switch (service) {
                case SOUNDCLOUD:
                    icon = "design_icon_soundcloud";

                    // A SOUNDCLOUD URL always gets a title: the track-specific one when it
                    // matches, the general one otherwise.
                    if (SoundcloudUrlMatcher.isTrack(value)) {
                        title = strings.getString(51504);
                    } else {
                        title = strings.getString(51505);
                    }
                    break;
                case DEEZER:
                    // only when a Deezer app id is configured
                    if (!ServiceSelection.isDeezer() && !TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {
                        icon = "design_icon_deezer";

                        if (DeezerUrlMatcher.isTrack(value)) {
                            title = strings.getString(51508);
                        } else if (DeezerUrlMatcher.isAlbum(value)) {
                            title = strings.getString(51509);
                        } else if (DeezerUrlMatcher.isTopTracks(value)) {
                            title = strings.getString(51506);
                            topTracks = true;
                        } else if (DeezerUrlMatcher.isLive(value)) {
                            title = strings.getString(51507);
                        } else if (DeezerUrlMatcher.isArtistLive(value)) {
                            title = strings.getString(51507);
                        }
                    }
                    break;
                case SPOTIFY:
                    icon = "design_icon_spotify";

                    // Checked in the order track, top tracks, playlist, album. A SPOTIFY URL that
                    // matches none of them is dropped.
                    if (SpotifyUrlMatcher.isTrack(value)) {
                        title = strings.getString(51510);
                    } else if (SpotifyUrlMatcher.isTopTracks(value)) {
                        title = strings.getString(51513);
                        topTracks = true;
                    } else if (SpotifyUrlMatcher.isPlaylist(value)) {
                        title = strings.getString(51511);
                    } else if (SpotifyUrlMatcher.isAlbum(value)) {
                        title = strings.getString(51512);
                    }
                    break;
                case QOBUZ:
                    // A QOBUZ URL that is not a track, playlist or album gets no title and is
                    // dropped.
                    if (QobuzUrlMatcher.isTrack(value)) {
                        title = strings.getString(503012);
                    } else if (QobuzUrlMatcher.isPlaylist(value)) {
                        title = strings.getString(503010);
                    } else if (QobuzUrlMatcher.isAlbum(value)) {
                        title = strings.getString(503011);
                    }
                    break;
                case APPLEMUSIC:
                    icon = "design_icon_itunes";
                    // The resolver supplies the title directly; a null or empty result drops the
                    // entry.
                    title = new AppleMusicLinkResolver().resolve(value, context);
                    break;
                case TIDAL:
                    icon = "design_icon_tidal_whitebg";
                    // TIDAL gets one title for every URL shape, with no matcher check.
                    title = strings.getString(503013);
                    break;
            }

            if (title != null) {
                title = custom != null ? custom : title;
            }

            if (!TextUtils.isEmpty(value) && icon != null && !TextUtils.isEmpty(title)) {
                url = StreamingUrlParser.normalizeUrl(service, value);
                Intent intent = StreamingUrlParser.buildIntent(context, service, value);

                if (intent != null) {
                    intent.putExtra("com.allevan.android.goevent.args.TOP_TRACKS", topTracks);
                }

                links.add(new StreamingLink(service, url, title, icon, intent));
            }
        }

        return links;
    }

    /**
     * Returns null for services with no case and for SPOTIFY or QOBUZ URLs of an unrecognised
     * shape. It classifies with the static findService, where the builders use a parser instance.
     */
    public static AudioType resolveAudioType(String url) {
        StreamingUrlParser.StreamingService service = StreamingUrlParser.findService(url);

        switch (service) {
            case SOUNDCLOUD:
                return AudioType.AudioTypeSoundcloud;
            case DEEZER:
                // Live is tested before artist-live, so a URL matching both yields
                // AudioTypeDeezerLive.
                if (DeezerUrlMatcher.isLive(url)) {
                    return AudioType.AudioTypeDeezerLive;
                } else if (DeezerUrlMatcher.isArtistLive(url)) {
                    return AudioType.AudioTypeDeezerArtistLive;
                }

                // Any other DEEZER URL, tracks and albums included, falls back to the playlist
                // type.
                return AudioType.AudioTypeDeezerPlaylist;
            case SPOTIFY:
                if (SpotifyUrlMatcher.isTopTracks(url)
                        || SpotifyUrlMatcher.isPlaylist(url)
                        || SpotifyUrlMatcher.isAlbum(url)
                        || SpotifyUrlMatcher.isTrack(url)) {
                    return AudioType.AudioTypeSpotify;
                }

                // Unlike DEEZER, an unrecognised SPOTIFY shape yields null rather than a default.
                return null;
            case QOBUZ:
                if (QobuzUrlMatcher.isAlbum(url)
                        || QobuzUrlMatcher.isPlaylist(url)
                        || QobuzUrlMatcher.isTrack(url)) {
                    return AudioType.AudioTypeQobuz;
                }

                return null;
            case APPLEMUSIC:
                return AudioType.AudioTypeAppleMusic;
            case TIDAL:
                return AudioType.AudioTypeTidal;
        }

        // Reached by every service that has no case in the switch.
        return null;
    }
}
