package app.callbacks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one cache entry per class, made on first use.
 */
public final class DatabaseGuard {
    private final ConcurrentHashMap<Object, ByteArrayPool> entries = new ConcurrentHashMap<>();

    public ByteArrayPool get(Object type) {
        return entries.computeIfAbsent(type, key -> new ByteArrayPool());
    }
}
