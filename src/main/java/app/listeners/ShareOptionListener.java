package app.listeners;

/**
 * Receives the end of the overlay-permission step that comes before a screen share.
 */
public interface ShareOptionListener {
  void openShareWithOverlayCheck();

  /**
   * Called by the SDK screen once the overlay settings flow is done, whatever the user chose.
   */
  default void onGranted() {
    openShareWithOverlayCheck();
  }
}
