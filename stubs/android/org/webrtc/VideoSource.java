// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes frames from a capturer (through getCapturerObserver) and hands them to the tracks made
 * from it. adaptOutputFormat caps the frame rate: frames arriving faster are dropped.
 */
public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    private final CopyOnWriteArrayList<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile int maxFps;
    private volatile int targetWidth;
    private volatile int targetHeight;
    private long lastFrameNs = Long.MIN_VALUE;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (isDisposed() || !admit(frame.getTimestampNs())) {
                return;
            }
            for (VideoTrack track : tracks) {
                track.deliver(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public boolean isScreencast() {
        return isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /** Requested output size and frame rate; a rate of 0 or less removes the cap. */
    public void adaptOutputFormat(int width, int height, int fps) {
        checkNotDisposed();
        // The target size is only stored, and frames pass on unscaled; in WebRTC the source also
        // scales frames down toward it.
        this.targetWidth = width;
        this.targetHeight = height;
        this.maxFps = fps;
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    void removeTrack(VideoTrack track) {
        tracks.remove(track);
    }

    private synchronized boolean admit(long timestampNs) {
        int fps = maxFps;
        if (fps > 0 && lastFrameNs != Long.MIN_VALUE && timestampNs - lastFrameNs < 1_000_000_000L / fps) {
            return false;
        }
        lastFrameNs = timestampNs;
        return true;
    }

    @Override
    public void dispose() {
        tracks.clear();
        super.dispose();
    }
}
