package app.listeners;

/**
 * Paired callbacks for a view becoming ready and being dismissed.
 */
public interface ViewCallback {
  void onReady();
  void onDismiss();
}
