/*
 * Aggregates constraint controllers into one yes or no answer per work id. The constructor makes
 * this tracker the listener of each controller, and areAllConstraintsMet checks each controller
 * under the lock.
 */
package constraints;

import androidx.work.Logger;

import app.constraints.ConstraintController;
import app.constraints.ConstraintListener;

/**
 * Combines the controllers of every constraint kind: a work id counts as ready only when no
 * controller holds it back.
 */
public final class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    private final ConstraintController[] controllers;

    public WorkConstraintsTracker(WorkConstraintsCallback callback, ConstraintController... controllers) {
        this.callback = callback;
        this.controllers = controllers;
        for (ConstraintController controller : controllers) {
            controller.listener = this;
        }
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object state = controller.lastState;
                // A controller blocks the id only when it has a state, that state is inverted, and
                // it tracks this id. A controller whose state is null never blocks.
                if (state != null && controller.isInvertedState(state)
                        && controller.matchingIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by "
                            + controller.getClass().getSimpleName());
                    return false;
                }
            }
            // The result is also true when there are no controllers.
            return true;
        }
    }
}
