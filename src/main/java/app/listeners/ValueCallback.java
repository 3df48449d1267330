/*
 * Single-method callback that is handed one int value.
 */
package app.listeners;

public interface ValueCallback {
  void onValue(int value);
}
