/*
 * Carries where a playback error came from in four final fields. SessionEvents copies them into
 * error JSON, and toString joins them into one line.
 */
package com.ralronia.aegis.player.exoplayer;

/**
 * Where an error came from: a short source name, the HTTP status (-1 when none), the URL involved
 * (may be null) and a detail text (may be null).
 */
public final class ErrorCause {
    public final String source;
    public final int httpStatus;
    public final String url;
    public final String detail;

    public ErrorCause(String source, int httpStatus, String url, String detail) {
        this.source = source;
        this.httpStatus = httpStatus;
        this.url = url;
        this.detail = detail;
    }

    @Override
    public String toString() {
        // Example: source "http", status 404, null url and null detail give "http [404] -".
        return source + " [" + httpStatus + "] " + (url != null ? url : "-") + (detail != null ? ": " + detail : "");
    }
}
