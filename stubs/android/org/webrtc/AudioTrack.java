// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** An audio track on an AudioSource, with a volume setting. */
public class AudioTrack extends MediaStreamTrack {
    private final AudioSource source;
    private volatile double volume = 1.0;

    AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }

    public void setVolume(double volume) {
        checkNotDisposed();
        if (volume < 0 || volume > 10) throw new IllegalArgumentException("volume out of range");
        // Only stored here; the library applies it as the track's gain.
        this.volume = volume;
    }

    AudioSource getSource() {
        return source;
    }
}
