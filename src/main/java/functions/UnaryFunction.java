package functions;

import kotlin.jvm.functions.Function1;

/**
 * Maps one value to another.
 */
public interface UnaryFunction extends Function1<Object, Object> {
}
