/*
 * Three panel states whose ordinals run from HIDDEN at 0 to FULLSCREEN at 2.
 */
package app.ui;

public enum PanelState {
    HIDDEN,
    HALFSCREEN,
    FULLSCREEN;

}
