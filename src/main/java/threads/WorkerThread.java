package threads;

/**
 * A thread of the engine's worker pools.
 */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable runnable) {
        super(runnable, "solar-engine-worker");
    }
}
