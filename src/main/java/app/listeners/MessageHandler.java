package app.listeners;

import com.google.gson.JsonObject;

/**
 * Single-method handler with the same onMessage signature as the signaling listener.
 */
public interface MessageHandler {
  void onMessage(JsonObject payload, String fromId, String fromName, String to);
}
