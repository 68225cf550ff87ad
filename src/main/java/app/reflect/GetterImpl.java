/*
 * Joins FunctionBase with Accessor; PropertyAccessor.getGetter returns this type.
 */
package app.reflect;

import app.functions.Accessor;

public interface GetterImpl extends FunctionBase, Accessor {
}
