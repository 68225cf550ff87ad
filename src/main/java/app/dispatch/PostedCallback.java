package app.dispatch;

/**
 * A callback posted to the main thread once a background step is done.
 */
public interface PostedCallback extends Runnable {
}
