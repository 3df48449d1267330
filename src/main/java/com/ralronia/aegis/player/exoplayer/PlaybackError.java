/*
 * Bundles an error code, its message and an optional ErrorCause. SessionEvents.errorJson reads all
 * three.
 */
package com.ralronia.aegis.player.exoplayer;

/**
 * An error code with its message and cause, before it is turned into an ErrorDescription.
 */
public final class PlaybackError {
    public final int code;
    public final String message;
    public final ErrorCause cause;

    public PlaybackError(int code, String message, ErrorCause cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() {
        // A null cause prints as the word null, because Java string concatenation turns null into
        // "null".
        return code + ": " + message + " <- " + cause;
    }
}
