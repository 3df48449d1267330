package app.listeners;

import com.google.gson.JsonObject;

/**
 * Receives analytics calls; the gson object is the event payload.
 */
public interface AnalyticsTracker {
        void logEvent(JsonObject payload, String tag, String level, String packageId);

        void logEventWithData(String topic, String package_id, JsonObject data);

        void logScreen(String screen_name);

        void logError(String error_msg);

        void logWarning(String label);

        /**
         * Duration is given in milliseconds.
         */
        void logTimer(String timer_name, long duration_milliseconds);

        void logDuration(String timer_name, long duration_milliseconds);

        void reset();

        void flush();

  void logProgress(String topic, String package_id, long progress, int progressStatus);
}
