/*
 * Delivers the init result to its callback at most once. The volatile flag is set before the call,
 * so a later notifyComplete is ignored even if the callback throws, and any such exception is
 * logged.
 */
package app.attribution;

import app.tracking3.Logger;

import com.google.firebase.messaging.b_2;

public final class InitCompletionNotifier {
    public volatile boolean initialized = false;
    public final b_2 callback;

    public InitCompletionNotifier(b_2 callback) {
        this.callback = callback;
    }

    public final void notifyComplete(int result) {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            callback.onInitCompleted(result);
        } catch (Exception e) {
            Logger.errorWithThrowable("Init", "Error in onInitializationCompleted", e);
        }
    }
}
