/*
 * Holds the state a reloaded playback resumes from, in three public final fields set once by the
 * constructor.
 */
package com.ralronia.aegis.player;

import com.ralronia.aegis.media.Track;

/**
 * What to restore when a playback is loaded again: the position, the chosen captions language
 * ("none" for captions off) and any tracks picked by hand instead of adaptive selection.
 */
public final class PlaybackState {
    public final long playbackTimeMs;
    public final String captionsOverride;
    /**
     * The caller's array is stored as given and is not copied.
     */
    public final Track[] nonAdaptiveSelectedTracks;

    public PlaybackState(long playbackTimeMs, String captionsOverride, Track[] nonAdaptiveSelectedTracks) {
        this.playbackTimeMs = playbackTimeMs;
        this.captionsOverride = captionsOverride;
        this.nonAdaptiveSelectedTracks = nonAdaptiveSelectedTracks;
    }
}
