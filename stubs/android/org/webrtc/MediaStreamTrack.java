// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** Base of audio and video tracks: an id, an enabled flag and a disposed state. */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private volatile boolean enabled = true;
    private volatile boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        checkNotDisposed();
        return id;
    }

    public String kind() {
        checkNotDisposed();
        return kind;
    }

    public boolean enabled() {
        checkNotDisposed();
        return enabled;
    }

    /** @return true (the flag always changes) */
    public boolean setEnabled(boolean enable) {
        checkNotDisposed();
        // Only the flag changes; no media is muted or resumed, unlike the library.
        enabled = enable;
        return true;
    }

    public void dispose() {
        checkNotDisposed();
        disposed = true;
    }

    boolean isDisposed() {
        return disposed;
    }

    void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("MediaStreamTrack has been disposed.");
    }
}
