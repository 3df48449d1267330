package app.listeners;

/**
 * Implementations handle a back press, returning whether they handled it themselves.
 */
public interface BackPressHandler {
  boolean handleBackPress();
}
