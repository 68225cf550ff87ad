/*
 * Property read with one argument, with matching delegate lookup and PropertyGetter.
 */
package app.reflect;

import app.functions.Getter1;

public interface PropertyGetterWithArg extends KPropertyBase, Getter1 {
  Object get(Object t);

  Object getDelegate(Object t);

  PropertyGetter getGetter();
}
