package app.listeners;

/**
 * Receives a single tap.
 */
public interface TapCallback {
  void onTap();
}
