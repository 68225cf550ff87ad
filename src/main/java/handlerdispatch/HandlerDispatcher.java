/*
 * Coroutine dispatcher bound to one handler: blocks are posted to its looper, and no dispatch is
 * asked for when the caller already runs on that looper.
 */
package handlerdispatch;

import android.os.Handler;
import android.os.Looper;

import coroutines.Dispatcher;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs blocks on the looper of a handler.
 */
public final class HandlerDispatcher extends Dispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // False on the handler's own thread, so the block runs at once without being queued.
        return Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
