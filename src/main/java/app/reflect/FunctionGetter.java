/*
 * Combines the FunctionBase callable type with the Getter2 function contract.
 */
package app.reflect;

import app.functions.Getter2;

public interface FunctionGetter extends FunctionBase, Getter2 {
}
