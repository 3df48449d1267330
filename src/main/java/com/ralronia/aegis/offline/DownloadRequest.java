/*
 * Plain value the app hands to VdoDownloadManager. It stores the references as given and checks
 * none of them, and safetyNetApiKey may be null.
 */
package com.ralronia.aegis.offline;

/**
 * A download the app asks VdoDownloadManager to enqueue: the selected tracks, the folder to store
 * them in and, optionally, the SafetyNet API key for license attestation.
 */
public final class DownloadRequest {
    public final DownloadSelections downloadSelections;
    public final String localStorageFolder;
    public final String safetyNetApiKey;

    public DownloadRequest(DownloadSelections downloadSelections, String localStorageFolder, String safetyNetApiKey) {
        this.downloadSelections = downloadSelections;
        this.localStorageFolder = localStorageFolder;
        this.safetyNetApiKey = safetyNetApiKey;
    }
}
