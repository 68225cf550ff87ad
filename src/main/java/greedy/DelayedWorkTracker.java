package greedy;

import androidx.work.Logger;

import model.WorkSpec;

/** Holds work back until its start time, then hands it to the scheduler. */
public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;

    public DelayedWorkTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Runs work whose time has come. */
    public interface Scheduler {
        void schedule(WorkSpec... workSpecs);
    }
}
