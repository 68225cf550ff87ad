package app.functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument.
 */
public interface Accessor extends Function0<Object> {
}
