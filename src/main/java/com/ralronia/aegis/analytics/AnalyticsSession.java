/*
 * Keeps the analytics state of one playback under the object's lock: a JSON property bag seeded
 * with the media id, online flag and client info, a bounded log of timestamped events, per-second
 * play counts, and a bounded list of sent reports with a running sequence number. Callers build a
 * report with the static createReport, passing getSequence(), and hand its text to sendReport,
 * which stores it and advances the sequence. After release, logEvent, onSecondPlayed and
 * sendReport do nothing, while setProperty and the getters still work.
 */
package com.ralronia.aegis.analytics;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics of one playback: session properties, an event log, watched seconds and the
 * periodic reports. No analytics endpoint is configured, so events and reports are kept in memory
 * (the most recent MAX_ENTRIES of each) for the life of the session.
 */
public final class AnalyticsSession {

    /** Thrown when a session cannot be created. */
    public static final class AnalyticsException extends Exception {
        public AnalyticsException(String message) {
            super(message);
        }
    }

    /**
     * Cap shared by the event and report deques: adding the 501st entry drops the oldest, so each
     * holds at most 500.
     */
    private static final int MAX_ENTRIES = 500;

    private final String mediaId;
    private final boolean online;
    private final JSONObject properties = new JSONObject();
    private final Deque<JSONObject> events = new ArrayDeque<>();
    private final Deque<String> reports = new ArrayDeque<>();
    private final JSONObject secondsPlayed = new JSONObject();
    private int sequence = 0;
    private boolean released = false;

    /**
     * Package-private. clientInfo is stored as given under "client". A later setProperty with
     * "mediaId" or "online" replaces the seeded property but leaves the mediaId and online fields
     * unchanged.
     */
    AnalyticsSession(String mediaId, boolean online, JSONObject clientInfo) throws JSONException {
        this.mediaId = mediaId;
        this.online = online;
        properties.put("mediaId", mediaId);
        properties.put("online", online);
        properties.put("client", clientInfo);
    }

    public String getMediaId() {
        return mediaId;
    }

    /** Sequence number of the next report; starts at 0 and grows by one per report sent. */
    public synchronized int getSequence() {
        return sequence;
    }

    /** Sets a session property (tech, meta, media info...). */
    public synchronized void setProperty(String key, Object value) throws JSONException {
        properties.put(key, value);
    }

    /**
     * Returns the session's own object, not a copy, so changes made through it change the
     * session's properties.
     */
    public synchronized JSONObject getProperties() {
        return properties;
    }

    /** Records one event with its value (often JSON text). Ignored after release. */
    public synchronized void logEvent(String name, String value) {
        if (released) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("t", System.currentTimeMillis());
            event.put("name", name);
            event.put("value", value);
        } catch (JSONException e) {
            // An event that cannot be built is dropped without notice.
            return;
        }
        events.addLast(event);
        while (events.size() > MAX_ENTRIES) {
            events.removeFirst();
        }
    }

    /** Counts one more play of the given second of the media. */
    public synchronized void onSecondPlayed(int second) {
        if (released) {
            return;
        }
        String key = String.valueOf(second);
        try {
            // Counts are keyed by the second as decimal text, so playing second 12 twice leaves
            // {"12": 2}. optInt gives 0 for a second not yet seen.
            secondsPlayed.put(key, secondsPlayed.optInt(key, 0) + 1);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
    }

    /** Records a report and advances the sequence. Ignored after release. */
    public synchronized void sendReport(String report) {
        if (released) {
            return;
        }
        reports.addLast(report);
        while (reports.size() > MAX_ENTRIES) {
            reports.removeFirst();
        }
        // The sequence only advances when a report was stored, so after release it stays where it
        // was.
        sequence++;
    }

    public synchronized void release() {
        released = true;
    }

    /**
     * Builds one periodic report. Positions and buffer are in whole seconds; rate is the playback
     * rate.
     */
    public static JSONObject createReport(int sequence, int positionS, int bufferedS, int state,
                                          int totalPlayed, int totalCovered, double rate,
                                          boolean buffering, boolean seeking, int droppedFrames,
                                          int errorCount, boolean visible, boolean focused,
                                          boolean online) throws JSONException {
        JSONObject report = new JSONObject();
        report.put("seq", sequence);
        report.put("pos", positionS);
        report.put("buf", bufferedS);
        report.put("state", state);
        report.put("played", totalPlayed);
        report.put("covered", totalCovered);
        // org.json rejects a NaN or infinite rate with JSONException, which this method passes on.
        report.put("rate", rate);
        report.put("buffering", buffering);
        report.put("seeking", seeking);
        report.put("dropped", droppedFrames);
        report.put("errors", errorCount);
        report.put("visible", visible);
        report.put("focused", focused);
        report.put("online", online);
        // Wall-clock milliseconds at build time. The method reads no session state, so "seq" is
        // only what the caller passes.
        report.put("t", System.currentTimeMillis());
        return report;
    }
}
