/*
 * Pairs an array of tracks with an array of track ids. EMPTY uses zero-length arrays, and only
 * code in this package can construct other instances.
 */
package com.ralronia.aegis.offline.download;

import com.ralronia.aegis.media.Track;

public final class TrackSet {
    public static final TrackSet EMPTY = new
            TrackSet(new Track[0], new String[0]);

    public final Track[] tracks;
    public final String[] trackIds;

    TrackSet(Track[] tracks, String[] trackIds) {
        this.tracks = tracks;
        this.trackIds = trackIds;
    }
}
