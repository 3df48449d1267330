package app.listeners;

/**
 * Reports a status code with its message, and dismissal.
 */
public interface StatusListener {
    void onStatusChanged(int newStatus, String statusMessage);
    void onDismissed();
}
