package app.reflect;

import app.functions.Accessor0;

/**
 * Callable that also implements the Accessor0 function contract.
 */
public interface LocalSetter extends KCallable, Accessor0 {
}
