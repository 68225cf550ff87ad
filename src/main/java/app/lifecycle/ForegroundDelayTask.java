package app.lifecycle;

/**
 * Posted when an activity pauses. Kind 0: if nothing resumed in the meantime, the app has gone
 * to the background and the listeners hear so.
 */
public final class ForegroundDelayTask implements Runnable {
    public final AppForegroundTracker tracker;
    public final int kind;

    public ForegroundDelayTask(AppForegroundTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!tracker.paused || !tracker.resumedOnce) {
            return;
        }
        tracker.resumedOnce = false;
        for (ForegroundListener listener : tracker.listeners) {
            try {
                listener.onBackground();
            } catch (Exception ignored) {
            }
        }
    }
}
