package app.lifecycle;

/**
 * Callback interface for receiving notifications about app foreground/background lifecycle events.
 *
 * Implementations are held by {@link AppForegroundTracker} and are notified when the app
 * moves to the foreground or background.
 */
public interface ForegroundListener {
  /**
   * Called when the app enters the foreground.
   */
  void onForeground();

  /**
   * Called when the app enters the background.
   */
  void onBackground();
}
