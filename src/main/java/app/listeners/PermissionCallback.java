package app.listeners;

/**
 * Paired callbacks for a permission request that failed or succeeded.
 */
public interface PermissionCallback {
  void onFailure();
  void onSuccess();
}
