package com.allevan.android.goevent.goframework.audio;

/**
 * The audio player that plays a link.
 */
public enum AudioType {
    AudioTypeSoundcloud,
    AudioTypeDeezerLive,
    AudioTypeDeezerArtistLive,
    AudioTypeDeezerPlaylist,
    AudioTypeSpotify,
    AudioTypeQobuz,
    AudioTypeAppleMusic,
    AudioTypeTidal
}
