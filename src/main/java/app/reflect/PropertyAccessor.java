/*
 * Property with the Accessor contract, exposing a delegate and GetterImpl getter.
 */
package app.reflect;

import app.functions.Accessor;

public interface PropertyAccessor extends KPropertyBase, Accessor {
  Object getDelegate();

  GetterImpl getGetter();
}
