/*
 * Holds the system download ids of one offline download as public final fields, filled by
 * IdentifiersParser.parse. The arrays are stored as passed, and parse gives empty arrays rather
 * than null for absent lists.
 */
package com.ralronia.aegis.offline.download;

/**
 * DownloadManager ids of one download: the manifest (main), an optional init segment (-1 when
 * none) and the video and audio segments.
 */
public final class DownloadIds {
    public final long mainDownloadId;
    public final long initDownloadId;
    public final long[] videoDownloadIds;
    public final long[] audioDownloadIds;

    public DownloadIds(long mainDownloadId, long initDownloadId, long[] videoDownloadIds, long[] audioDownloadIds) {
        this.mainDownloadId = mainDownloadId;
        this.initDownloadId = initDownloadId;
        this.videoDownloadIds = videoDownloadIds;
        this.audioDownloadIds = audioDownloadIds;
    }
}
