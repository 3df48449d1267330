// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/** A video track: while enabled, every frame of its source goes to each of its sinks. */
public class VideoTrack extends MediaStreamTrack {
    private final VideoSource source;
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id, VideoSource source) {
        super(id, VIDEO_TRACK_KIND);
        this.source = source;
        if (source != null) source.addTrack(this);
    }

    public void addSink(VideoSink sink) {
        checkNotDisposed();
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        checkNotDisposed();
        sinks.remove(sink);
    }

    void deliver(VideoFrame frame) {
        // A disabled track passes nothing to its sinks here; in WebRTC its sinks keep getting
        // frames, but black ones.
        if (isDisposed() || !enabled()) return;
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        if (source != null) source.removeTrack(this);
        super.dispose();
    }
}
