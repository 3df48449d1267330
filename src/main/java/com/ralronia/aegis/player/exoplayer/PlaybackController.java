/*
 * Declares the playback contract that engines in this package implement on top of VdoPlayer. It
 * also holds the listener types those engines call back and the immutable request object passed in
 * to start playback.
 */
package com.ralronia.aegis.player.exoplayer;

import com.google.android.exoplayer2.text.TextOutput;
import com.ralronia.aegis.analytics.AnalyticsSession;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;
import com.ralronia.aegis.player.VdoPlayer;
import com.ralronia.aegis.player.attestation.AttestationResult;
import com.ralronia.aegis.player.watermark.WatermarkConfig;

public interface PlaybackController extends VdoPlayer {

    /**
     * HlsPlayer calls onCues on handler's thread, and only with a non-empty array.
     */
    interface CueListener {
        /**
         * Called with the cues parsed from the media metadata
         * @param cues the parsed cues
         */
        void onCues(WatermarkConfig[] cues);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(final int videoWidth, final int videoHeight, final float pixelWidthHeightRatio);
    }

    /**
     * All fields are final and set once, with no null checks. HlsPlayer reads
     * initParams.offlinePlayback, initParams.otp and otp, so initParams must be non-null there.
     */
    class PlaybackConfig {
        public final VdoInitParams initParams;
        public final String otp;
        public final AttestationResult drmSessionInfo;
        public final int quality;
        public final String ownerId;
        public final Track[] tracks;
        public final AnalyticsSession listener;
        public final String posterUrl;
        public final String sessionToken;

        public PlaybackConfig(VdoInitParams initParams, String otp, AttestationResult drmSessionInfo,
                              int quality, String ownerId, Track[] tracks, AnalyticsSession listener,
                              String posterUrl, String sessionToken) {
            this.initParams = initParams;
            this.otp = otp;
            this.drmSessionInfo = drmSessionInfo;
            this.quality = quality;
            this.ownerId = ownerId;
            this.tracks = tracks;
            this.listener = listener;
            this.posterUrl = posterUrl;
            this.sessionToken = sessionToken;
        }
    }

    /**
     * In HlsPlayer this quits its network thread.
     */
    void prepare();

    /**
     * Set text output listener
     */
    void setTextOutput(TextOutput textOutput);

    /**
     * For applying a playback configuration.
     */
    void setPlaybackConfig(PlaybackConfig config);

    /**
     * To dispatch cue metadata
     */
    void setCueListener(CueListener listener);

    /**
     * To listen for video size events
     */
    void setVideoSizeListener(VideoSizeListener listener);

    void startPlayback(PlaybackConfig request);

    void setOfflineKeyListener(OfflineKeyListener listener);

    void cleanup();
}
