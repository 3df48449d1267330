/*
 * Receives download events keyed by media id, each with the current DownloadStatus;
 * DownloadServiceBinder holds the registered implementations for the service to call.
 */
package com.ralronia.aegis.offline.download;

import com.ralronia.aegis.offline.DownloadStatus;

/**
 * Download events sent by the download service to the manager.
 */
public interface DownloadCallback {
    void onFailed(String mediaId, DownloadStatus downloadStatus);

    void onChanged(String mediaId, DownloadStatus downloadStatus);

    void onProgress(String mediaId, DownloadStatus downloadStatus);

    void onCompleted(String mediaId, DownloadStatus downloadStatus);
}
