package app.callbacks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The cache entry of one class: its lookup results keyed by the list of type arguments.
 */
public final class ByteArrayPool {
    public final ConcurrentHashMap<Object, Object> cache = new ConcurrentHashMap<>();
}
