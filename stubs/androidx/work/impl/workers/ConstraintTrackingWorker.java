package androidx.work.impl.workers;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker: lock Y, the constraints-changed flag Z and
 * the result future e0 (h sets a result, j follows another future).
 */
public class ConstraintTrackingWorker {
    public final Object Y = new Object();
    public volatile boolean Z;
    public final Result e0 = new Result();

    public static final class Result extends AbstractFuture<Object> {
        public boolean h(Object value) {
            return set(value);
        }

        public boolean j(ListenableFuture<?> future) {
            return setFuture(future);
        }
    }
}
