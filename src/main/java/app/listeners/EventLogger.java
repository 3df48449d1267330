package app.listeners;

import com.google.gson.JsonObject;

/**
 * Single-method logger with the same logEvent signature as the analytics tracker.
 */
public interface EventLogger {
  void logEvent(JsonObject payload, String tag, String level, String packageId);
}
