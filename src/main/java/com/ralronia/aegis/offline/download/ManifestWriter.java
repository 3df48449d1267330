/*
 * Builds a small JSON index from a manifest path and a track list, then writes it to outputPath as
 * UTF-8 text, creating the parent folders first. All the work happens in one call to write, which
 * reports JSON and file problems alike as IOException.
 */
package com.ralronia.aegis.offline.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the local index of a finished download: a JSON file at outputPath naming the downloaded
 * protected manifest (manifestPath) and the selected track indices.
 */
public final class ManifestWriter {

    private final String outputPath;
    private final String manifestPath;
    private final int[] selectedTracks;

    public ManifestWriter(String outputPath, String manifestPath, int[] selectedTracks) {
        this.outputPath = outputPath;
        this.manifestPath = manifestPath;
        this.selectedTracks = selectedTracks;
    }

    public void write() throws IOException {
        JSONObject index = new JSONObject();
        try {
            index.put("manifest", manifestPath);
            JSONArray tracks = new JSONArray();
            // A null track array is written as an empty list; {2, 5} becomes "tracks":[2,5].
            if (selectedTracks != null) {
                for (int track : selectedTracks) {
                    tracks.put(track);
                }
            }
            index.put("tracks", tracks);
        } catch (JSONException e) {
            // Wrapped so that write has a single failure type.
            throw new IOException(e);
        }
        File out = new File(outputPath);
        File parent = out.getAbsoluteFile().getParentFile();
        // Checked before the stream opens, since FileOutputStream fails when the folder is
        // missing. An existing folder skips mkdirs.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Replaces any existing file. try-with-resources closes the writer even if the write
        // fails.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8)) {
            writer.write(index.toString());
        }
    }
}
