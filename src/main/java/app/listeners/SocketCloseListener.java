package app.listeners;

/**
 * Reports a close that ends the session, with its code and message, and a lost connection.
 */
public interface SocketCloseListener {
    void onSessionClosed(int code, String message);
    void onConnectionLost();
}
