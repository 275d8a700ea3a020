/*
 * Sorts a link string into a service, then turns it into a URL and intent that open it.
 * findService trims the value and reads its scheme. It first checks bare phone numbers and
 * addresses, and the tel, mailto, spotify and deezer schemes. Then it matches the host against a
 * domain table, falling back to a generic website kind. normalizeUrl and buildIntent take the
 * service findService chose and add any missing scheme. The static block fills the domain table
 * once, and later code only reads it.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which service a link belongs to, by its host or scheme, and how to open it.
 */
public class StreamingUrlParser {

    public enum StreamingService {
        SOUNDCLOUD, DEEZER, SPOTIFY, QOBUZ, APPLEMUSIC, TIDAL,
        FACEBOOK, INSTAGRAM, TWITTER, MY_SPACE, YOUTUBE, DAILYMOTION, VIMEO, ARTE_LIVE_WEB,
        BANDCAMP, BANDPAGE, BEATPORT, CULTUREBOX, LASTFM, MIXCLOUD, MUSICBRAINZ, NAPSTER,
        OPENAURA, PANDORA, REDBULLMUSICACADEMY, RESIDENTADVISOR, VEVO, WIKIPEDIA, LINKEDIN,
        SNAPCHAT, WAZE,
        TEL, MAIL,
        /** A web link of no known service. */
        WEBSITE,
        /** A link of no known service with another scheme than http or https. */
        OTHER_WEBSITE,
        /** An empty value, or one that is no link. */
        UNKNOWN
    }

