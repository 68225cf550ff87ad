/*
 * Joins KCallable with Getter2; MutablePropertyWithSetter.getSetter returns this type.
 */
package app.reflect;

import app.functions.Getter2;

public interface FunctionSetter extends KCallable, Getter2 {
}
