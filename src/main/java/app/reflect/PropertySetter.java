/*
 * Joins KCallable with Getter1; MutableProperty.getSetter returns this type.
 */
package app.reflect;

import app.functions.Getter1;

public interface PropertySetter extends KCallable, Getter1 {
}
