/*
 * Drives one ExoPlayer instance behind the PlaybackController interface, and leaves media source
 * creation, error mapping, request loading and offline DRM setup to subclasses. Player callbacks,
 * media source callbacks and timer callbacks become Handler messages on the main looper.
 * handleMessage passes them on to the registered PlaybackEventListeners and to the
 * AnalyticsSession, and it drops most of them once stop has set the stopped flag. startPlayback
 * stores the request, lets the subclass load it, and starts a 15 second report loop and an ADB
 * poller; buildPlayer, reached through MSG_START, sets up track selection, clipping and buffering
 * and then prepares the player. After the first READY state, a 500 ms loop reports progress and
 * counts played seconds and newly covered seconds; stop resets these counts and lookupProperty
 * exposes them.
 */
package com.ralronia.aegis.player.exoplayer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoSize;
import com.ralronia.aegis.analytics.AnalyticsSession;
import com.ralronia.aegis.media.ErrorDescription;
import com.ralronia.aegis.media.MediaInfo;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.media.internal.BitrateCalculator;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.VdoPlayer;
import com.ralronia.aegis.player.attestation.AttestationPrefs;
import com.ralronia.aegis.player.exoplayer.model.OfflineKey;
import com.ralronia.aegis.player.monitor.AdbPoller;
import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Implements Handler.Callback so that the main-looper Handler built in the constructor sends every
 * message to handleMessage. Implements AdbListener so that the ADB poller can end playback through
 * onAdbEnabled.
 */
public abstract class ExoPlaybackEngine implements PlaybackController, Handler.Callback, AdbPoller.AdbListener {

    private static final String LTAG = "VdoExo";
    /**
     * 3 * 3600 * 1000 = 10,800,000 ms; a media duration at or above this sizes secondCounts to
     * zero, which turns off per-second coverage counting.
     */
    private static final int LIMIT_DURATION = 3600 * 3 * 1000;  // 3 hrs

    /**
     * MSG_LOAD_ERROR and MSG_START are package-visible, unlike the other codes, so other code in
     * the package can post them to handler; handleMessage dispatches all of these codes.
     */
    static final int MSG_LOAD_ERROR = 1;
    static final int MSG_START = 2;
    static final int MSG_START_SUCCESS = 101;
    static final int MSG_STATE_BUFFER = 102;
    private static final int MSG_PLAYBACK_ERROR = 103;
    private static final int MSG_TRACKS_CHANGED = 104;
    private static final int MSG_PLAYER_STATE = 105;
    private static final int MSG_PLAYBACK_ENDED = 106;
    private static final int MSG_SPEED_CHANGED = 107;
    private static final int MSG_EXO_ERROR = 108;

    /**
     * Codes placed in PlaybackError. ERROR_EXO_SURFACE is compared against toPlaybackError results
     * so that surface errors from a released player can be dropped.
     */
    private static final int ERROR_INTERNAL = 6101;
    private static final int ERROR_DRM_UNSUPPORTED_SCHEME = 1251;
    private static final int ERROR_DRM_UNSPECIFIED = 6151;
    private static final int ERROR_ADB = 1202;
    private static final int ERROR_EXO_SURFACE = 6121;

    /**
     * Set to null by cleanup. buildPlayer, the network type lookups and the attestation helpers
     * all read it, so none of them can run after cleanup.
     */
    private Context context;

    /**
     * Created by buildPlayer, which releases and replaces any earlier instance; every getter
     * returns a default while it is null.
     */
    private ExoPlayer exoPlayer;
    private SurfaceView surfaceView;
    /**
     * Recreated on each buildPlayer. Track listing and track selection read its current mapped
     * track info, which stays null until tracks are known.
     */
    private DefaultTrackSelector trackSelector;

    /**
     * Read on the handler when offline keys are delivered, so it can be set at any time before
     * that task runs.
     */
    OfflineKeyListener keyListener;
    CueListener cueListener;

    private VideoSizeListener videoSizeListener;
    /**
     * textOutput is the sink supplied by the caller. subtitleOutput is the object registered with
     * the player; it is set to defaultTextOutput, which forwards cues to textOutput.
     */
    private TextOutput textOutput;
    private TextOutput subtitleOutput;

    /**
     * Reports the decoder names ExoPlayer picks to the session. Any exception is logged and
     * swallowed, so a failure in analytics cannot interrupt the player callback.
     */
    private AnalyticsListener analyticsListener = new AnalyticsListener() {

        @Override
        public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
                                              long initializationDurationMs) {
            try {
                SessionEvents.logAudioDecoder(ExoPlaybackEngine.this.session, decoderName);
                VdoUtils.logVerbose("acdc", decoderName);
            } catch (Exception e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            }
        }

