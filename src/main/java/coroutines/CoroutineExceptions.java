package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Handles an exception that no coroutine caught: the current thread's handler gets it.
 */
public final class CoroutineExceptions {

    private CoroutineExceptions() {
    }

    public static void handle(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
