package app.listeners;

/**
 * Implementations report a yes or no state when asked.
 */
public interface Checkable {
  boolean check();
}
