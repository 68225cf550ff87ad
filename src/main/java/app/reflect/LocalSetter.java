package app.reflect;

import app.functions.Accessor;

/**
 * Callable that also implements the Accessor function contract.
 */
public interface LocalSetter extends KCallable, Accessor {
}
