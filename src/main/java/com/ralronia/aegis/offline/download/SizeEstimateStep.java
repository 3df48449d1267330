/*
 * Estimates the total download size for a request, stores it under a key id, and reads it back.
 * URLs are gathered in order: the init URL when present, then the manifest, video and audio URLs,
 * and all are passed to SizeEstimator in one call. An I/O failure or a non-positive estimate
 * becomes code 1015, and store errors become code 1040.
 */
package com.ralronia.aegis.offline.download;

import android.database.sqlite.SQLiteException;

import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SizeEstimateStep {
    
    private final DownloadDatabase store;
    private final SizeEstimator sizeEstimator;
    private final String keyId;
    private final DownloadRequest request;
    
    public SizeEstimateStep(DownloadDatabase store, SizeEstimator sizeEstimator, String keyId, DownloadRequest request) {
        this.store = store;
        this.sizeEstimator = sizeEstimator;
        this.keyId = keyId;
        this.request = request;
    }
    
    public void estimateAndStore() throws DownloadException {
        ArrayList<String> urls = new ArrayList<>();
        if (request.initUrl != null) {
            urls.add(request.initUrl);
        }
        urls.add(request.manifestUrl);
        urls.addAll(request.videoUrls);
        urls.addAll(request.audioUrls);
        long downloadSize;
        try {
            downloadSize = sizeEstimator.estimate(urls);
        } catch (IOException ioe) {
            throw new DownloadException(1015, -1, ioe.getClass().getSimpleName() + ": " + ioe.getMessage(), ioe);
        }

        // A zero or negative total is treated as a failed estimate, so this method never stores a
        // non-positive size.
        if (downloadSize <= 0) {
            throw new DownloadException(1015, -1, "size estimate failed", null);
        }

        VdoUtils.logVerbose("SizeEst", "total " + downloadSize);
        try {
            store.saveEstimatedSize(downloadSize, keyId);
        } catch (SQLiteException | IllegalStateException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Returns true when the stored estimate for this key id is zero or less.
     */
    public boolean isDownloadComplete() throws DownloadException {
        try {
            return store.getEstimatedSize(keyId) <= 0;
        } catch (SQLiteException | IllegalStateException e) {
            throw new DownloadException(1040, -1, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }
    
}
