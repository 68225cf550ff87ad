package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument.
 */
public interface Getter1 extends Function1<Object, Object> {
}
