package app.callbacks;

import app.serialization.SerializerResult;

/**
 * A cache entry: the serializer found for a class, or null when there is none.
 */
public final class Storage {
    public final SerializerResult<?> serializer;

    public Storage(SerializerResult<?> serializer) {
        this.serializer = serializer;
    }
}
