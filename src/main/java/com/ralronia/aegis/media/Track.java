/*
 * Immutable description of one selectable track, plus two sentinel instances that ask the player
 * to turn captions off or to return to adaptive video.
 */
package com.ralronia.aegis.media;

/**
 * One selectable track. The id packs the renderer, group and track indices (see
 * VdoUtils.createTrack); type is 1 for audio, 2 for video, 3 for text and -1 otherwise.
 */
public final class Track {

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TEXT = 3;

    /** Pass to setSelectedTracks to turn captions off. Compared by identity. */
    public static final Track DISABLE_CAPTIONS = new Track(-1, TYPE_TEXT, 0, 0, 0, null);
    /** Pass to setSelectedTracks to go back to adaptive video selection. Compared by identity. */
    public static final Track SET_ADAPTIVE = new Track(-1, TYPE_VIDEO, 0, 0, 0, null);

    public final int id;
    public final int type;
    public final int height;
    public final int width;
    public final int bitrate;
    public final String language;

    /**
     * Track defines no equals, so tracks, sentinels included, are compared by identity. A new
     * Track built with the same values as a sentinel is not that sentinel.
     */
    public Track(int id, int type, int height, int width, int bitrate, String language) {
        this.id = id;
        this.type = type;
        this.height = height;
        this.width = width;
        this.bitrate = bitrate;
        this.language = language;
    }

    @Override
    public String toString() {
        // Prints width before height, for example "1280x720".
        return "Track{id=" + id + ", type=" + type + ", " + width + "x" + height
                + ", bitrate=" + bitrate + ", language=" + language + "}";
    }
}
