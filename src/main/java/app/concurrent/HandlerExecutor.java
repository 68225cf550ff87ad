/*
 * Adapts an Android Handler to Executor, and kind decides where the handler comes from: kind 0
 * unwraps the handler field of a TaggedHolder target, while any other kind casts the target itself
 * to Handler.
 */
package app.concurrent;

import android.os.Handler;

import app.attribution.TaggedHolder;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    public HandlerExecutor(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.kind) {
            default: {
                final Handler handler = (Handler) this.target;
                Objects.requireNonNull(runnable);
                // Handler.post returns false when its looper is quitting, so the task is reported
                // as rejected instead of being lost without notice.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            case 0: {
                ((Handler) ((TaggedHolder) this.target).handler).post(runnable);
            }
        }
    }
}
