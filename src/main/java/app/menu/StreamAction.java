/*
 * Enum with two constants, START and STOP, at ordinals 0 and 1.
 */
package app.menu;

public enum StreamAction {
    START,
    STOP;
}
