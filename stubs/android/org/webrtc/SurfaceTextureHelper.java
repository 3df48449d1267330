// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** Names the capture thread a capturer would use and the rendering context it shares. */
public class SurfaceTextureHelper {
    private final String threadName;
    private final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public String getThreadName() {
        return threadName;
    }

    public EglBase.Context getSharedContext() {
        return sharedContext;
    }

    /** Stops the capture thread; here there is none to stop. */
    public void dispose() {
    }
}
