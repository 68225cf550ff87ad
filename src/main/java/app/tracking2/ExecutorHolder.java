/*
 * Lazily creates two separate pools of four fixed threads each, one for track work and one for
 * update work, and queues tasks onto them. Both methods are synchronized, so each pool is created
 * at most once, even under concurrent first calls. Tasks submitted after a pool has been shut down
 * are silently dropped rather than rejected with an exception.
 */
package app.tracking2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    public volatile ThreadPoolExecutor trackExecutor;

    public volatile ThreadPoolExecutor updateExecutor;

    public final synchronized void executeTrack(Runnable command) {
        if (trackExecutor == null) {
            // The core and maximum sizes are both 4, and the queue is unbounded, so extra tasks
            // wait in the queue instead of adding threads.
            trackExecutor = new ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new app.threading.NamedThreadFactory(2), new ThreadPoolExecutor.DiscardPolicy());
        }
        if (!trackExecutor.isShutdown()) {
            trackExecutor.execute(new androidx.activity.d(command, 18));
        }
    }

    public final synchronized void executeUpdate(com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable command) {
        if (updateExecutor == null) {
            updateExecutor = new ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new app.threading.NamedThreadFactory(3), new ThreadPoolExecutor.DiscardPolicy());
        }
        if (!updateExecutor.isShutdown()) {
            updateExecutor.execute(new androidx.activity.d(command, 18));
        }
    }
}
