// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** A microphone source (no audio is captured here), with the constraints it was made with. */
public class AudioSource extends MediaSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public MediaConstraints getConstraints() {
        return constraints;
    }
}
