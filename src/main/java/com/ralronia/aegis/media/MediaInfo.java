/*
 * Immutable value describing one media item, compared on all five fields so that two instances
 * built from the same data are equal and hash alike.
 */
package com.ralronia.aegis.media;

/**
 * Describes one media item: where it comes from (type), its id, title, description and duration.
 */
public final class MediaInfo {

    /** Online stream described by HLS metadata. */
    public static final int TYPE_STREAM = 1;
    /** Offline (downloaded) media. */
    public static final int TYPE_OFFLINE = 3;

    public final int type;
    public final String mediaId;
    public final String title;
    public final String description;
    public final long duration;

    public MediaInfo(int type, String mediaId, String title, String description, long duration) {
        this.type = type;
        this.mediaId = mediaId;
        this.title = title;
        this.description = description;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaInfo that = (MediaInfo) o;
        // The comparison tolerates nulls: two null ids, titles or descriptions count as equal,
        // while null against non-null does not.
        return type == that.type
                && duration == that.duration
                && (mediaId != null ? mediaId.equals(that.mediaId) : that.mediaId == null)
                && (title != null ? title.equals(that.title) : that.title == null)
                && (description != null ? description.equals(that.description) : that.description == null);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (mediaId != null ? mediaId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Folds the 64-bit duration into an int by XOR of its high and low halves. A duration
        // below 2^32, such as 5000, contributes itself.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the description, which equals() still compares.
        return "MediaInfo{type=" + type + ", mediaId=" + mediaId + ", title=" + title
                + ", duration=" + duration + "}";
    }
}
