/*
 * Tests how StreamingLinkBuilder turns raw link strings into titled StreamingLink entries with
 * icons, and how StreamingUrlParser names the service of a string. Each input is either a URL or
 * "label|URL". The builder picks a title and icon from the link's kind, attaches a view, dial or
 * mail intent, and drops what it can't classify. The streaming service chosen in ServiceSelection
 * is shared state that filters the general list, so every test ends by clearing it.
 */
package com.allevan.android.goevent.goframework.util

import android.content.Intent
import android.net.Uri

import com.allevan.android.goevent.goframework.audio.AudioType
import com.allevan.android.goevent.goframework.manager.ServiceSelection
import com.allevan.android.goevent.goframework.model.StreamingLink
import com.allevan.android.goevent.goframework.util.StreamingUrlParser.StreamingService

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StreamingLinkBuilderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Five Deezer link kinds reused below: track, album, artist top tracks, live and artist live;
     * the last two share a title but resolve to different audio types.
     */
    private val deezerLinks = listOf(
            "https://www.deezer.com/fr/track/3135556",
            "https://www.deezer.com/album/302127",
            "https://www.deezer.com/artist/27/top_track",
            "https://www.deezer.com/live/1001",
            "https://www.deezer.com/artist/27/live")

    // title, icon, URL, top-tracks extra
    private fun shown(links: List<StreamingLink>) = links.map {
        // getBooleanExtra gives false when the extra is absent, so only links marked as top tracks
        // show true; a link with no intent would show null here.
        listOf(it.title, it.icon, it.url, it.intent?.getBooleanExtra("com.allevan.android.goevent.args.TOP_TRACKS", false))
    }

    /**
     * Clears the global service choice after each test, so the DEEZER choice made below doesn't
     * filter the links of later tests.
     */
    @After
    fun chooseNoService() = ServiceSelection.select(null)

    @Test
    fun buildStreamingLinksTitlesEachKnownKindAndLeavesTheRestOut() {
        // Twenty-three inputs give seventeen links in input order; the empty label before the bar,
        // the null, the plain web page, the Spotify show, the Qobuz shop page and the Apple Music
        // curator page produce no entry.
        val links = StreamingLinkBuilder.buildStreamingLinks(context, listOf(
                "https://soundcloud.com/artist/first-light",
                "https://soundcloud.com/artist/sets/summer-tour",
                "Live set|https://soundcloud.com/artist/live-set",
                "|https://soundcloud.com/artist/no-label",
                null,
                "https://example.com/page",
                "https://open.spotify.com/track/6rqhFgbbKwnb9MLmUQDhG6",
                "https://open.spotify.com/artist/0OdUWJ0sBjDrqHygGUXeCF",
                "https://open.spotify.com/playlist/37i9dQZF1DXcBWIGoYBM5M",
                "https://open.spotify.com/album/1DFixLWuPkv3KT3TnV35m3",
                "https://open.spotify.com/show/5CfCWKI5pZ28U0uOzXkDHe",
                "https://open.qobuz.com/track/59954869",
                "https://www.qobuz.com/gb-en/playlist/summer/1234",
                "https://open.qobuz.com/album/0825646052707",
                "https://www.qobuz.com/gb-en/shop",
                "https://music.apple.com/gb/album/first-light/1440857781?i=1440858000",
                "https://music.apple.com/gb/curator/apple-music/976439548",
                "https://tidal.com/browse/track/77646168") + deezerLinks)

        // Titles follow the link's path: a SoundCloud set is plain "SoundCloud" and a single track
        // is "SoundCloud track"; a label before the bar replaces the title; an Apple Music album
        // URL with an i parameter is a song; both Deezer live forms are "Deezer live"; only the
        // Spotify artist and Deezer top_track links carry the top-tracks extra.
        assertEquals(listOf(
                listOf("SoundCloud track", "design_icon_soundcloud", "https://soundcloud.com/artist/first-light", false),
                listOf("SoundCloud", "design_icon_soundcloud", "https://soundcloud.com/artist/sets/summer-tour", false),
                listOf("Live set", "design_icon_soundcloud", "https://soundcloud.com/artist/live-set", false),
                listOf("Spotify track", "design_icon_spotify", "https://open.spotify.com/track/6rqhFgbbKwnb9MLmUQDhG6", false),
                listOf("Spotify top tracks", "design_icon_spotify", "https://open.spotify.com/artist/0OdUWJ0sBjDrqHygGUXeCF", true),
                listOf("Spotify playlist", "design_icon_spotify", "https://open.spotify.com/playlist/37i9dQZF1DXcBWIGoYBM5M", false),
                listOf("Spotify album", "design_icon_spotify", "https://open.spotify.com/album/1DFixLWuPkv3KT3TnV35m3", false),
                listOf("Qobuz track", "qobuz_logo_small", "https://open.qobuz.com/track/59954869", false),
                listOf("Qobuz playlist", "qobuz_logo_small", "https://www.qobuz.com/gb-en/playlist/summer/1234", false),
                listOf("Qobuz album", "qobuz_logo_small", "https://open.qobuz.com/album/0825646052707", false),
                listOf("Apple Music song", "design_icon_itunes", "https://music.apple.com/gb/album/first-light/1440857781?i=1440858000", false),
                listOf("Tidal", "design_icon_tidal_whitebg", "https://tidal.com/browse/track/77646168", false),
                listOf("Deezer track", "design_icon_deezer", deezerLinks[0], false),
                listOf("Deezer album", "design_icon_deezer", deezerLinks[1], false),
                listOf("Deezer top tracks", "design_icon_deezer", deezerLinks[2], true),
                listOf("Deezer live", "design_icon_deezer", deezerLinks[3], false),
                listOf("Deezer live", "design_icon_deezer", deezerLinks[4], false)), shown(links))
        // Each entry opens its own URL with a plain view intent.
        assertEquals(Intent.ACTION_VIEW, links[0].intent!!.action)
        assertEquals(Uri.parse("https://soundcloud.com/artist/first-light"), links[0].intent!!.data)

        // With Deezer chosen as the service, all its links are left out of the general list, which
        // here leaves nothing.
        ServiceSelection.select(StreamingService.DEEZER)
        assertEquals(emptyList<StreamingLink>(), StreamingLinkBuilder.buildStreamingLinks(context, deezerLinks))
    }

    @Test
    fun buildDeezerLinksKeepsOnlyDeezerLinksWithTheirTitles() {
        // Only Deezer links are kept: the Spotify track is dropped, and so is the Deezer playlist
        // link; a label before the bar still sets the title.
        val links = StreamingLinkBuilder.buildDeezerLinks(context, listOf(
                "https://open.spotify.com/track/6rqhFgbbKwnb9MLmUQDhG6",
                "Best of|https://www.deezer.com/album/302127",
                "https://www.deezer.com/artist/27/top_track",
                "https://www.deezer.com/playlist/908622995"))
        assertEquals(listOf(
                listOf("Best of", "design_icon_deezer", "https://www.deezer.com/album/302127", false),
                listOf("Deezer top tracks", "design_icon_deezer", "https://www.deezer.com/artist/27/top_track", true)), shown(links))
    }

    @Test
    fun buildSocialLinksTitlesSocialVideoContactAndWebLinks() {
        // Social links are titled by site, and a bare domain gains an https scheme. A phone number
        // becomes a dial intent on a tel URI with its spaces removed. A mail address becomes a
        // mail intent on a mailto URI and keeps the address as its title. An unrecognised https
        // link is "Website", an ftp link is "Other website", and the SoundCloud link is left out.
        val links = StreamingLinkBuilder.buildSocialLinks(context, listOf(
                "https://www.facebook.com/theband",
                "instagram.com/theband",
                "https://twitter.com/theband",
                "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                "https://en.wikipedia.org/wiki/The_Band",
                "+44 20 7946 0000",
                "tickets@band.example",
                "https://www.band.example/",
                "ftp://files.band.example/press.zip",
                "https://soundcloud.com/artist/first-light"))

        assertEquals(listOf(
                listOf("Facebook", "design_icon_facebook", "https://www.facebook.com/theband", Intent.ACTION_VIEW),
                listOf("Instagram", "design_icon_instagram", "https://instagram.com/theband", Intent.ACTION_VIEW),
                listOf("Twitter", "design_icon_twitter", "https://twitter.com/theband", Intent.ACTION_VIEW),
                listOf("YouTube", "design_icon_youtube", "https://www.youtube.com/watch?v=dQw4w9WgXcQ", Intent.ACTION_VIEW),
                listOf("Wikipedia", "design_icon_wikipedia", "https://en.wikipedia.org/wiki/The_Band", Intent.ACTION_VIEW),
                listOf("+44 20 7946 0000", "design_icon_tel", "tel:+442079460000", Intent.ACTION_DIAL),
                listOf("tickets@band.example", "design_icon_mail", "mailto:tickets@band.example", Intent.ACTION_SENDTO),
                listOf("Website", "design_icon_website", "https://www.band.example/", Intent.ACTION_VIEW),
                listOf("Other website", "design_icon_website", "ftp://files.band.example/press.zip", Intent.ACTION_VIEW)),
                links.map { listOf(it.title, it.icon, it.url, it.intent!!.action) })
        // The dial intent's data is the normalised tel URI, not the number as typed.
        assertEquals(Uri.parse("tel:+442079460000"), links[5].intent!!.data)
    }

    @Test
    fun resolveAudioTypeGivesEachServicesPlayer() {
        // Deezer track and top-tracks links both play as a Deezer playlist, while live and artist
        // live links get separate types. A spotify: URI counts like a web link, and Tidal is
        // recognised on its listen host. A Spotify show, the Qobuz shop page and a plain website
        // give null.
        assertEquals(listOf(AudioType.AudioTypeSoundcloud, AudioType.AudioTypeDeezerPlaylist, AudioType.AudioTypeDeezerPlaylist,
                AudioType.AudioTypeDeezerLive, AudioType.AudioTypeDeezerArtistLive, AudioType.AudioTypeSpotify,
                AudioType.AudioTypeQobuz, AudioType.AudioTypeAppleMusic, AudioType.AudioTypeTidal, null, null, null),
                listOf("https://soundcloud.com/artist/first-light", deezerLinks[0], deezerLinks[2], deezerLinks[3], deezerLinks[4],
                        "spotify:album:1DFixLWuPkv3KT3TnV35m3", "https://open.qobuz.com/album/0825646052707",
                        "https://music.apple.com/gb/playlist/summer/pl.123", "https://listen.tidal.com/album/77646167",
                        "https://open.spotify.com/show/5CfCWKI5pZ28U0uOzXkDHe", "https://www.qobuz.com/gb-en/shop",
                        "https://www.band.example/").map { StreamingLinkBuilder.resolveAudioType(it) })
    }

    @Test
    fun servicesAreTheLinksHostOrSchemeAndOnlyLinksGetAnIntent() {
        assertEquals(listOf(StreamingService.FACEBOOK, StreamingService.WEBSITE, StreamingService.SPOTIFY, StreamingService.DEEZER,
                StreamingService.TEL, StreamingService.MAIL, StreamingService.UNKNOWN, StreamingService.UNKNOWN, StreamingService.UNKNOWN),
                listOf("HTTPS://M.FACEBOOK.COM/theband", "https://notfacebook.com/theband", "spotify:track:6rqhFgbbKwnb9MLmUQDhG6",
                        "deezer://www.deezer.com/track/3135556", "tel:0123456789", "mailto:tickets@band.example", "the band", "", null)
                        .map { StreamingUrlParser.findService(it) })
        // An UNKNOWN service gets no intent at all.
        assertNull(StreamingUrlParser.buildIntent(context, StreamingService.UNKNOWN, "the band"))
    }
}
