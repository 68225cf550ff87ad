/*
 * Adds a getSetter returning FunctionSetter to the one-argument property getter.
 */
package app.reflect;

public interface MutablePropertyWithSetter extends PropertyGetterWithArg, KPropertyBase {
  FunctionSetter getSetter();
}
