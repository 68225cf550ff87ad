/*
 * A property accessor that also exposes a PropertySetter and one-value set.
 */
package app.reflect;

public interface MutableProperty extends PropertyAccessor, KPropertyBase {
  PropertySetter getSetter();

  void set(Object value);
}
