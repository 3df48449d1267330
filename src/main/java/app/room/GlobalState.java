package app.room;

import app.listeners.ViewCallback;

/**
 * Process-wide mutable holders; nothing here synchronizes access to them.
 */
public final class GlobalState {
    public static String sessionId;
    public static ViewCallback sessionHandle;
}
