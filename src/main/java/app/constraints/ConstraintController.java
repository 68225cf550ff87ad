/*
 * Base for controllers that each watch one kind of device state for work items. track picks the
 * work specs the subclass marks as constrained, registers or unregisters the controller with the
 * shared tracker, and pushes the current state to the listener. notifyListener turns a state into
 * either an all-not-met report or a list of ids whose constraints are all met. Subclasses supply
 * isConstrained and isInvertedState, where true means the constraint is not satisfied.
 */
package app.constraints;

import androidx.work.Logger;

import java.util.ArrayList;

import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import model.WorkSpec;
import trackers.ConstraintTracker;

public abstract class ConstraintController {

    public final ArrayList matchingIds;
    public ConstraintListener listener;
    public final ConstraintTracker tracker;
    public Object lastState;

    public ConstraintController(ConstraintTracker tracker) {
        this.matchingIds = new ArrayList();
        this.tracker = tracker;
    }

    /**
     * Rebuilds the id list on each call, so specs that are no longer passed in drop out; an empty
     * list unregisters the controller.
     */
    public final void track(Iterable workSpecs) {
        matchingIds.clear();
        for (Object workSpecObj : workSpecs) {
            WorkSpec workSpec = (WorkSpec) workSpecObj;
            if (isConstrained(workSpec)) {
                matchingIds.add(workSpec.id);
            }
        }

        if (matchingIds.isEmpty()) {
            tracker.removeController(this);
        } else {
            ConstraintTracker constraintTracker = tracker;
            synchronized (constraintTracker.lock) {
                // add returns false when the controller is already registered. The initial-state
                // and start steps therefore run only for the tracker's first controller, and
                // lastState is refreshed only on a new registration, so a repeated call reports
                // the state stored earlier.
                if (constraintTracker.controllers.add(this)) {
                    if (constraintTracker.controllers.size() == 1) {
                        constraintTracker.state = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s",
                                        constraintTracker.getClass().getSimpleName(),
                                        constraintTracker.state));
                        constraintTracker.startTracking();
                    }
                    this.lastState = constraintTracker.state;
                    notifyListener(listener, lastState);
                }
            }
        }

        // Reports again after the registration block, so a newly registered controller notifies
        // twice with the same state.
        notifyListener(listener, lastState);
    }

    /**
     * Does nothing when there are no matching ids or no listener. A null state counts as unmet, so
     * every id is reported as not met. Otherwise each id is checked with areAllConstraintsMet on
     * the tracker and only the passing ones are reported as met; for example, ids a and b where
     * only a passes gives [a].
     */
    public final void notifyListener(ConstraintListener listener, Object value) {
        if (!matchingIds.isEmpty() && listener != null) {
            if (value == null || isInvertedState(value)) {
                ArrayList ids = matchingIds;
                WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
                synchronized (workTracker.lock) {
                    WorkConstraintsCallback callback = workTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsNotMet(ids);
                    }
                }
            } else {
                ArrayList ids = matchingIds;
                WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
                synchronized (workTracker.lock) {
                    ArrayList metIds = new ArrayList();

                    for (Object idObj : ids) {
                        String id = (String) idObj;
                        if (workTracker.areAllConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG,
                                    "Constraints met for " + id);
                            metIds.add(id);
                        }
                    }

                    WorkConstraintsCallback callback = workTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(metIds);
                    }
                }
            }
        }
    }

    public abstract boolean isConstrained(WorkSpec workSpec);
    public abstract boolean isInvertedState(Object stateValue);
}
