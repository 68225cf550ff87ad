/*
 * Serial executor: execute wraps each task and queues it, and just one wrapped task at a time is
 * handed to the underlying executor.
 */
package loader;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on the given executor. */
public final class TaskQueue implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable(25, this, task));
        // Starting only when idle keeps one task in flight; later tasks wait in the deque until
        // scheduleNext is called again.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // Clears active when the deque is empty, so the next execute starts work at once.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
