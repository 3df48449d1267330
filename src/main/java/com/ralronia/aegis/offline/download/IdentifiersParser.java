/*
 * Holds the identifiers text until parse is called, then reads it into a DownloadIds in one pass.
 */
package com.ralronia.aegis.offline.download;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stored download identifiers, the same JSON that VdoDownloadManager reads when it
 * removes a download: {"dmsIds":{"manf":id, "pos":[init id], "aud":[ids], "vid":[ids]}}.
 */
public final class IdentifiersParser {

    private final String json;

    public IdentifiersParser(String json) {
        this.json = json;
    }

    public DownloadIds parse() throws JSONException {
        JSONObject ids = new JSONObject(json).getJSONObject("dmsIds");
        long main = ids.getLong("manf");
        JSONArray init = ids.optJSONArray("pos");
        // Only the first "pos" entry is used. A missing or empty array gives -1, so {"manf":7}
        // yields init id -1.
        long initId = init != null && init.length() > 0 ? init.getLong(0) : -1L;
        return new DownloadIds(main, initId, toLongs(ids.optJSONArray("vid")), toLongs(ids.optJSONArray("aud")));
    }

    private static long[] toLongs(JSONArray array) throws JSONException {
        // Absent lists become empty arrays, so callers can loop without null checks. A non-numeric
        // element makes getLong throw.
        if (array == null) {
            return new long[0];
        }
        long[] values = new long[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getLong(i);
        }
        return values;
    }
}
