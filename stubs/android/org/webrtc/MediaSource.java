// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** Base of the media sources a factory makes. */
public class MediaSource {

    public enum State {
        INITIALIZING, LIVE, ENDED, MUTED
    }

    private volatile boolean disposed;

    public State state() {
        // Only LIVE or ENDED comes back; INITIALIZING and MUTED never occur here.
        return disposed ? State.ENDED : State.LIVE;
    }

    public void dispose() {
        disposed = true;
    }

    boolean isDisposed() {
        return disposed;
    }

    void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("MediaSource has been disposed.");
    }
}
