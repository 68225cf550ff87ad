package coroutines;

import kotlin.coroutines.Continuation;

/**
 * A continuation that can also be cancelled, or resumed in place on its own dispatcher.
 */
public interface ResumableContinuation extends Continuation<Object> {
    boolean cancel(Throwable cause);

    /** Resumes with Unit, running at once when the given dispatcher is the continuation's own. */
    void resumeUndispatched(Dispatcher dispatcher);
}
