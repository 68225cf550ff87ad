package app.lifecycle2;

/**
 * Told when the app moves between foreground and background.
 */
public interface AppLifecycleListener {
    void onForegroundChanged(boolean isForeground);
}
