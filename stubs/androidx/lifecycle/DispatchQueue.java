package androidx.lifecycle;

import java.util.ArrayDeque;

/** Stand-in for AndroidX lifecycle's DispatchQueue: a(queue, task) enqueues the task and drains. */
public final class DispatchQueue {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public static void a(DispatchQueue dispatchQueue, Runnable runnable) {
        dispatchQueue.queue.offer(runnable);
        dispatchQueue.drainQueue();
    }

    private void drainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
