/*
 * Joins FunctionBase with Getter1; PropertyGetterWithArg.getGetter returns this type.
 */
package app.reflect;

import app.functions.Getter1;

public interface PropertyGetter extends FunctionBase, Getter1 {
}
