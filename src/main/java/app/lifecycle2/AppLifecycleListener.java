package app.lifecycle2;

/**
 * Told when the app moves between foreground and background, and when the engine turns a
 * collector on or off.
 */
public interface AppLifecycleListener {
    default void onForegroundChanged(boolean isForeground) {
    }

    default void setEnabled(boolean isEnabled) {
    }
}
