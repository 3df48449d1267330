/*
 * Pairs a media id with the tracks offered for download. The array is kept as passed, so
 * DownloadSelections indices refer to its order.
 */
package com.ralronia.aegis.offline;

import com.ralronia.aegis.media.Track;

/**
 * What can be downloaded for one media item: its id and the tracks to choose from.
 */
public class DownloadOptions {
    public final String mediaId;
    public final Track[] availableTracks;

    public DownloadOptions(String mediaId, Track[] availableTracks) {
        this.mediaId = mediaId;
        this.availableTracks = availableTracks;
    }
}
