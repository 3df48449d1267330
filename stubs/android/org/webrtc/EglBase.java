// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** A rendering context holder. Here it holds no GL state; it only tracks whether it was released. */
public class EglBase {

    /** The shareable context handed to renderers and texture helpers. */
    public interface Context {
    }

    /**
     * One empty object serves every call; the library's context also gives getNativeEglContext,
     * which this one lacks.
     */
    private final Context context = new Context() {
    };
    private volatile boolean released;
    private volatile boolean current;

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (released) throw new IllegalStateException("EglBase has been released");
        return context;
    }

    /** Makes the context current on the calling thread (tracked only). */
    public void makeCurrent() {
        if (released) throw new IllegalStateException("EglBase has been released");
        current = true;
    }

    public void detachCurrent() {
        current = false;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        current = false;
        released = true;
    }
}
