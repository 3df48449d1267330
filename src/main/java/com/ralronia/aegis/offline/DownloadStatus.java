/*
 * Immutable snapshot of one offline download. The four factories fix the status to
 * VdoDownloadManager's pending, downloading, completed or failed value, so callers only pass what
 * they know. They fill the fields that do not apply to that state with neutral values. Only the
 * failed factory sets reason and reasonDescription.
 */
package com.ralronia.aegis.offline;

import com.ralronia.aegis.media.MediaInfo;

/**
 * The state of one offline download as reported to the app. status is one of the
 * VdoDownloadManager.STATUS_* values; reason is the error code of a failed download (0 otherwise).
 */
public final class DownloadStatus {

    public final MediaInfo mediaInfo;
    public final int status;
    public final int reason;
    /** Error details as JSON text, or null. */
    public final String reasonDescription;
    /** Folder the download is stored in. */
    public final String localStorageFolder;
    /** Path of the downloaded media inside the folder, or null while unknown. */
    public final String mediaPath;
    /**
     * Time of the last change, as given by the caller. VdoDlService passes
     * System.currentTimeMillis() for a failure.
     */
    public final long lastModified;
    /**
     * A failure reported by VdoDlService carries -1 here.
     */
    public final long totalSizeBytes;
    public final long bytesDownloaded;
    /**
     * Taken as given; nothing checks it against bytesDownloaded and totalSizeBytes.
     */
    public final int downloadPercent;

    public DownloadStatus(MediaInfo mediaInfo, int status, int reason, String reasonDescription,
                          String localStorageFolder, String mediaPath, long lastModified,
                          long totalSizeBytes, long bytesDownloaded, int downloadPercent) {
        this.mediaInfo = mediaInfo;
        this.status = status;
        this.reason = reason;
        this.reasonDescription = reasonDescription;
        this.localStorageFolder = localStorageFolder;
        this.mediaPath = mediaPath;
        this.lastModified = lastModified;
        this.totalSizeBytes = totalSizeBytes;
        this.bytesDownloaded = bytesDownloaded;
        this.downloadPercent = downloadPercent;
    }

    public static DownloadStatus createForPending(MediaInfo mediaInfo, String localStorageFolder,
                                                  long lastModified, long totalSizeBytes) {
        // Nothing has been fetched yet: no media path, zero bytes, 0% and reason 0.
        return new DownloadStatus(mediaInfo, VdoDownloadManager.STATUS_PENDING, 0, null,
                localStorageFolder, null, lastModified, totalSizeBytes, 0L, 0);
    }

    public static DownloadStatus createForRunning(MediaInfo mediaInfo, String localStorageFolder,
                                                  long lastModified, long totalSizeBytes,
                                                  long bytesDownloaded, int downloadPercent,
                                                  String mediaPath) {
        return new DownloadStatus(mediaInfo, VdoDownloadManager.STATUS_DOWNLOADING, 0, null,
                localStorageFolder, mediaPath, lastModified, totalSizeBytes, bytesDownloaded, downloadPercent);
    }

    public static DownloadStatus createForCompleted(MediaInfo mediaInfo, String localStorageFolder,
                                                    long lastModified, long totalSizeBytes,
                                                    long bytesDownloaded, int downloadPercent,
                                                    String mediaPath) {
        // Differs from the running snapshot only in its status. Both keep reason 0 and no error
        // text.
        return new DownloadStatus(mediaInfo, VdoDownloadManager.STATUS_COMPLETED, 0, null,
                localStorageFolder, mediaPath, lastModified, totalSizeBytes, bytesDownloaded, downloadPercent);
    }

    public static DownloadStatus createForFailed(MediaInfo mediaInfo, String localStorageFolder,
                                                 int reason, String reasonDescription,
                                                 long lastModified, long totalSizeBytes,
                                                 long bytesDownloaded, int downloadPercent,
                                                 String mediaPath) {
        // The error text is the JSON that VdoDlService.fail builds, such as
        // {"message":"...","httpStatus":403}.
        return new DownloadStatus(mediaInfo, VdoDownloadManager.STATUS_FAILED, reason, reasonDescription,
                localStorageFolder, mediaPath, lastModified, totalSizeBytes, bytesDownloaded, downloadPercent);
    }

    @Override
    public String toString() {
        // Shows only the media id, status, reason and percent. A null mediaInfo prints "null" for
        // the id.
        return "DownloadStatus{" + (mediaInfo != null ? mediaInfo.mediaId : null) + ", status=" + status
                + ", reason=" + reason + ", " + downloadPercent + "%}";
    }
}
