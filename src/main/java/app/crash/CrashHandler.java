package app.crash;

import app.tracking3.Logger;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Logger.errorWithThrowable("CrashHandler", "uncaught exception in " + thread.getName(), e);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        }
    }
}
