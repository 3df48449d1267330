/*
 * Wraps a JSONObject holding one download's specification, so it can be stored as a single text
 * column and read back. Builder sets the fixed keys once, optional setDownloadConfig calls add
 * numbered configurations, and build hands that same JSONObject to the wrapper. toJson serialises
 * the object and fromJson parses it back. Readers use getString for required keys and optString
 * for optional ones.
 */
package com.ralronia.aegis.offline.download;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored specification of one download, kept as JSON under "dss.*" keys: media id
 * ("dss.mid"), local folder ("dss.loc"), tech ("dss.tech"), manifest URL ("dss.manifest"), media
 * metadata JSON ("dss.meta"), protection info JSON ("dss.prot"), authorisation JSON ("dss.auth"),
 * selected tracks JSON ("dss.tracks") and download configurations ("dss.cfg.N").
 */
public final class DownloadParams {

    public static final String KEY_MEDIA_ID = "dss.mid";
    public static final String KEY_LOCAL_DIR = "dss.loc";
    public static final String KEY_TECH = "dss.tech";
    public static final String KEY_MANIFEST = "dss.manifest";
    public static final String KEY_META = "dss.meta";
    public static final String KEY_PROTECTION = "dss.prot";
    public static final String KEY_AUTH = "dss.auth";
    public static final String KEY_TRACKS = "dss.tracks";
    public static final String KEY_CONFIG_PREFIX = "dss.cfg.";

    /**
     * Not exposed; it is read only through the accessors and toJson.
     */
    private final JSONObject spec;

    private DownloadParams(JSONObject spec) {
        this.spec = spec;
    }

    /** Reads a stored specification back. */
    public static DownloadParams fromJson(String json) throws JSONException {
        return new DownloadParams(new JSONObject(json));
    }

    /** The value under key; throws JSONException when it is absent. */
    public String getString(String key) throws JSONException {
        return spec.getString(key);
    }

    /** The value under key, or null when it is absent. */
    public String optString(String key) {
        // isNull is checked first because optString on a JSON null value would otherwise return
        // the text "null".
        return spec.isNull(key) ? null : spec.optString(key, null);
    }

    public String toJson() {
        return spec.toString();
    }

    public static final class Builder {
        private final JSONObject spec = new JSONObject();

        public Builder(String mediaId, String localDir, String tech, String manifestUrl,
                       String mediaMeta, String protectionInfo, String authJson,
                       String selectedTracksJson) throws JSONException {
            // JSONObject.put with a null value drops the key, so a null argument leaves its key
            // absent; optString then returns null for it and getString throws.
            spec.put(KEY_MEDIA_ID, mediaId);
            spec.put(KEY_LOCAL_DIR, localDir);
            spec.put(KEY_TECH, tech);
            spec.put(KEY_MANIFEST, manifestUrl);
            spec.put(KEY_META, mediaMeta);
            spec.put(KEY_PROTECTION, protectionInfo);
            spec.put(KEY_AUTH, authJson);
            spec.put(KEY_TRACKS, selectedTracksJson);
        }

        /** Sets the download configuration with the given index (null removes it). */
        public Builder setDownloadConfig(int index, String config) throws JSONException {
            // The key is the prefix plus the index, so index 0 gives dss.cfg.0. A second call with
            // the same index replaces the earlier value.
            spec.put(KEY_CONFIG_PREFIX + index, config);
            return this;
        }

        public DownloadParams build() {
            return new DownloadParams(spec);
        }
    }
}
