/*
 * Sets out how the app drives one player. load starts a playback from init params, listeners get
 * its events, and the other calls read or change position, tracks, speed and state. In
 * PlaybackHost, calls made before an engine runs are ignored or answered with defaults.
 */
package com.ralronia.aegis.player;

import com.ralronia.aegis.media.ErrorDescription;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.Track;

/**
 * The player as seen by the app: load, transport control, track selection and event listeners.
 * Playback states are those of ExoPlayer's Player.STATE_* constants.
 */
public interface VdoPlayer {

    /**
     * Player events, delivered on the main thread.
     */
    interface PlaybackEventListener {
        void onProgress(long millis);

        void onBufferUpdate(long bufferTime);

        void onLoaded(VdoInitParams vdoInitParams);

        void onTracksChanged(Track[] tracks, Track[] selectedTracks);

        void onError(VdoInitParams vdoParams, ErrorDescription errorDescription);

        /**
         * PlaybackHost sends this when preparation fails or when the prepared stream type has no
         * engine, so playback never started.
         */
        void onLoadError(VdoInitParams vdoInitParams, ErrorDescription errorDescription);

        void onMediaEnded(VdoInitParams vdoInitParams);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackSpeedChanged(float speed);
    }

    void load(VdoInitParams initParams);

    void addPlaybackEventListener(PlaybackEventListener listener);

    void removePlaybackEventListener(PlaybackEventListener listener);

    MediaInfo getCurrentMedia();

    Track[] getAvailableTracks();

    Track[] getSelectedTracks();

    void setSelectedTracks(Track[] tracks);

    boolean isAdaptive();

    long getCurrentTime();

    long getBufferedTime();

    long getDuration();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    void seekTo(long millis);

    boolean isSpeedControlSupported();

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    /** A named playback statistic ("totalPlayed", "totalCovered"), or null for unknown names. */
    Object getPlaybackProperty(String key);

    void stop();

    /**
     * In PlaybackHost this stops the player and also frees the engine, so a new load is needed
     * before anything plays again.
     */
    void release();
}
