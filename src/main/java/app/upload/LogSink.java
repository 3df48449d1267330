package app.upload;

/**
 * Destination for upload log lines.
 */
public interface LogSink {
    void logAtLevel(int sev, String log);

    void logInfo(String log);

    public void logError(String log);
}
