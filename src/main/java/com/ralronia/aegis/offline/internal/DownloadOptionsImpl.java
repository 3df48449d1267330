/*
 * Carries the extra inputs a download needs on top of the media id and tracks held by the base
 * DownloadOptions. They are public final fields, set once in the constructor. The manager reads
 * them when it builds a download.
 */
package com.ralronia.aegis.offline.internal;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.offline.DownloadOptions;

/**
 * Download options with what the manager needs to build a download: one URL per available track
 * (same index), the manifest URL, the media metadata JSON, the protection (license) info JSON, the
 * authorisation JSON and the download configuration JSON.
 */
public final class DownloadOptionsImpl extends DownloadOptions {
    /**
     * trackUrls[i] is the URL for availableTracks[i], so both arrays must keep the same order. The
     * array is stored as passed, not copied.
     */
    public final String[] trackUrls;
    public final String manifestUrl;
    public final String mediaMeta;
    public final String protectionInfo;
    public final String authJson;
    public final String downloadConfig;

    public DownloadOptionsImpl(String mediaId, Track[] availableTracks, String[] trackUrls,
                               String manifestUrl, String mediaMeta, String protectionInfo,
                               String authJson, String downloadConfig) {
        super(mediaId, availableTracks);
        this.trackUrls = trackUrls;
        this.manifestUrl = manifestUrl;
        this.mediaMeta = mediaMeta;
        this.protectionInfo = protectionInfo;
        this.authJson = authJson;
        this.downloadConfig = downloadConfig;
    }
}
