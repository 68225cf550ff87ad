package limiteddispatch;

import java.util.ArrayDeque;

import app.dispatch.TaskRunnable;
import coroutines.Dispatcher;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs blocks on another dispatcher, with at most `parallelism` of them at once. Each worker
 * (TaskRunnable kind 16) drains the queue.
 */
public final class LimitedDispatcher extends Dispatcher {
    public final Dispatcher dispatcher;
    public final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int runningWorkers;

    public LimitedDispatcher(Dispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (queue) {
            queue.addLast(block);
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
            block = queue.pollFirst();
        }
        dispatcher.dispatch(this, new TaskRunnable(16, this, block));
    }

    /** The next queued block, or null after which the calling worker stops. */
    public Runnable nextTask() {
        synchronized (queue) {
            Runnable next = queue.pollFirst();
            if (next == null) {
                runningWorkers--;
            }
            return next;
        }
    }
}
