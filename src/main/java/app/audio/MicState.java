/*
 * Two microphone states; MIC_ON has ordinal 0 and MIC_OFF ordinal 1.
 */
package app.audio;

public enum MicState {
    MIC_ON, MIC_OFF;

    private MicState() {
    }
}
