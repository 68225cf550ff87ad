package app.reflect;

/**
 * A callable element: a function or a property.
 */
public interface KCallable extends KAnnotatedElement {
}
