/*
 * Hands each call to at most one HlsPlayer engine, which exists only after a preparation has
 * succeeded. The preparer field also works as a token: a callback whose key is not the current
 * preparer is dropped, so the result of a cancelled or replaced load never starts an engine.
 * Listeners are kept in the host's own set and copied onto every new engine, so it does not matter
 * whether they register before or after load.
 */
package com.ralronia.aegis.player.exoplayer;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Player;
import com.ralronia.aegis.analytics.AnalyticsSession;
import com.ralronia.aegis.media.ErrorDescription;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.offline.download.DownloadDatabase;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.VdoPlayer;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player the app holds. load prepares the playback with a LoadSpecPreparer (media id, meta,
 * attestation, tech) and then starts the engine for the chosen stream type on the given surface.
 * Listeners get the events of the current engine, and a failed preparation as onLoadError. Until
 * an engine runs, transport calls are ignored and the state is idle.
 */
public final class PlaybackHost implements VdoPlayer, LoadSpecPreparer.Listener {

    /**
     * The code sent with onLoadError when the prepared stream type has no engine here. Its text
     * comes from ErrorMessages.
     */
    private static final int ERROR_UNSUPPORTED_TECH = 1220;

    private final Context context;
    private final SurfaceView surfaceView;
    /**
     * Copy-on-write set: each loop runs over a snapshot, so a listener that removes itself during
     * a callback does not break the loop. A listener added twice is kept once.
     */
    private final CopyOnWriteArraySet<PlaybackEventListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Kept so that load errors can pass the params back. Before an engine exists, it also supplies
     * the autoplay value for getPlayWhenReady.
     */
    private VdoInitParams initParams;
    /**
     * Non-null only while a preparation is pending. Each callback compares its key against this
     * object by identity.
     */
    private LoadSpecPreparer preparer;
    /**
     * Null until onPrepared starts an HLS engine, and null again after releaseEngine.
     */
    private PlaybackController engine;

    public PlaybackHost(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
    }

    @Override
    public void load(VdoInitParams params) {
        // The old engine and any pending preparation go first, so a second load replaces the first
        // instead of running beside it.
        releaseEngine();
        if (preparer != null) {
            preparer.cancel();
        }
        initParams = params;
        preparer = new LoadSpecPreparer(context, params, null, DownloadDatabase.getInstance(context), this);
        // The callbacks act only when their key is this very preparer object; otherwise they
        // return at once.
        preparer.prepare(context, preparer);
    }

    @Override
    public void onPrepared(Object key, PlaybackController.PlaybackConfig playbackConfig, StreamType streamType,
                           AnalyticsSession analyticsSession) {
        // A result from a preparer that a later load has replaced, or that stop has cleared, is
        // ignored. After stop the field is null, so every late callback is dropped.
        if (key != preparer) {
            return;
        }
        // Clearing the field means a second callback with the same key fails the check above.
        preparer = null;
        // HLS (hlse) is the only engine there is; DASH media can't be played by this player.
        if (streamType != StreamType.HLSE) {
            // The third part of the error is the stream type's label, for example "dash" for DASH.
            ErrorDescription error = new ErrorDescription(ERROR_UNSUPPORTED_TECH,
                    ErrorMessages.getMessage(ERROR_UNSUPPORTED_TECH), streamType.getLabel());
            for (PlaybackEventListener listener : listeners) {
                listener.onLoadError(initParams, error);
            }
            return;
        }
        // The new engine gets every registered listener before startPlayback, so none of them
        // misses the first events.
        PlaybackController player = new HlsPlayer(context, surfaceView, analyticsSession);
        for (PlaybackEventListener listener : listeners) {
            player.addPlaybackEventListener(listener);
        }
        engine = player;
        // engine is set before startPlayback, so a call a listener makes while playback starts
        // already reaches this engine.
        player.startPlayback(playbackConfig);
    }

    @Override
    public void onPrepareFailed(Object key, ErrorDescription error) {
        if (key != preparer) {
            return;
        }
        preparer = null;
        // A preparation failure reaches listeners only as onLoadError, since no engine exists yet.
        for (PlaybackEventListener listener : listeners) {
            listener.onLoadError(initParams, error);
        }
    }

    @Override
    public void addPlaybackEventListener(PlaybackEventListener listener) {
        // A null listener is ignored. If an engine is already running, it gets the listener at
        // once as well.
        if (listener != null) {
            listeners.add(listener);
            if (engine != null) {
                engine.addPlaybackEventListener(listener);
            }
        }
    }

    @Override
    public void removePlaybackEventListener(PlaybackEventListener listener) {
        // Removing a listener that was never added changes nothing in the set.
        listeners.remove(listener);
        if (engine != null) {
            engine.removePlaybackEventListener(listener);
        }
    }

    @Override
    public MediaInfo getCurrentMedia() {
        return engine != null ? engine.getCurrentMedia() : null;
    }

    @Override
    public Track[] getAvailableTracks() {
        // Without an engine this returns an empty array, never null; getSelectedTracks does the
        // same.
        return engine != null ? engine.getAvailableTracks() : new Track[0];
    }

    @Override
    public Track[] getSelectedTracks() {
        return engine != null ? engine.getSelectedTracks() : new Track[0];
    }

    @Override
    public void setSelectedTracks(Track[] tracks) {
        if (engine != null) {
            engine.setSelectedTracks(tracks);
        }
    }

    @Override
    public boolean isAdaptive() {
        return engine != null && engine.isAdaptive();
    }

    @Override
    public long getCurrentTime() {
        return engine != null ? engine.getCurrentTime() : 0;
    }

    @Override
    public long getBufferedTime() {
        return engine != null ? engine.getBufferedTime() : 0;
    }

    @Override
    public long getDuration() {
        return engine != null ? engine.getDuration() : 0;
    }

    @Override
    public boolean getPlayWhenReady() {
        // Before any engine exists, this gives the autoplay flag of the last load, or false if
        // nothing was loaded.
        return engine != null ? engine.getPlayWhenReady() : initParams != null && initParams.autoplay;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (engine != null) {
            engine.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public int getPlaybackState() {
        return engine != null ? engine.getPlaybackState() : Player.STATE_IDLE;
    }

    @Override
    public void seekTo(long millis) {
        if (engine != null) {
            engine.seekTo(millis);
        }
    }

    @Override
    public boolean isSpeedControlSupported() {
        return true;
    }

    @Override
    public float getPlaybackSpeed() {
        // Reports the normal speed, 1, while no engine runs.
        return engine != null ? engine.getPlaybackSpeed() : 1;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (engine != null) {
            engine.setPlaybackSpeed(speed);
        }
    }

    @Override
    public Object getPlaybackProperty(String key) {
        return engine != null ? engine.getPlaybackProperty(key) : null;
    }

    @Override
    public void stop() {
        // Cancelling and clearing the preparer makes any late result be dropped. The engine is
        // only stopped and stays in the field; release frees it.
        if (preparer != null) {
            preparer.cancel();
            preparer = null;
        }
        if (engine != null) {
            engine.stop();
        }
    }

    @Override
    public void release() {
        // stop clears a pending preparation first. releaseEngine then calls stop on the engine
        // again before releasing it.
        stop();
        releaseEngine();
    }

    private void releaseEngine() {
        if (engine != null) {
            // The engine is stopped, released and cleaned up in that order. Clearing the field
            // afterwards sends every getter back to its default.
            engine.stop();
            engine.release();
            engine.cleanup();
            engine = null;
        }
    }
}
