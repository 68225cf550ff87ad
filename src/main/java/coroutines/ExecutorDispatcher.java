/*
 * Hands each coroutine block to the wrapped executor. The inherited isDispatchNeeded returns true,
 * so blocks never run in place.
 */
package coroutines;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs blocks on an executor.
 */
public final class ExecutorDispatcher extends Dispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }
}
