/*
 * Pairs the offered options with the chosen indices: {0, 2} picks the first and third of
 * downloadOptions.availableTracks.
 */
package com.ralronia.aegis.offline;

/**
 * The tracks chosen for download, as indices into downloadOptions.availableTracks.
 */
public final class DownloadSelections {
    public final DownloadOptions downloadOptions;
    public final int[] selectedTrackIndices;

    public DownloadSelections(DownloadOptions downloadOptions, int[] selectedTrackIndices) {
        this.downloadOptions = downloadOptions;
        this.selectedTrackIndices = selectedTrackIndices;
    }
}