    /**
     * A scheme is a letter, then letters, digits, '+', '.' or '-', up to the first colon, as in
     * "https:" or "spotify:".
     */
    private static final Pattern SCHEME = Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]*):");
    /**
     * An optional '+', a digit, then at least four digits, spaces, brackets, dots or hyphens: "+44
     * 20 1234" matches, "1234" is too short.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 ().-]{4,}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s/:]+@[^@\\s/]+\\.[^@\\s/]+$");

    // A host matches its domain, or any sub-domain of it.
    private static final Map<String, StreamingService> DOMAINS = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps this insertion order, and findService takes the first entry that
        // matches, so a domain must come before any broader domain it lies under.
        domains(StreamingService.SOUNDCLOUD, "soundcloud.com");
        domains(StreamingService.DEEZER, "deezer.com", "deezer.page.link");
        domains(StreamingService.SPOTIFY, "spotify.com");
        domains(StreamingService.QOBUZ, "qobuz.com");
        domains(StreamingService.APPLEMUSIC, "music.apple.com", "itunes.apple.com");
        domains(StreamingService.TIDAL, "tidal.com");
        domains(StreamingService.FACEBOOK, "facebook.com", "fb.com");
        domains(StreamingService.INSTAGRAM, "instagram.com");
        domains(StreamingService.TWITTER, "twitter.com", "x.com");
        domains(StreamingService.MY_SPACE, "myspace.com");
        domains(StreamingService.YOUTUBE, "youtube.com", "youtu.be");
        domains(StreamingService.DAILYMOTION, "dailymotion.com", "dai.ly");
        domains(StreamingService.VIMEO, "vimeo.com");
        domains(StreamingService.ARTE_LIVE_WEB, "arte.tv");
        domains(StreamingService.BANDCAMP, "bandcamp.com");
        domains(StreamingService.BANDPAGE, "bandpage.com");
        domains(StreamingService.BEATPORT, "beatport.com");
        domains(StreamingService.CULTUREBOX, "culturebox.francetvinfo.fr");
        domains(StreamingService.LASTFM, "last.fm", "lastfm.com");
        domains(StreamingService.MIXCLOUD, "mixcloud.com");
        domains(StreamingService.MUSICBRAINZ, "musicbrainz.org");
        domains(StreamingService.NAPSTER, "napster.com");
        domains(StreamingService.OPENAURA, "openaura.com");
        domains(StreamingService.PANDORA, "pandora.com");
        domains(StreamingService.REDBULLMUSICACADEMY, "redbullmusicacademy.com");
        domains(StreamingService.RESIDENTADVISOR, "residentadvisor.net", "ra.co");
        domains(StreamingService.VEVO, "vevo.com");
        domains(StreamingService.WIKIPEDIA, "wikipedia.org");
        domains(StreamingService.LINKEDIN, "linkedin.com");
        domains(StreamingService.SNAPCHAT, "snapchat.com");
        domains(StreamingService.WAZE, "waze.com");
    }

    /**
     * A name given twice keeps its first place in the order but takes the later service.
     */
    private static void domains(StreamingService service, String... names) {
        for (String name : names) {
            DOMAINS.put(name, service);
        }
    }

    /**
     * Same result as findService, for callers holding an instance.
     */
    public StreamingService getService(String url) {
        return findService(url);
    }

    public static StreamingService findService(String url) {
        // Null, empty or all-blank values are no link.
        if (url == null || url.trim().isEmpty()) {
            return StreamingService.UNKNOWN;
        }
        String value = url.trim();
        String scheme = scheme(value);

        // Phone is tested before e-mail; a value with '@' never matches PHONE.
        if (scheme == null) {
            if (PHONE.matcher(value).matches()) {
                return StreamingService.TEL;
            }
            if (EMAIL.matcher(value).matches()) {
                return StreamingService.MAIL;
            }
        } else {
            // These schemes decide the service without a host; app URIs such as "spotify:track:ID"
            // have none to match. Any other scheme goes on to the host test.
            switch (scheme) {
                case "tel":
                    return StreamingService.TEL;
                case "mailto":
                    return StreamingService.MAIL;
                case "spotify":
                    return StreamingService.SPOTIFY;
                case "deezer":
                    return StreamingService.DEEZER;
            }
        }

        String host = host(value, scheme);
        if (!host.contains(".")) {
            return StreamingService.UNKNOWN;
        }
        for (Map.Entry<String, StreamingService> domain : DOMAINS.entrySet()) {
            // An exact key or a sub-domain of it matches: "m.soundcloud.com" ends with
            // ".soundcloud.com", while "notsoundcloud.com" matches neither test.
            if (host.equals(domain.getKey()) || host.endsWith("." + domain.getKey())) {
                return domain.getValue();
            }
        }
        return scheme == null || scheme.equals("http") || scheme.equals("https")
                ? StreamingService.WEBSITE : StreamingService.OTHER_WEBSITE;
    }

    /**
     * The link to open: "tel:" and "mailto:" added to a bare number or address, "https://" to a
     * web address without a scheme.
     */
    public static String normalizeUrl(StreamingService service, String url) {
        // The url must not be null, and the service should be the one findService gave for it.
        String value = url.trim();
        String scheme = scheme(value);
        switch (service) {
            case TEL:
                // Drops the scheme, then every character but digits and '+': "tel:+44 (20) 1234"
                // gives "tel:+44201234".
                return "tel:" + (scheme == null ? value : value.substring(scheme.length() + 1)).replaceAll("[^0-9+]", "");
            case MAIL:
                return scheme == null ? "mailto:" + value : value;
            case UNKNOWN:
                return value;
            default:
                return scheme == null ? "https://" + value : value;
        }
    }

    /**
     * The intent that opens the link: dial for a phone number, mail for an address, view for the
     * others, and null for a value that is no link.
     */
    public static Intent buildIntent(Context context, StreamingService service, String url) {
        // Callers must handle null here before starting an activity.
        if (service == StreamingService.UNKNOWN) {
            return null;
        }
        // ACTION_DIAL opens the dialer with the number filled in, without calling; ACTION_SENDTO
        // with a mailto URI goes to mail apps.
        String action = service == StreamingService.TEL ? Intent.ACTION_DIAL
                : service == StreamingService.MAIL ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;
        return new Intent(action, Uri.parse(normalizeUrl(service, url)));
    }

    private static String scheme(String value) {
        Matcher matcher = SCHEME.matcher(value);
        // The root locale keeps lower-casing apart from the device language (for example Turkish
        // dotted i), so "HTTPS:" meets the "https" case.
        return matcher.find() ? matcher.group(1).toLowerCase(Locale.ROOT) : null;
    }

    // The host in lower case, without a leading "www.".
    private static String host(String value, String scheme) {
        String rest = scheme == null ? value : value.substring(scheme.length() + 1).replaceFirst("^//", "");
        // The host ends at the first '/', '?', '#' or ':', so path, query, fragment and port go:
        // "a.com:8080/x" gives "a.com".
        String host = rest.split("[/?#:]", 2)[0].toLowerCase(Locale.ROOT);
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
