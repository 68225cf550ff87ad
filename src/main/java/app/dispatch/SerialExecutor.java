package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks on the delegate one at a time, in submission order.
 */
public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public volatile Runnable active;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunnable(0, this, runnable));
            // A task starts here only when none is active. After that, each wrapper calls
            // scheduleNext when it finishes.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.delegate.execute(runnable);
            }
        }
    }
}
