package app.serialization;

/**
 * A serializer found for a class: turns values of type T to and from their stored form.
 */
public interface SerializerResult<T> {
}
