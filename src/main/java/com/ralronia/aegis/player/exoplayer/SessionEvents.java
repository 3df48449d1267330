/*
 * Static helpers that turn player events into named analytics events with JSON-text payloads, or
 * into session properties. The null check sits inside each helper, so call sites need none.
 * stateCode folds the first-ready flag and the ExoPlayer state into one of the six codes declared
 * here.
 */
package com.ralronia.aegis.player.exoplayer;

import com.google.android.exoplayer2.Player;
import com.ralronia.aegis.analytics.AnalyticsSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes player events and session properties to an analytics session. Every method accepts a
 * null session (analytics disabled or session creation failed) and then does nothing.
 */
final class SessionEvents {

    /**
     * These are the codes stateCode returns. 0 covers everything before the first READY.
     */
    static final int STATE_NOT_STARTED = 0;
    static final int STATE_BUFFERING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_ENDED = 4;
    static final int STATE_IDLE = 5;

    private SessionEvents() {
    }

    static void logAudioDecoder(AnalyticsSession session, String decoderName) {
        if (session != null) session.logEvent("audioDecoder", decoderName);
    }

    static void logVideoDecoder(AnalyticsSession session, String decoderName) {
        if (session != null) session.logEvent("videoDecoder", decoderName);
    }

    /**
     * positionS is in seconds. The payload carries the keys before and pos; for example, true and
     * 42 give before=true, pos=42.
     */
    static void logSeek(AnalyticsSession session, boolean before, int positionS) throws JSONException {
        if (session == null) return;
        JSONObject value = new JSONObject().put("before", before).put("pos", positionS);
        session.logEvent("seek", value.toString());
    }

    static void logEvent(AnalyticsSession session, String name) {
        if (session != null) session.logEvent(name, null);
    }

    /**
     * Handles both edges of a buffering spell: true logs bufferingStart and false logs
     * bufferingEnd.
     */
    static void logBuffering(AnalyticsSession session, boolean started) {
        if (session != null) session.logEvent(started ? "bufferingStart" : "bufferingEnd", null);
    }

    static void logLoaded(AnalyticsSession session) {
        if (session != null) session.logEvent("loaded", null);
    }

    /**
     * Sends the same payload as logLoadError; only the event name, playbackError, differs.
     */
    static void logPlaybackError(AnalyticsSession session, String tag, String networkType,
                                 PlaybackError error) throws JSONException {
        if (session != null) session.logEvent("playbackError", errorJson(tag, networkType, error).toString());
    }

    static void logLoadError(AnalyticsSession session, String tag, String networkType,
                             PlaybackError error) throws JSONException {
        if (session != null) session.logEvent("loadError", errorJson(tag, networkType, error).toString());
    }

    /**
     * Unlike the two above, no network entry is written because null is passed, and the device
     * info is added under the key device.
     */
    static void logError(AnalyticsSession session, String tag, JSONObject deviceInfo,
                         PlaybackError error) throws JSONException {
        if (session == null) return;
        JSONObject value = errorJson(tag, null, error).put("device", deviceInfo);
        session.logEvent("error", value.toString());
    }

    static void logVideoSize(AnalyticsSession session, int width, int height, float pixelRatio)
            throws JSONException {
        if (session == null) return;
        // For example, 1280, 720 and 1.0f give w=1280, h=720 and pr=1.0, with the ratio stored as
        // a double.
        JSONObject value = new JSONObject().put("w", width).put("h", height).put("pr", (double) pixelRatio);
        session.logEvent("videoSize", value.toString());
    }

    static void logCdmInfo(AnalyticsSession session, JSONObject cdmInfo) throws JSONException {
        if (session != null) session.setProperty("cdm", cdmInfo);
    }

    static void setTech(AnalyticsSession session, String tech) throws JSONException {
        if (session != null) session.setProperty("tech", tech);
    }

    static void setMeta(AnalyticsSession session, String meta) throws JSONException {
        if (session != null) session.setProperty("meta", meta);
    }

    /**
     * durationSeconds is whole seconds. techs becomes a JSON array in the given order, so
     * {"dash","hlse"} gives ["dash","hlse"]; techs must not be null, because Arrays.asList rejects
     * it.
     */
    static void setMediaInfo(AnalyticsSession session, String mediaId, String title,
                             int durationSeconds, String[] techs) throws JSONException {
        if (session == null) return;
        JSONObject info = new JSONObject()
                .put("mediaId", mediaId)
                .put("title", title)
                .put("duration", durationSeconds)
                .put("techs", new JSONArray(java.util.Arrays.asList(techs)));
        session.setProperty("media", info);
    }

    /**
     * One code for the player state: not started until the first READY, then buffering, playing,
     * paused, ended or idle.
     */
    static int stateCode(boolean firstReady, int playbackState, boolean playWhenReady) {
        // Before the first READY every state maps to 0, even buffering or ended.
        if (!firstReady) {
            return STATE_NOT_STARTED;
        }
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return STATE_BUFFERING;
            case Player.STATE_READY:
                // READY splits on playWhenReady. For example, stateCode(true, STATE_READY, false)
                // returns 3 for paused, and true would give 2 for playing.
                return playWhenReady ? STATE_PLAYING : STATE_PAUSED;
            case Player.STATE_ENDED:
                return STATE_ENDED;
            // IDLE and any unlisted value map to 5.
            default:
                return STATE_IDLE;
        }
    }

    /**
     * Builds the shared error payload. network is added only when it is given, and the cause
     * fields only when a cause exists.
     */
    private static JSONObject errorJson(String tag, String networkType, PlaybackError error)
            throws JSONException {
        JSONObject json = new JSONObject()
                .put("tag", tag)
                .put("code", error.code)
                .put("message", error.message);
        if (networkType != null) {
            json.put("network", networkType);
        }
        if (error.cause != null) {
            // org.json's put removes the key when the value is null, so a null url or detail
            // leaves that key out.
            json.put("source", error.cause.source)
                    .put("httpStatus", error.cause.httpStatus)
                    .put("url", error.cause.url)
                    .put("detail", error.cause.detail);
        }
        return json;
    }
}
