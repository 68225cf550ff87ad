/*
 * Creates threads in one of three styles chosen by mode: a WorkerThread for unlisted modes, a
 * thread with one fixed name for mode 1, or a daemon thread derived from the default factory for
 * mode 0.
 */
package app.threading;

import threads.WorkerThread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;

    public NamedThreadFactory(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        switch (this.mode) {
            default: {
                return new WorkerThread(runnable);
            }
            case 1: {
                return new Thread(runnable, "TD.TaskExecuteThread");
            }
            case 0: {
                // The default factory's name, such as pool-1-thread-1, stays inside the new name.
                final Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                // Priority 9 sits just below Thread.MAX_PRIORITY.
                thread.setPriority(9);
                thread.setName("solar-engine-" + thread.getName() + "-PlayAdIdLibrary");
                // Daemon status lets the JVM exit while these threads are still running.
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
