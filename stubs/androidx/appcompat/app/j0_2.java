package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for AppCompat's serial executor: a() hands the next queued task to the executor. */
public final class j0_2 {
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    public final Executor c;
    public Runnable d;

    public j0_2(Executor executor) {
        this.c = executor;
    }

    public synchronized void a() {
        Runnable next = b.poll();
        d = next;
        if (next != null) {
            c.execute(next);
        }
    }
}
