// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A remote stream as the offer names it (its msid), with its tracks. */
public class MediaStream {
    /**
     * Filled directly; the library's addTrack and removeTrack are absent.
     */
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
