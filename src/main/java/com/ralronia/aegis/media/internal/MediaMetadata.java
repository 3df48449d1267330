/*
 * Reads title, description and duration from metadata JSON once, at construction, and keeps them
 * as fixed values.
 */
package com.ralronia.aegis.media.internal;

import org.json.JSONException;

/**
 * Title, description and duration of a media item, read from its metadata JSON (the same JSON
 * that BitrateCalculator reads; "description" is optional).
 */
public final class MediaMetadata {

    private final String title;
    private final String description;
    private final long durationMs;

    public MediaMetadata(String metaJson) throws JSONException {
        // A null metaJson fails here with JSONException, before the second parse. The text is
        // parsed twice because the description is read from the raw object.
        BitrateCalculator meta = new BitrateCalculator(metaJson);
        org.json.JSONObject json = new org.json.JSONObject(metaJson);
        this.title = meta.getTitle();
        // A missing description gives an empty string, never null.
        this.description = json.optString("description", "");
        this.durationMs = meta.getDurationMs();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Duration in milliseconds, 0 when unknown. */
    public long getDuration() {
        return durationMs;
    }
}
