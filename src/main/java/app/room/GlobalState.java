/*
 * Keeps one permission string and its callback in process-wide static fields.
 */
package app.room;

import app.listeners.PermissionCallback;

public final class GlobalState {
    public static String permission;
    public static PermissionCallback permissionCallback;
}
