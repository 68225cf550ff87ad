/*
 * Supplies a RejectedExecutionHandler for thread pools and keeps the policy given at construction
 * in a public field.
 */
package app.threading;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
    public final int policy;

    public RejectedTaskHandler(final int policy) {
        this.policy = policy;
    }

    private final void retry(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {}

    private final void discard(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {}

    /**
     * Nothing is thrown, so the pool's execute call returns normally and the submitter cannot tell
     * that its task never ran.
     */
    @Override
    public final void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
        // Rejected tasks are dropped whatever the policy
    }
}
