package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Decides on which thread the blocks of a coroutine context run.
 */
public abstract class Dispatcher extends AbstractCoroutineContextElement {

    public static final CoroutineContext.Key<Dispatcher> KEY = new CoroutineContext.Key<Dispatcher>() {
    };

    protected Dispatcher() {
        super(KEY);
    }

    /** True when the block must be handed to dispatch() rather than run in place. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);
}
