package trackers;

import androidx.work.Logger;

import java.util.LinkedHashSet;

import app.constraints.ConstraintController;

/**
 * Follows one device condition for the controllers that need it; it runs only while at least
 * one controller is registered.
 */
public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public final Object lock = new Object();
    public final LinkedHashSet<ConstraintController> controllers = new LinkedHashSet<>();
    public Object state;

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void removeController(ConstraintController controller) {
        synchronized (lock) {
            if (controllers.remove(controller) && controllers.isEmpty()) {
                stopTracking();
            }
        }
    }
}
