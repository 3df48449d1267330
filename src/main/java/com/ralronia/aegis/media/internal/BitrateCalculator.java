/*
 * Parses the metadata JSON once at construction and answers typed questions about it. Missing
 * optional keys give defaults (0, an empty string, null or no entries), while a missing "techs"
 * array or a malformed element throws JSONException.
 */
package com.ralronia.aegis.media.internal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the media metadata JSON returned by the meta service (and kept for offline media).
 * Keys read: "title", "duration" (seconds, number or numeric string), "techs" (array of tech
 * names such as "dash", "hlse"), "securityRequirement" (object, absent when none),
 * "maxBitrateKbps" (number, absent or 0 for no cap) and "subtitles" (array of {"url", "lang"}).
 */
public final class BitrateCalculator {

    /** A side-loaded subtitle file. */
    public static final class TrackEntry {
        public final String url;
        public final String language;

        public TrackEntry(String url, String language) {
            this.url = url;
            this.language = language;
        }
    }

    private final JSONObject meta;

    public BitrateCalculator(String metaJson) throws JSONException {
        // A null text fails as JSONException rather than NullPointerException, so callers handle
        // one exception type. Malformed JSON also throws, from the parse below.
        if (metaJson == null) {
            throw new JSONException("no metadata");
        }
        this.meta = new JSONObject(metaJson);
    }

    /** The video bitrate cap in kbps, or 0 when the metadata sets none. */
    public int maxBitrateKbps() {
        // A negative cap is clamped: -5 and an absent key both give 0.
        return Math.max(0, meta.optInt("maxBitrateKbps", 0));
    }

    /** Adds one entry per subtitle with a URL; entries without a URL are skipped. */
    public void fillEntries(List<TrackEntry> entries) throws JSONException {
        // Appends to the caller's list without clearing it. A missing "subtitles" key adds
        // nothing, and an element that is not an object makes getJSONObject throw.
        JSONArray subtitles = meta.optJSONArray("subtitles");
        if (subtitles == null) {
            return;
        }
        for (int i = 0; i < subtitles.length(); i++) {
            JSONObject subtitle = subtitles.getJSONObject(i);
            String url = subtitle.optString("url", "");
            if (!url.isEmpty()) {
                entries.add(new TrackEntry(url, subtitle.optString("lang", null)));
            }
        }
    }

    /** The tech names the media is available in, in the server's order of preference. */
    public String[] getTechs() throws JSONException {
        // Throws when "techs" is missing; an empty array gives an empty result.
        JSONArray techs = meta.getJSONArray("techs");
        String[] names = new String[techs.length()];
        for (int i = 0; i < techs.length(); i++) {
            names[i] = techs.getString(i);
        }
        return names;
    }

    /** The security requirement of the DASH stream, or null when it has none. */
    public JSONObject getSecurityRequirement() throws JSONException {
        // An absent key and an explicit JSON null both mean no requirement. A value that is not an
        // object makes getJSONObject throw.
        if (!meta.has("securityRequirement") || meta.isNull("securityRequirement")) {
            return null;
        }
        return meta.getJSONObject("securityRequirement");
    }

    /** Duration in milliseconds, or 0 when unknown. */
    public long getDurationMs() {
        // optString turns a number into text, so 12.5 and "12.5" both give 12500 ms. The cast
        // truncates, so 1.2345 s gives 1234 ms. Absent or non-numeric text gives 0.
        String duration = meta.optString("duration", "");
        try {
            return (long) (Double.parseDouble(duration) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTitle() {
        return meta.optString("title", "");
    }
}
