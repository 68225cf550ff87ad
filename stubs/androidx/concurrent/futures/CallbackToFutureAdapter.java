package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;

/** Stand-in for AndroidX's CallbackToFutureAdapter: a resolver is given a completer to finish. */
public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        final CompletableFuture<T> future = new CompletableFuture<>();

        public boolean set(T value) {
            return future.complete(value);
        }

        public boolean setException(Throwable t) {
            return future.completeExceptionally(t);
        }
    }
}
