/*
 * Single-method callback; each implementer decides what refresh does.
 */
package app.listeners;

public interface Refreshable {
  void refresh();
}