        @Override
        public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
                                              long initializationDurationMs) {
            try {
                SessionEvents.logVideoDecoder(ExoPlaybackEngine.this.session, decoderName);
                VdoUtils.logVerbose("vcdc", decoderName);
            } catch (Exception e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            }
        }
    };

    /* state */
    PlaybackController.PlaybackConfig playbackRequest;
    MediaInfo currentMedia;
    /**
     * Track choices from the request, re-applied once on the first onTracksChanged. It is null for
     * offline playback and after those choices have been applied.
     */
    Track[] pendingTracks;
    /**
     * Last state seen by onPlaybackStateChanged. It is kept so that buffering start and buffering
     * end are reported only on transitions.
     */
    private volatile int playbackState = Player.STATE_IDLE;
    /**
     * Set on the first READY state of a playback and cleared by stop. It gates MSG_START_SUCCESS,
     * the sizing of secondCounts and the start of the progress loop.
     */
    private volatile boolean firstReady = false;
    /**
     * True once loading succeeded or a load error was reported. It decides whether a player error
     * is handled as a load error or as a playback error, and it turns any later load error into a
     * no-op.
     */
    private volatile boolean started = false;
    /**
     * Copy-on-write set, so listeners can be added or removed while a notification loop iterates;
     * adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<VdoPlayer.PlaybackEventListener> eventListeners;
    /**
     * Set by stop and cleared by startPlayback. While it is set, handleMessage drops start, load
     * error, start success, playback error and ended messages.
     */
    volatile boolean stopped = false;
    /**
     * Set by release and never cleared in this class. It blocks MSG_START and silences surface
     * errors from the released player.
     */
    private boolean released = false;

    /**
     * Bound to the main looper with this engine as its callback, so every message and posted task
     * runs on the main thread in the order it was posted.
     */
    final Handler handler;

    /* session state */
    final AnalyticsSession session;
    int selectedIndex;
    String otpCode;
    String playbackToken;
    String licenseUrl;
    final List<BitrateCalculator.TrackEntry> pendingEvents;

    /**
     * Playback counters. totalPlayed counts one-second steps of the position. totalCovered counts
     * distinct seconds reached. lastSecond is the second seen on the previous tick. secondCounts
     * holds a visit count for each second of the media. stop resets all four.
     */
    private long totalPlayed = 0;
    private long totalCovered = 0;
    private long lastSecond = 0;
    private int[] secondCounts = new int[0];

    /**
     * Runs every 500 ms on the handler from the first READY state onward, and posts itself again
     * each time until cleanup removes it.
     */
    private Runnable progressTask = new Runnable() {

        // Values from the previous tick, so listeners hear onProgress and onBufferUpdate only when
        // a value has changed.
        private long lastCurrentTime = 0;
        private long lastBufferedTime = 0;

        @Override
        public void run() {
            final long currentTime = getCurrentTime();
            final long bufferedTime = getBufferedTime();
            if (currentTime != lastCurrentTime) {
                for (VdoPlayer.PlaybackEventListener eventListener : eventListeners) {
                    eventListener.onProgress(currentTime);
                }
            }

            if (bufferedTime != lastBufferedTime) {
                for (VdoPlayer.PlaybackEventListener eventListener : eventListeners) {
                    eventListener.onBufferUpdate(bufferedTime);
                }
            }

            lastCurrentTime = currentTime;
            lastBufferedTime = bufferedTime;

            // A second counts as played only when the position has moved exactly one second past
            // the previous tick; seeks, pauses and the same second seen twice add nothing.
            // Example: ticks at 1400 ms and 1900 ms both give second 1, so nothing is counted; the
            // next tick at 2400 ms gives 2 = 1 + 1, so totalPlayed grows by one.
            final int second = (int) TimeUnit.MILLISECONDS.toSeconds(currentTime);
            try {
                if (second == lastSecond + 1) {
                    totalPlayed++;
                    // secondCounts is empty when the duration was unknown or at least
                    // LIMIT_DURATION. In that case coverage counting and per-second session
                    // reports are skipped, while totalPlayed still grows.
                    if (second < secondCounts.length) {
                        // The first visit to a second raises totalCovered; later visits only raise
                        // that second's count, so totalCovered is the number of distinct seconds
                        // watched.
                        if (secondCounts[second] == 0) {
                            secondCounts[second] = 1;
                            totalCovered++;
                        } else {
                            secondCounts[second]++;
                        }
                        if (second > 0 && session != null) {
                            session.onSecondPlayed(second);
                        }
                    }
                }
            } catch (RuntimeException e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            } finally {
                // Kept in finally so that a failing session call still advances lastSecond, and
                // the next tick compares against the correct value.
                lastSecond = second;
            }
            // Posted again from inside run; removing it with handler.removeCallbacks is the only
            // way this loop ends.
            handler.postDelayed(ExoPlaybackEngine.this.progressTask, 500);
        }
    };

    /**
     * Sends a session report every 15 seconds. It reschedules in finally, so a failing report does
     * not end the loop. startPlayback posts it and cleanup removes it.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (session != null) {
                    session.sendReport(buildReport());
                }
            } catch (Exception e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            } finally {
                handler.postDelayed(ExoPlaybackEngine.this.heartbeatTask, 15000);
            }
        }
    };

    /**
     * Poller created by startPlayback unless ADB is allowed or the build is debuggable. It is
     * stopped by stop, and also before a new poller replaces it.
     */
    private AdbPoller adbMonitor;

    /**
     * Field initializers, including defaultTextOutput, run before this body, so subtitleOutput
     * receives a non-null forwarder. The player is not built here; that waits for MSG_START.
     */
    ExoPlaybackEngine(Context context, SurfaceView surfaceView, AnalyticsSession session) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.subtitleOutput = this.defaultTextOutput;
        this.eventListeners = new CopyOnWriteArraySet<>();
        this.pendingEvents = new ArrayList<>();
        this.session = session;
    }

    @Override
    public void addPlaybackEventListener(VdoPlayer.PlaybackEventListener eventListener) {
        if (eventListener != null) {
            this.eventListeners.add(eventListener);
        }
    }

    @Override
    public Track[] getAvailableTracks() {
        return listAvailableTracks();
    }

    @Override
    public long getBufferedTime() {
        // Position up to which media is buffered, in ms, or 0 before a player exists.
        return exoPlayer != null ? exoPlayer.getBufferedPosition() : 0;
    }

    @Override
    public MediaInfo getCurrentMedia() {
        return currentMedia;
    }

    @Override
    public long getCurrentTime() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // While the duration is unknown, ExoPlayer reports C.TIME_UNSET, and that value is
        // returned unchanged.
        return exoPlayer != null ? exoPlayer.getDuration() : 0;
    }

    /**
     * Before a player exists, the request's autoplay flag is returned, which is the value
     * buildPlayer will apply.
     */
    @Override
    public boolean getPlayWhenReady() {
        if (exoPlayer != null) {
            return exoPlayer.getPlayWhenReady();
        } else if (playbackRequest != null) {
            return playbackRequest.initParams.autoplay;
        } else {
            return false;
        }
    }

    @Override
    public Object getPlaybackProperty(String key) {
        return lookupProperty(key);
    }

    @Override
    public float getPlaybackSpeed() {
        return exoPlayer != null ? exoPlayer.getPlaybackParameters().speed : 1;
    }

    /**
     * Maps the player state onto the same four Player constants, and reports any unrecognised
     * value as IDLE.
     */
    @Override
    public int getPlaybackState() {
        if (exoPlayer != null) {
            switch (exoPlayer.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    return Player.STATE_BUFFERING;
                case Player.STATE_READY:
                    return Player.STATE_READY;
                case Player.STATE_ENDED:
                    return Player.STATE_ENDED;
                case Player.STATE_IDLE:
                default:
                    return Player.STATE_IDLE;
            }
        } else {
            return Player.STATE_IDLE;
        }
    }

    @Override
    public Track[] getSelectedTracks() {
        return listSelectedTracks();
    }

    /**
     * Runs on the main looper. Returns true for every known code, so the Handler looks no further,
     * and false for unknown codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // Only the first load error before a start is reported; setting started here turns any
            // later load error into a no-op.
            case MSG_LOAD_ERROR:
                if (stopped) {
                    // ignore, playback stopped
                    return true;
                }
                if (!started) {
                    this.started = true;
                    notifyLoadError((PlaybackError) msg.obj);
                }
                return true;

            // Builds the player on the main thread. Any exception, and also NoClassDefFoundError
            // thrown when a class is missing at runtime, becomes a load error posted back through
            // MSG_LOAD_ERROR.
            case MSG_START:
                if (stopped || released) {
                    VdoUtils.logVerbose(LTAG, "stopped or released, skip start");
                    return true;
                }
                try {
                    buildPlayer();
                } catch (Exception | NoClassDefFoundError e) {
                    final String detail = Log.getStackTraceString(e);
                    VdoUtils.logDebug(LTAG, detail);
                    ErrorCause error = new ErrorCause("startFail", -1, null, detail);
                    // An UnsupportedDrmException with REASON_UNSUPPORTED_SCHEME gives
                    // ERROR_DRM_UNSUPPORTED_SCHEME, one with any other reason gives
                    // ERROR_DRM_UNSPECIFIED, and any other failure gives ERROR_INTERNAL.
                    int errorCode = ERROR_INTERNAL;
                    if (e instanceof UnsupportedDrmException) {
                        UnsupportedDrmException ude = (UnsupportedDrmException) e;
                        errorCode = ude.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                                ? ERROR_DRM_UNSUPPORTED_SCHEME
                                : ERROR_DRM_UNSPECIFIED;
                    }
                    PlaybackError startError = new PlaybackError(errorCode, ErrorMessages.getMessage(errorCode), error);
                    handler.obtainMessage(MSG_LOAD_ERROR, startError).sendToTarget();
                }
                return true;

            // arg1 is 1 when buffering starts and 0 when it ends, as posted by
            // onPlaybackStateChanged.
            case MSG_STATE_BUFFER:
                try {
                    if (session != null) {
                        SessionEvents.logBuffering(session, msg.arg1 == 1);
                    }
                } catch (Exception e) {
                    VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
                }
                return true;

            // Marks the start, so later player errors are routed to MSG_PLAYBACK_ERROR.
            case MSG_START_SUCCESS:
                if (stopped) {
                    return true;
                }
                this.started = true;
                notifyLoaded();
                // The stopped check above matters here, because stop nulls playbackRequest and
                // this line dereferences it. For offline playback, posterUrl is passed to
                // deliverOfflineKeys, and any decoding or parsing failure is only logged.
                if (playbackRequest.initParams.offlinePlayback && playbackRequest.posterUrl != null) {
                    try {
                        deliverOfflineKeys(playbackRequest.posterUrl);
                    } catch (JSONException | UnsupportedEncodingException e) {
                        VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
                    }
                }
                return true;

            case MSG_PLAYBACK_ERROR:
                if (stopped) {
                    return true;
                }
                notifyPlaybackError((PlaybackError) msg.obj);
                return true;

            // The payload is an unchecked Pair of available tracks and selected tracks from
            // onTracksChanged; a payload of the wrong type is logged rather than thrown.
            case MSG_TRACKS_CHANGED:
                try {
                    final Pair<Track[], Track[]> tracks = (Pair<Track[], Track[]>) msg.obj;
                    notifyTracksChanged(tracks.first, tracks.second);
                } catch (ClassCastException e) {
                    VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
                }
                return true;

            // arg1 is the play-when-ready flag as 0 or 1, and arg2 is the player state.
            case MSG_PLAYER_STATE:
                notifyPlayerState(msg.arg1 != 0, msg.arg2);
                return true;

            case MSG_PLAYBACK_ENDED:
                if (stopped) {
                    return true;
                }
                notifyMediaEnded();
                return true;

            case MSG_SPEED_CHANGED:
                notifySpeedChanged((Float) msg.obj);
                return true;

            // Routes player errors by phase: before the start they are load errors, reported only
            // once; after it they are playback errors. Posting them again, rather than calling the
            // notify methods directly, lets the stopped checks in those cases apply.
            case MSG_EXO_ERROR:
                VdoUtils.logDebug(LTAG, "exo error");
                if (!started) {
                    handler.obtainMessage(MSG_LOAD_ERROR, msg.obj).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_PLAYBACK_ERROR, msg.obj).sendToTarget();
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean isAdaptive() {
        return canAdapt();
    }

    @Override
    public boolean isSpeedControlSupported() {
        return true;
    }

    @Override
    public void load(VdoInitParams initializationParams) {
        // early load not supported
    }

    /**
     * Releases the player but does not null it or stop the loops; the released flag keeps a queued
     * MSG_START from building a new player.
     */
    @Override
    public void release() {
        this.released = true;
        if (this.exoPlayer != null) {
            this.exoPlayer.release();
        }
    }

    @Override
    public void removePlaybackEventListener(VdoPlayer.PlaybackEventListener eventListener) {
        if (eventListener != null) {
            this.eventListeners.remove(eventListener);
        }
    }

    /**
     * The session is told the target position in whole seconds before the player moves; for
     * example, 95500 ms gives 95.
     */
    @Override
    public void seekTo(long millis) {
        // seekAnalytics BEFORE actual seek
        try {
            if (session != null) {
                SessionEvents.logSeek(session, true, (int)millis / 1000);
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        if (this.exoPlayer != null) {
            this.exoPlayer.seekTo(millis);
        }
    }

    /**
     * The event is logged and the player call is made even when session is null or logging throws.
     * stop also goes through this method, so stopping logs a pause.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // logAnalytics BEFORE actual play/pause
        try {
            if (session != null) {
                SessionEvents.logEvent(session, playWhenReady ? "play" : "pause");
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        if (this.exoPlayer != null) {
            this.exoPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Any speed above zero is applied with pitch 1; zero or negative speeds reset to
     * PlaybackParameters.DEFAULT. The change reaches listeners through onPlaybackParametersChanged
     * and MSG_SPEED_CHANGED.
     */
    @Override
    public void setPlaybackSpeed(float speed) {
        if (exoPlayer != null) {
            PlaybackParameters playbackParameters = speed > 0
                    ? new PlaybackParameters(speed, 1)
                    : PlaybackParameters.DEFAULT;
            exoPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Applies each track separately, so a NullPointerException for one track does not stop the
     * rest; null or empty input does nothing.
     */
    @Override
    public void setSelectedTracks(Track[] selections) {
        if (selections == null || selections.length == 0) {
            return;
        }
        for (final Track selection : selections) {
            try {
                selectTrack(selection);
            } catch (NullPointerException e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Sets stopped first, so messages already queued are dropped by handleMessage. It then logs
     * the stop and sends a final report while the player still holds its position. The player is
     * stopped but kept, and counters and request data are cleared so that a later startPlayback
     * begins fresh. progressTask and heartbeatTask keep running; only cleanup removes them.
     */
    @Override
    public void stop() {
        stopped = true;
        setPlayWhenReady(false);
        try {
            if (session != null) {
                SessionEvents.logEvent(session, "stop");
                session.sendReport(buildReport());
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        if (adbMonitor != null) {
            adbMonitor.stop();
        }
        playbackRequest = null;
        currentMedia = null;
        otpCode = null;
        playbackToken = null;
        licenseUrl = null;
        selectedIndex = 0;
        pendingEvents.clear();
        lastSecond = 0;
        totalPlayed = 0;
        totalCovered = 0;
        secondCounts = new int[0];
        // Clearing firstReady lets the next READY state post MSG_START_SUCCESS and size
        // secondCounts again.
        firstReady = false;
        started = false;
    }

    /**
     * Reads playbackRequest, which must already be set. It throws the UnsupportedDrmException from
     * createMediaSource, which MSG_START turns into a DRM load error.
     */
    private void buildPlayer() throws UnsupportedDrmException {
        // JELLY_BEAN_MR2 is API 18; on older devices offline DRM setup is skipped.
        if (this.playbackRequest.initParams.offlinePlayback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setupOfflineDrm();
        }
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);

        final VdoInitParams initParams = playbackRequest.initParams;
        final String preferredCaptionsLanguage = initParams.preferredCaptionsLanguage;
        // When playbackRequest.ownerId is set and is not "none", it becomes the preferred text
        // language and takes precedence over initParams.preferredCaptionsLanguage.
        final String chosenCaptionsLanguage = playbackRequest.ownerId;
        if (chosenCaptionsLanguage != null && !chosenCaptionsLanguage.equals("none")) {
            trackSelector.setParameters(
                    trackSelector
                            .getParameters()
                            .buildUpon()
                            .setPreferredTextLanguage(chosenCaptionsLanguage)
                            .build()
            );
        } else if (!VdoUtils.isNullOrEmpty(preferredCaptionsLanguage)) {
            trackSelector.setParameters(
                    trackSelector
                            .getParameters()
                            .buildUpon()
                            .setPreferredTextLanguage(preferredCaptionsLanguage)
                            .build()
            );
        }

        // Offline playback never restores earlier track choices.
        this.pendingTracks = initParams.offlinePlayback ? null : playbackRequest.tracks;

        if (!initParams.offlinePlayback) {
            // An explicit cap in kbps is converted to bits per second for ExoPlayer; for example,
            // 800 gives 800000. Zero, negative values and Integer.MAX_VALUE mean no explicit cap,
            // and BitrateCalculator then derives a cap from the otp.
            if (initParams.maxVideoBitrateKbps > 0 && initParams.maxVideoBitrateKbps < Integer.MAX_VALUE) {
                trackSelector.setParameters(
                        trackSelector
                                .getParameters()
                                .buildUpon()
                                .setMaxVideoBitrate(initParams.maxVideoBitrateKbps * 1000)
                );
            } else {
                try {
                    BitrateCalculator bc = new BitrateCalculator(playbackRequest.otp);
                    int bitrate = bc.maxBitrateKbps();
                    VdoUtils.logVerbose(LTAG, "dbkbps " + bitrate);
                    // A computed bitrate that is not positive leaves the selector uncapped; a JSON
                    // failure is only logged.
                    if (bitrate > 0) {
                        trackSelector.setParameters(
                                trackSelector
                                        .getParameters()
                                        .buildUpon()
                                        .setMaxVideoBitrate(bitrate * 1000)
                        );
                    }
                } catch (JSONException e) {
                    VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
                }
            }
            // Applied last, so these two flags are set on top of any bitrate cap; both come
            // straight from initParams.
            trackSelector.setParameters(trackSelector
                    .getParameters()
                    .buildUpon()
                    .setForceLowestBitrate(playbackRequest.initParams.forceLowestBitrate)
                    .setForceHighestSupportedBitrate(playbackRequest.initParams.forceHighestSupportedBitrate)
            );
        }

        final String userAgent = VdoUtils.buildUserAgent(context, LTAG);
        // Passed to createMediaSource together with mediaSourceListener, so media source events
        // are delivered on the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        DataSource.Factory dsf = new DefaultDataSourceFactory(context, userAgent);
        MediaSource videoSource = createMediaSource(dsf, mediaSourceListener, mainHandler, userAgent);

        // ClippingMediaSource takes microseconds, so ms values are multiplied by 1000; for
        // example, startTimeMs 5000 gives 5000000 µs. An end of zero, a negative end or
        // Integer.MAX_VALUE means C.TIME_END_OF_SOURCE, so only the start is cut.
        if (initParams.startTimeMs > 0 || initParams.endTimeMs > 0) {
            long start = initParams.startTimeMs > 0 ? (initParams.startTimeMs * 1000L) : 0;
            long end = initParams.endTimeMs > 0
                    && initParams.endTimeMs < Integer.MAX_VALUE
                    ? (initParams.endTimeMs * 1000L) : C.TIME_END_OF_SOURCE;
            videoSource = new ClippingMediaSource(videoSource, start, end);
        }

        int rendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;  // extensions off
        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context)
                .setExtensionRendererMode(rendererMode);
        // Minimum and maximum buffer are both 50 s unless bufferingGoalMs raises the maximum, and
        // a goal below the minimum is lifted to it. For example, a goal of 30000 keeps 50000, and
        // a goal of 120000 gives 120000. Playback starts once 2.5 s are buffered, or 5 s after a
        // rebuffer.
        int minBufferMs = 50 * 1000;
        int minPlaybackBufferMs = 2500;
        int minPlaybackBufferAfterRebufferMs = 5000;
        int maxBufferMs = 50 * 1000;
        if (playbackRequest.initParams.bufferingGoalMs > 0) {
            maxBufferMs = Math.max(minBufferMs, playbackRequest.initParams.bufferingGoalMs);
        }
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        minBufferMs,
                        maxBufferMs,
                        minPlaybackBufferMs,
                        minPlaybackBufferAfterRebufferMs
                )
                .build();

        // Any earlier player is released before the new one replaces it, so the old player's
        // resources are freed before the surface is attached to the new one.
        if (this.exoPlayer != null) {
            this.exoPlayer.release();
        }
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context, rendererFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        // Listeners and outputs are attached before prepare runs.
        player.addListener(this.playerListener);
        player.setVideoSurfaceView(this.surfaceView);
        player.addTextOutput(subtitleOutput);
        player.addAnalyticsListener(this.analyticsListener);
        this.exoPlayer = player;

        int restoreTime = playbackRequest.initParams.resumeTimeMs;
        // A positive playbackRequest.quality is used as the start position in place of
        // resumeTimeMs. Seeking before setMediaSource and passing resetPosition as false keeps
        // that position; without a seek, the position is reset to the start.
        int seekTimeMs = playbackRequest.quality > 0 ? playbackRequest.quality : restoreTime;
        if (seekTimeMs > 0) {
            VdoUtils.logVerbose(LTAG, "restore to " + seekTimeMs);
            player.seekTo(seekTimeMs);
        }
        player.setPlayWhenReady(playbackRequest.initParams.autoplay);
        player.setMediaSource(videoSource, !(seekTimeMs > 0 /* resetPosition */));
        player.prepare();
    }

    /**
     * Walks the renderer, group and track indices from the selector's mapping, and returns an
     * empty array when there is no player, no selector or no mapping yet. Each Track is built from
     * its three indices, the renderer type and the format.
     */
    private Track[] listAvailableTracks() {
        if (exoPlayer == null || trackSelector == null) {
            return new Track[0];
        }
        DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return new Track[0];
        }
        List<Track> availableTracks = new ArrayList<>();
        for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(r);
            final int type = exoPlayer.getRendererType(r);
            for (int g = 0; g < trackGroups.length; g++) {
                final TrackGroup trackGroup = trackGroups.get(g);
                for (int t = 0; t < trackGroup.length; t++) {
                    final int support = mappedTrackInfo.getTrackSupport(r, g, t);
                    // handled tracks and those exceeding capabilities are listed
                    if (support != C.FORMAT_HANDLED && support != C.FORMAT_EXCEEDS_CAPABILITIES) {
                        continue;
                    }

                    VdoUtils.logVerbose(LTAG, "making track [" + r + ", " + g + ", " + t + "] (" + type + ")");
                    Format format = trackGroup.getFormat(t);
                    availableTracks.add(VdoUtils.createTrack(r, g, t, type, format));
                }
            }
        }
        return availableTracks.toArray(new Track[0]);
    }

    /**
     * Reports one track for each renderer that holds an ExoTrackSelection. The group is looked up
     * in the mapped groups, and the track comes from the selection's current index, so for an
     * adaptive selection the result follows its current choice.
     */
    private Track[] listSelectedTracks() {
        if (exoPlayer == null || trackSelector == null) {
            return new Track[0];
        }
        TrackSelectionArray trackSelections = exoPlayer.getCurrentTrackSelections();
        DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackSelections == null || trackSelections.length == 0 || mappedTrackInfo == null) {
            return new Track[0];
        }
        List<Track> selectedTracks = new ArrayList<>();
        for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
            VdoUtils.logVerbose(LTAG, "r " + r);
            // trackSelections is indexed by renderer, in the same order as the mapping's
            // renderers.
            TrackSelection selection = trackSelections.get(r);
            if (selection != null && selection instanceof ExoTrackSelection) {
                ExoTrackSelection chosenSelection = (ExoTrackSelection)selection;
                final TrackGroup selectedTrackGroup = selection.getTrackGroup();
                final int g = mappedTrackInfo.getTrackGroups(r).indexOf(selectedTrackGroup);
                if (g == -1) {
                    // unexpected
                    VdoUtils.logDebug(LTAG, "unexpected tg");
                    continue;
                }
                final int t = chosenSelection.getSelectedIndexInTrackGroup();
                final Format format = chosenSelection.getSelectedFormat();
                Track selectedTrack = VdoUtils.createTrack(r, g, t, exoPlayer.getRendererType(r), format);
                selectedTracks.add(selectedTrack);
            }
        }
        return selectedTracks.toArray(new Track[0]);
    }

    /**
     * Returns true when the last video renderer has track groups and no selection override on
     * them. Choosing a fixed track through selectTrack sets such an override, and SET_ADAPTIVE
     * clears it.
     */
    private boolean canAdapt() {
        if (exoPlayer == null || trackSelector == null) {
            return false;
        }
        int audioRendererIndex = -1;
        // The loop keeps the index of the last renderer whose type is video.
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                audioRendererIndex = i;
            }
        }
        if (audioRendererIndex < 0) {
            return false;
        }
        MappingTrackSelector.MappedTrackInfo mappedTracks = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTracks == null) {
            return false;
        }
        TrackGroupArray audioGroups = mappedTracks.getTrackGroups(audioRendererIndex);
        return audioGroups != null
                && !trackSelector.getParameters().hasSelectionOverride(audioRendererIndex, audioGroups);
    }

    /**
     * Buffer ahead is the buffered position minus the current position, clamped at zero and
     * truncated to seconds; for example, 42000 and 30000 give 12. The current position is sent in
     * whole seconds, and the counters are cast to int.
     */
    private String buildReport() throws JSONException, NullPointerException {
        final AnalyticsSession session = this.session;
        final long bufferedTime = exoPlayer == null
                ? 0
                : exoPlayer.getBufferedPosition() - exoPlayer.getCurrentPosition();

        return AnalyticsSession.createReport(
                session == null ? 0 : session.getSequence(),
                exoPlayer == null ? 0 : (int) (exoPlayer.getCurrentPosition() / 1000),
                (int) ((bufferedTime > 0 ? bufferedTime : 0) / 1000),
                SessionEvents.stateCode(firstReady, getPlaybackState(), getPlayWhenReady()),
                (int) totalPlayed,
                (int) totalCovered,
                1.0,
                getPlaybackState() == Player.STATE_BUFFERING,
                false,
                0,
                0,
                true,
                true,
                true
        ).toString();
    }

    /**
     * Forwards player callbacks as handler messages, so listeners are notified from handleMessage,
     * where the stopped checks apply.
     */
    private Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            VdoUtils.logVerbose(LTAG, "loading " + isLoading);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            VdoUtils.logVerbose(LTAG, "params changed");
            handler.obtainMessage(MSG_SPEED_CHANGED, playbackParameters.speed).sendToTarget();
        }

        // The second parameter is not used; the message carries the player's current state
        // instead.
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
            handler.obtainMessage(
                    MSG_PLAYER_STATE,
                    playWhenReady
                            ? 1
                            : 0,
                    exoPlayer.getPlaybackState()
            ).sendToTarget();
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            VdoUtils.logVerbose(LTAG, "state changed: " + exoPlayer.getPlayWhenReady() + " " + VdoUtils.stateName(state));
            // prevState lets buffering be reported only on entry and on exit: BUFFERING after any
            // other state sends 1, and READY after BUFFERING sends 0.
            final int prevState = playbackState;
            playbackState = state;

            switch (state) {
                case Player.STATE_READY:
                    if (!firstReady) {
                        firstReady = true;
                        handler.obtainMessage(MSG_START_SUCCESS).sendToTarget();
                        final long duration = getDuration();
                        // One slot for each whole second of the duration; for example, 600000 ms
                        // gives 600. Unknown or zero durations, and durations at or above
                        // LIMIT_DURATION, give an empty array. The array is sized before the
                        // progress loop is posted, so the loop's first tick sees it.
                        final int lastSecond = (duration <= 0 || duration >= LIMIT_DURATION)
                                ? 0  // disable duration counting for sessions > 3 hrs
                                : (int) TimeUnit.MILLISECONDS.toSeconds(duration) ;
                        secondCounts = new int[lastSecond];
                        Arrays.fill(secondCounts, 0);
                        handler.post(progressTask);
                    }
                    if (prevState == Player.STATE_BUFFERING) {
                        handler.obtainMessage(MSG_STATE_BUFFER, 0, 0).sendToTarget();
                    }
                    break;

                case Player.STATE_BUFFERING:
                    if (prevState != Player.STATE_BUFFERING) {
                        handler.obtainMessage(MSG_STATE_BUFFER, 1, 0).sendToTarget();
                    }
                    break;

                case Player.STATE_ENDED:
                    handler.obtainMessage(MSG_PLAYBACK_ENDED).sendToTarget();
                    break;

                case Player.STATE_IDLE:
                    VdoUtils.logVerbose(
                            LTAG,
                            "unexpected state : " + VdoUtils.stateName(state)
                    );
                    break;
            }

            // Sent on every state change, including IDLE, and after any start-success or buffer
            // message, so listeners receive them in that order.
            handler.obtainMessage(
                    MSG_PLAYER_STATE,
                    exoPlayer.getPlayWhenReady()
                            ? 1
                            : 0,
                    state
            ).sendToTarget();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // After release, the player may fail on its surface; an ERROR_EXO_SURFACE code from
            // toPlaybackError is then ignored, so no such error reaches listeners.
            PlaybackError trackError = toPlaybackError(error);
            if (released && trackError.code == ERROR_EXO_SURFACE) {
                return;
            }
            handler.obtainMessage(MSG_EXO_ERROR, trackError).sendToTarget();
        }

        // Takes a snapshot of the available and selected tracks, then re-applies pendingTracks
        // once. Clearing pendingTracks afterwards keeps later track changes, including the ones
        // these selections cause, from applying them again.
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            VdoUtils.logVerbose(LTAG, "groups " + trackGroups.length + ", selections " + trackSelections.length);
            final Track[] available = listAvailableTracks();
            final Track[] selected = listSelectedTracks();

            handler.obtainMessage(
                    MSG_TRACKS_CHANGED,
                    Pair.create(available, selected)
            ).sendToTarget();

            if (!playbackRequest.initParams.offlinePlayback && pendingTracks != null && pendingTracks.length > 0) {
                VdoUtils.logVerbose(LTAG, "restore selections");
                for (Track track : pendingTracks) {
                    try {
                        selectTrack(track);
                    } catch (NullPointerException e) {
                        VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
                    }
                }
                pendingTracks = null;
            }
        }

        // Every size is reported to the session, but the listener only receives sizes whose width
        // and height are both positive.
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            final float pixelRatio = videoSize.pixelWidthHeightRatio;
            VdoUtils.logVerbose(LTAG, String.format(Locale.US, "size: %d x %d (pr %f)",
                    videoSize.width, videoSize.height, pixelRatio));
            try {
                SessionEvents.logVideoSize(session, videoSize.width, videoSize.height, pixelRatio);
            } catch (Exception e) {
                VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
            }
            VideoSizeListener listener = ExoPlaybackEngine.this.videoSizeListener;
            if (videoSize.width > 0 && videoSize.height > 0 && listener != null) {
                listener.onVideoSizeChanged(videoSize.width, videoSize.height, pixelRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
        }
    };

    /**
     * Only logs load events; load errors seen here post nothing to the handler.
     */
    private MediaSourceEventListener mediaSourceListener = new MediaSourceEventListener() {

        @Override
        public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            VdoUtils.logVerbose(LTAG, "load cancelled " + loadEventInfo.dataSpec.toString() +
                    "\ntype " + mediaLoadData.dataType +
                    ", trackType " + mediaLoadData.trackType
            );
        }

        @Override
        public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                IOException error, boolean wasCanceled) {
            VdoUtils.logDebug(LTAG, "load error " + loadEventInfo.dataSpec.toString() +
                    "\ntype " + mediaLoadData.dataType +
                    ", trackType " + mediaLoadData.trackType +
                    ", canc " + wasCanceled
            );
        }

        @Override
        public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            VdoUtils.logVerbose(LTAG, "start " + loadEventInfo.dataSpec.toString());
        }

        @Override
        public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        }
    };

    /**
     * Reads textOutput on every batch of cues, so setTextOutput takes effect even after the player
     * is built; cues are dropped while textOutput is null.
     */
    private TextOutput defaultTextOutput = new TextOutput() {
        @Override
        public void onCues(List<Cue> cues) {
            TextOutput output = textOutput;
            if (output != null) {
                output.onCues(cues);
            }
        }
    };

    /**
     * Logs the load to the session before telling listeners; listeners are skipped if
     * playbackRequest has been cleared.
     */
    private void notifyLoaded() {
        try {
            if (session != null) {
                SessionEvents.logLoaded(session);
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            if (playbackRequest != null) {
                listener.onLoaded(playbackRequest.initParams);
            }
        }
    }

    private void notifyTracksChanged(Track[] available, Track[] selected) {
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            listener.onTracksChanged(available, selected);
        }
    }

    /**
     * trackError.cause must be non-null, because its detail is read for every listener.
     */
    private void notifyPlaybackError(PlaybackError trackError) {
        try {
            if (session != null) {
                SessionEvents.logPlaybackError(session, LTAG, VdoUtils.networkTypeName(context), trackError);
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            if (playbackRequest != null) {
                listener.onError(playbackRequest.initParams,
                        new ErrorDescription(trackError.code, trackError.message, trackError.cause.detail));
            }
        }
    }

    /**
     * Logging failures other than JSONException and NullPointerException propagate out to
     * handleMessage.
     */
    private void notifyLoadError(PlaybackError error) {
        try {
            if (session != null) {
                SessionEvents.logLoadError(session, LTAG, VdoUtils.networkTypeName(context), error);
            }
        } catch (JSONException | NullPointerException e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            if (playbackRequest != null) {
                listener.onLoadError(playbackRequest.initParams,
                        new ErrorDescription(error.code, error.message, error.cause.detail));
            }
        }
    }

    private void notifyMediaEnded() {
        try {
            if (session != null) {
                SessionEvents.logEvent(session, "videoEnded");
            }
        } catch (Exception e) {
            VdoUtils.logDebug(LTAG, Log.getStackTraceString(e));
        }
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            if (playbackRequest != null) {
                listener.onMediaEnded(playbackRequest.initParams);
            }
        }
    }

    private void notifyPlayerState(boolean playWhenReady, int playbackState) {
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void notifySpeedChanged(float speed) {
        for (VdoPlayer.PlaybackEventListener listener : eventListeners) {
            listener.onPlaybackSpeedChanged(speed);
        }
    }

    /**
     * Posts the error message before the stop task on the same handler, so handleMessage reports
     * the error while stopped is still false; stop then runs and drops anything queued after it.
     */
    @Override
    public void onAdbEnabled() {
        ErrorCause c = new ErrorCause("adb", -1, null, null);
        PlaybackError e = new PlaybackError(ERROR_ADB, ErrorMessages.getMessage(ERROR_ADB), c);
        handler.obtainMessage(MSG_PLAYBACK_ERROR, e).sendToTarget();
        handler.post(this::stop);
    }

    /**
     * Stores the value as the revoke token in AttestationPrefs using this engine's context;
     * clearAttestation removes it.
     */
    void saveAttestation(String value) {
        AttestationPrefs.getInstance().setRevokeToken(context, value);
    }

    void clearAttestation() {
        AttestationPrefs.getInstance().clearRevokeToken(context);
    }

    /**
     * Clears stopped and stores the request before loadRequest, so the subclass and later messages
     * see the request. The heartbeat is removed and then posted again, so repeated calls keep a
     * single 15 s loop. Any earlier ADB poller is stopped before a new one starts.
     */
    @Override
    public void startPlayback(PlaybackController.PlaybackConfig request) {
        stopped = false;
        this.playbackRequest = request;
        loadRequest(request);
        handler.removeCallbacks(heartbeatTask);
        handler.post(heartbeatTask);
        if (adbMonitor != null) {
            adbMonitor.stop();
        }
        // watch for adb unless allowed or the app is debuggable
        if (!request.initParams.allowAdbDebugging && !VdoUtils.isDebugBuild(context)) {
            adbMonitor = new AdbPoller(context);
            adbMonitor.start(this);
        }
    }

    /**
     * Drops references and listeners, releases the session and removes both loops. The callbacks
     * are removed before the runnable fields are nulled, because removeCallbacks needs the same
     * instances. The player itself is not released here.
     */
    @Override
    public void cleanup() {
        context = null;
        eventListeners.clear();
        pendingEvents.clear();
        keyListener = null;
        surfaceView = null;
        analyticsListener = null;
        videoSizeListener = null;
        textOutput = null;
        subtitleOutput = null;
        defaultTextOutput = null;
        playerListener = null;
        mediaSourceListener = null;
        if (session != null) {
            session.release();
        }
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(heartbeatTask);
        progressTask = null;
        heartbeatTask = null;
    }

    /**
     * Decodes Base64 without line wrapping into UTF-8 text and parses it into keys; an empty
     * result delivers nothing. Delivery is posted to the handler and reads keyListener at that
     * point, so a listener set before the task runs still receives the keys, and a null listener
     * drops them.
     */
    void deliverOfflineKeys(String encoded) throws JSONException, UnsupportedEncodingException {
        final OfflineKey[] keys = VdoUtils.parseOfflineKeys(
                new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8"));
        if (keys.length == 0) {
            return;
        }
        handler.post(() -> {
            OfflineKeyListener listener = keyListener;
            if (listener != null) {
                listener.onOfflineKeys(keys);
            }
        });
    }

    @Override
    public void setOfflineKeyListener(OfflineKeyListener listener) {
        keyListener = listener;
    }

    @Override
    public void setCueListener(CueListener listener) {
        cueListener = listener;
    }

    /**
     * Replaces the request that buildPlayer and the notify methods read, without starting
     * playback.
     */
    @Override
    public void setPlaybackConfig(PlaybackConfig config) {
        this.playbackRequest = config;
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void setTextOutput(TextOutput output) {
        this.textOutput = output;
    }

    // true if the error or one of its causes is a surface failure
    boolean isSurfaceError(Throwable error) {
        // Walks the cause chain. Only an IllegalStateException or IllegalArgumentException whose
        // message contains "setSurface" counts.
        for (; error != null; error = error.getCause()) {
            if (error instanceof IllegalStateException || error instanceof IllegalArgumentException) {
                String message = error.getMessage();
                if (message != null && message.contains("setSurface")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Changes selector parameters only; the player applies them and reports the result through
     * onTracksChanged. Does nothing when there is no player or no selector.
     */
    private void selectTrack(Track track) throws NullPointerException {
        if (exoPlayer == null || trackSelector == null) {
            return;
        }
        int rendererIndex = -1;
        // DISABLE_CAPTIONS disables the last text renderer. Selecting a text track later enables
        // that renderer again, because that path sets the renderer as enabled.
        if (track == Track.DISABLE_CAPTIONS) {
            for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
                if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    rendererIndex = i;
                }
            }
            if (rendererIndex >= 0) {
                trackSelector.setParameters(trackSelector
                        .getParameters()
                        .buildUpon()
                        .setRendererDisabled(rendererIndex, true)
                );
            }
            return;
        }
        // SET_ADAPTIVE clears the overrides on the last video renderer, which is the state
        // canAdapt reports as adaptive.
        if (track == Track.SET_ADAPTIVE) {
            for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
                if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    rendererIndex = i;
                }
            }
            if (rendererIndex >= 0) {
                trackSelector.setParameters(trackSelector
                        .getParameters()
                        .buildUpon()
                        .clearSelectionOverrides(rendererIndex)
                );
            }
            return;
        }
        // The indices come from track.id through VdoUtils; if any of them is negative, the request
        // is logged and ignored.
        final int r = VdoUtils.extractGroupIndex(track.id);
        final int g = VdoUtils.extractTrackIndex(track.id);
        final int t = VdoUtils.extractUnitIndex(track.id);
        if (r >= 0 && g >= 0 && t >= 0) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                return;
            }
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(r);
            // The override pins track t of group g in renderer r, and the renderer is enabled
            // again in case captions were disabled earlier.
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(g, t);
            trackSelector.setParameters(trackSelector
                    .getParameters()
                    .buildUpon()
                    .setRendererDisabled(r, false)
                    .setSelectionOverride(r, trackGroups, override)
            );
            return;
        }
        VdoUtils.logDebug(LTAG, String.format(Locale.US, "bad index + [%d, %d, %d]", r, g, t));
    }

    /**
     * Returns the play counters as Long values; any other key gives null.
     */
    private Object lookupProperty(String key) {
        switch (key) {
            case "totalPlayed":
                return totalPlayed;
            case "totalCovered":
                return totalCovered;
            default:
                return null;
        }
    }

    /**
     * Must build the media source and report load events to eventListener on eventHandler. An
     * UnsupportedDrmException aborts buildPlayer and becomes a DRM load error.
     */
    protected abstract MediaSource createMediaSource(DataSource.Factory dataSourceFactory,
                                                     MediaSourceEventListener eventListener,
                                                     Handler eventHandler, String userAgent)
            throws UnsupportedDrmException;

    /**
     * Must return a non-null error with a non-null cause: onPlayerError reads its code, and the
     * notify methods read cause.detail.
     */
    protected abstract PlaybackError toPlaybackError(ExoPlaybackException error);

    /**
     * Called from startPlayback after playbackRequest is set and stopped is cleared, and before
     * the heartbeat starts.
     */
    protected abstract void loadRequest(PlaybackController.PlaybackConfig request);

    /**
     * Called from buildPlayer only for offline playback on API 18 and above, before the track
     * selector is created.
     */
    protected abstract void setupOfflineDrm();

}
