package app.reflect;

/**
 * Base of the property callables.
 */
public interface KPropertyBase extends KCallable {
}
