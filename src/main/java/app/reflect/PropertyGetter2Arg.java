/*
 * Property read with two arguments, with matching delegate lookup and FunctionGetter.
 */
package app.reflect;

import app.functions.Getter2;

public interface PropertyGetter2Arg extends KPropertyBase, Getter2 {
  Object getDelegate(Object t, Object u);

  FunctionGetter getGetter();
}
