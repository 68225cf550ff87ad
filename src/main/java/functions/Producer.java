package functions;

import kotlin.jvm.functions.Function0;

/**
 * Produces a value on demand.
 */
public interface Producer extends Function0<Object> {
}
