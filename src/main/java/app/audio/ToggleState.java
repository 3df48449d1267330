/*
 * On/off switch; OFF is declared first, so its ordinal is 0.
 */
package app.audio;

public enum ToggleState {
    OFF, ON;

    private ToggleState() {
    }
}
