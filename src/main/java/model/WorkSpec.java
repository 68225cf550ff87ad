package model;

import androidx.work.NetworkType;

/** One unit of deferred work: its id and the conditions it waits for. */
public final class WorkSpec {
    public final String id;
    public final Constraints constraints;

    public WorkSpec(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    /** What the device must offer before the work may run. */
    public static final class Constraints {
        public NetworkType requiredNetworkType;
        public boolean requiresCharging;
        public boolean requiresStorageNotLow;
        public boolean requiresDeviceIdle;
    }
}
