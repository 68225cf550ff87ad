/*
 * Continuation with an empty coroutine context that keeps whatever it is resumed with in result
 * and clears delegate.
 */
package app.functional;

import app.config.AppConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResumeReceiver implements Continuation {

    public Continuation delegate;

    public Object result;

    public AppConfig scope;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object obj) {
        // Clearing delegate shows that resumption has happened. result keeps the raw resume value,
        // whether it is a success or a failure.
        this.delegate = null;
        this.result = obj;
    }

}
