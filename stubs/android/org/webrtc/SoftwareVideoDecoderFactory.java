// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

/** The software decoders (no decoding happens here). */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
