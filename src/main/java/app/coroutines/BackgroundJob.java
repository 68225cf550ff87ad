package app.coroutines;

import kotlin.jvm.functions.Function1;

/**
 * Work running in the background; the handler is told when it ends, with the failure or null.
 */
public interface BackgroundJob {
    void addCompletionHandler(Function1<? super Throwable, ?> handler);
}
