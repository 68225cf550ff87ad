package app.functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument whose result is not used.
 */
public interface Accessor0 extends Function0<Object> {
}
