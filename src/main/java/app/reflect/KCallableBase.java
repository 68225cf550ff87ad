package app.reflect;

/**
 * Base of the callables built by the compiler.
 */
public interface KCallableBase extends KCallable {
}
