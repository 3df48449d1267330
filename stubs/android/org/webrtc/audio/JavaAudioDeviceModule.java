// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc.audio;

import android.content.Context;

/**
 * The audio device: here it records and plays nothing (no media); it keeps the microphone and
 * speaker mute states until released.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(context);
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private final Context context;
    private volatile boolean microphoneMute;
    private volatile boolean speakerMute;
    private volatile boolean released;

    private JavaAudioDeviceModule(Context context) {
        this.context = context;
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        // Ignored once released here; WebRTC's module passes the mute state on to its audio input
        // without checking for release.
        if (released) return;
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        if (released) return;
        speakerMute = mute;
    }

    public boolean isSpeakerMute() {
        return speakerMute;
    }

    @Override
    public void release() {
        released = true;
    }
}
