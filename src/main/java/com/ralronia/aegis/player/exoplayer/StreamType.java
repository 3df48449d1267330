/*
 * Lists the two stream techs, each with the lowercase label used in metadata and in load errors.
 * Only HLSE has an engine in PlaybackHost.
 */
package com.ralronia.aegis.player.exoplayer;

/**
 * The streaming techs a media item can be played with.
 */
public enum StreamType {
    DASH("dash"),
    HLSE("hlse");

    private final String label;

    StreamType(String label) {
        this.label = label;
    }

    /** The tech name as used in media metadata. */
    public String getLabel() {
        return label;
    }
}
